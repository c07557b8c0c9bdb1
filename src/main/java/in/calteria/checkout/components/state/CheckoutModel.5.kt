package `in`.calteria.checkout.components.state

import android.os.Parcelable
import cart.CartStore
import cart.SnappingDeciderStore
import combo.CartItemAddListener
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CalteriaUtils
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.model.SamplingWidget
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.pnd.http.GetPndPricingResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutModel(
  private val screenData: CheckoutData,
  private val currentCartItems: MutableList<CartItem>?,
  private val apiSuccessResponse: FinalConfirmationResponse?,
  private val listOfPrescriptions: MutableList<ImageUploadData>?,
  private val widgetsToRender: List<HomeScreenWidget>,
  private val samplingCartItems: MutableList<SamplingCartItem>?
) : CartStore, CartItemAddListener, SnappingDeciderStore, Parcelable {

  fun getSimilarProduct(sku: ProductItem): List<CartItem>? {
    val cartItems = currentCartItems()

    // Only the first variant type and its first selected variant are compared. Matches are sorted
    // so the largest quantity comes first.
    return when {
      sku.hasVariants() && !sku.hasAddons() -> {
        cartItems?.filter { cartItem ->
          cartItem.skuId == sku.skuId
        }?.filter { filtered ->
          filtered.variants?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.isNotNullAndNotEmpty() == true &&
            filtered.variants?.get(0)?.variantId == sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(
            0
          )?.variantId
        }?.sortedByDescending { it.quantity }
      }

      // Add-on-only SKUs match on the hashCode of addOnTypes, with no skuId check, so any cart
      // item with equal add-ons qualifies.
      !sku.hasVariants() && sku.hasAddons() -> {
        cartItems?.filter { cartItem ->
          sku.customizationData?.addOnTypes.hashCode() == cartItem.product?.customizationData?.addOnTypes.hashCode()
        }?.sortedByDescending { it.quantity }
      }

      else -> {
        cartItems?.filter { cartItem ->
          cartItem.skuId == sku.skuId
        }?.filter { filtered ->
          filtered.variants?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.isNotNullAndNotEmpty() == true &&
            sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.isNotNullAndNotEmpty() == true &&
            filtered.variants?.get(0)?.variantId == sku.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(
            0
          )?.variantId
        }?.filter { cartItem ->
          sku.customizationData?.addOnTypes.hashCode() == cartItem.product?.customizationData?.addOnTypes.hashCode()
        }?.sortedByDescending { it.quantity }
      }
    }
  }

  fun getTotalAmount(): GetPndPricingResponse.TotalAmount? {
    // it will find the TotalAmount object from the Invoice Widget
    return apiSuccessResponse?.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "INVOICE" }?.let { widget ->
      val invoiceDataRevamped = (widget as Invoice).data
      // This return exits getTotalAmount from inside the let. The cast assumes a widget reporting
      // INVOICE is an Invoice.
      return GetPndPricingResponse.TotalAmount(
        invoiceDataRevamped.totalAmount.title,
        invoiceDataRevamped.totalAmount.amount,
        invoiceDataRevamped.totalAmount.subtitle
      )
    }
  }

  /**
   * The three lists are index-aligned: each entry adds exactly one value to each list, so position
   * i describes one SKU.
   */
  fun getVariantRelatedDataForAnalytics(): Map<String, List<Any>> {
    val skuIds = mutableListOf<String>()
    val skuPrices = mutableListOf<Int>()
    val skuQuantities = mutableListOf<Int>()
    widgetsToRender.forEach { widget ->
      if (widget.viewTypeForBaseAdapter == "CART_ITEM_COLLECTION") {
        (widget as CheckoutCartItemCollection).data.forEach { collection ->
          when (collection.viewTypeForBaseAdapter) {
            "CART_ITEM" -> {
              val cartItem = (collection as CheckoutSingleCartItem).data
              // Cart items without a latestVariant are skipped entirely, which keeps the lists
              // aligned.
              cartItem.product?.latestVariant?.let {
                skuIds.add(it.variantId ?: "null")
                skuPrices.add(it.price ?: 0)
                skuQuantities.add(cartItem.count ?: 0)
              }
            }

            "SAMPLING_CART_ITEM" -> {
              val samplingCartItem = (collection as CheckoutSamplingCartItem).data
              skuIds.add(samplingCartItem.skuId ?: "null")
              // A price string that is not a whole number, such as "12.5", is recorded as 0.
              skuPrices.add(samplingCartItem.itemPrice?.toIntOrNull() ?: 0)
              skuQuantities.add(samplingCartItem.quantity ?: 0)
            }

            else -> {}
          }
        }
      }
    }
    return mutableMapOf(
      "variant_id_JSON" to skuIds,
      "variant_price" to skuPrices,
      "variant_qty" to skuQuantities
    )
  }

  fun hasHideableWidget(): Boolean {
    widgetsToRender().forEach {
      if (it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2_REMOVAL") return true
    }
    return false
  }

  /**
   * Only the first COUPON_CODE widget is checked. A missing response or widget yields false.
   */
  fun isAddedCouponApplicable() = apiSuccessResponse?.let { response ->
    response.widgets?.firstOrNull { it.viewTypeForBaseAdapter == "COUPON_CODE" }?.let { widget ->
      widget is CouponCodeWidget && widget.data.status == CouponCodeStatus.APPLIED
    }
  } ?: false

  fun isInRepeatMode(): Boolean {
    val funnelId = screenData.taskSession.getFunnelId()
    // These are case-sensitive substring checks, so "repeat" in lowercase does not count.
    return funnelId.contains("REPEAT") ||
      funnelId.contains("PAST_ORDERS") ||
      funnelId.contains("Repeat_Order_details_page")
  }

  fun isRecommendationWidgetAvailable() = widgetsToRender.filterIsInstance<RevampedRecommendation>().isNotNullAndNotEmpty()

  fun needToInsertSampling(): List<SamplingCartItem>? =
    apiSuccessResponse?.widgets
      ?.find { it.viewTypeForBaseAdapter == "SAMPLING_WIDGET" }
      .let { widget ->
        val addedSkuIds = samplingCartItems?.map { it.skuId }
        val samplingItems = mutableListOf<SamplingCartItem>()
        if (widget is SamplingWidget) {
          widget.data.items.forEach { item ->
            if (addedSkuIds?.contains(item.skuId) == false && item.isAdded == false) {
              val modifiedItem = item.toSamplingCartItem(
                CalteriaUtils.getMid(),
                System.currentTimeMillis().toString(),
                true,
                isInRepeatMode()
              )
              samplingItems.add(modifiedItem)
            }
          }
        }
        // Null rather than an empty list signals that nothing needs inserting.
        samplingItems.takeIf {
          it.isNotEmpty()
        }
      }

  fun recommendations(data: RecommendationTabListData): CheckoutModel {
    val widgetsToRenderCopy = widgetsToRender.toMutableList()
    // Each RECOMMENDATIONS slot is replaced by the same data, after data takes the MOV flag and
    // tabs from the widget it replaces.
    widgetsToRenderCopy.forEachIndexed { index, widget ->
      if (widget.viewTypeForBaseAdapter == "RECOMMENDATIONS") {
        data.setMovBasedUDFData((widget as Recommendation).data.isMovTriggered)
        data.setMovTriggered(widget.data.tabs)
        getDefaultVariantAssigned(data)
        widgetsToRenderCopy[index] = data
      }
    }
    return copy(
      recommendationsState = AsyncOp.SUCCESS,
      recommendationTabListData = data,
      recommendationsError = null,
      widgetsToRender = widgetsToRenderCopy.toList()
    )
  }

  fun recommendationsFailed(e: Throwable?): CheckoutModel {
    val widgetsToRenderCopy = widgetsToRender.toMutableList()
    val recommendationIndex = widgetsToRenderCopy
      .indexOfFirst { it.viewTypeForBaseAdapter == "RECOMMENDATIONS" }
    // Only the first RECOMMENDATIONS widget is dropped, along with the SEPARATOR right after it,
    // so the list keeps no orphan divider.
    if (recommendationIndex != -1) {
      widgetsToRenderCopy.removeAt(recommendationIndex)
      // second removal is because recommendation has SEPARATOR as the next element in the list
      if (recommendationIndex < widgetsToRenderCopy.size &&
        widgetsToRenderCopy[recommendationIndex].viewTypeForBaseAdapter == "SEPARATOR"
      ) {
        widgetsToRenderCopy.removeAt(recommendationIndex)
      }
    }
    return copy(
      recommendationsState = AsyncOp.FAILURE,
      recommendationTabListData = null,
      recommendationsError = e,
      widgetsToRender = widgetsToRenderCopy.toList()
    )
  }

  fun removePrescriptionImages(imageUploadData: ImageUploadData): CheckoutModel {
    val modified = mutableListOf<ImageUploadData>()
    listOfPrescriptions?.forEach {
      // Entries are matched by mid2 alone, so every prescription sharing that mid2 is removed.
      if (it.mid2 != imageUploadData.mid2) {
        modified.add(it)
      }
    }
    // An empty result is stored as null rather than an empty list, so "no prescriptions" has a
    // single representation.
    return if (modified.isEmpty()) {
      copy(listOfPrescriptions = null)
    } else {
      copy(listOfPrescriptions = modified)
    }
  }
}

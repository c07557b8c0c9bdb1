/*
 * Holds the product details screen state: load state, fetched response, cart items, cart context
 * and spy-scroll positions. State changes mostly return copies: fetchProductDetails moves to
 * IN_FLIGHT, and updateData or updateProductDetailsError then settles it. As a CartStore, cart
 * logic swaps in items and context through copies. The Parcelable support is hand-written, so
 * createFromParcel and writeToParcel must keep the same field order, with 0/1 flags marking
 * nullable fields. Spy-scroll visibility combines a counter kept in UserSession preferences with
 * scroll positions held in mutable fields.
 */
package `in`.calteria.productdetails.viewmodel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import cart.CartStore
import com.calteria.pojo.SpanText
import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.productdetails.model.ProductDescriptionWidget
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import `in`.calteria.productdetails.model.api.CartDetails
import `in`.calteria.productdetails.model.api.ProductDetailsRequest
import `in`.calteria.productdetails.model.api.ProductDetailsResponse
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo

/**
 * currentLastItemPosition, widgetPosition and isShowSpyScroll are vars, so they can change in
 * place on an existing instance as well as through copy, and isHideSpyScroller reads them.
 */
data class ProductDetailsModel(
  val pageApiState: AsyncOp = AsyncOp.IDLE,
  val response: ProductDetailsResponse?,
  val currentCartItems: List<CartItem>? = null,
  val productDetailsScreenData: ProductDetailsScreenData,
  val errorResponse: Throwable?,
  val cartContext: CartContext? = null,
  var currentLastItemPosition: Int = 0,
  var widgetPosition: Int = 0,
  var isShowSpyScroll: Boolean = true
) : Parcelable, CartStore {

  companion object {
    /**
     * Starts IDLE with no response or error; cart fields stay null, positions 0 and spy scroll
     * allowed.
     */
    fun initialModel(productDetailsScreenData: ProductDetailsScreenData): ProductDetailsModel {
      return ProductDetailsModel(
        pageApiState = AsyncOp.IDLE,
        response = null,
        productDetailsScreenData = productDetailsScreenData,
        errorResponse = null
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ProductDetailsModel> = object : Parcelable.Creator<ProductDetailsModel> {
      // Reads fields in exactly the order writeToParcel writes them, and a 0 flag means null. Cart
      // items are a flag, then a count, then each item.
      override fun createFromParcel(parcel: Parcel): ProductDetailsModel = with(parcel) {
        ProductDetailsModel(
          AsyncOp.valueOf(readString()!!),
          if (parcel.readInt() == 0) null else parcelableCreator<ProductDetailsResponse>().createFromParcel(parcel),
          if (readInt() == 0) null else arrayListOf<CartItem>().apply { repeat(readInt()) { add(parcelableCreator<CartItem>().createFromParcel(parcel)) } },
          parcelableCreator<ProductDetailsScreenData>().createFromParcel(parcel),
          readSerializable() as Throwable?,
          if (readInt() == 0) null else CartContext.CREATOR.createFromParcel(parcel),
          readInt(),
          readInt(),
          readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<ProductDetailsModel?> = arrayOfNulls(size)
    }
  }

  override fun dzId() = productDetailsScreenData.dzId
  fun needTriggerOnCartItemAdd() = false
  override fun triggerFirstItemAdd() = false

  private fun updateItemsData(response: ProductDetailsResponse) {
    // response.widgets must be non-null, and each widget with this view type must be a
    // RevampedRecommendation for the cast to succeed. The widgets are changed in place: the
    // impression id becomes the SKU id and each product item gets the screen's dzId plus its
    // default variant.
    response.widgets!!.filter { it.viewTypeForBaseAdapter == "RECOMMENDATION_WIDGET_V2" }.forEach { (it as RevampedRecommendation).also {
      it.impressionId = productDetailsScreenData.skuID
      it.widgetData?.productItems?.forEach {
        it.dzid = productDetailsScreenData.dzId
        it.assignDefaultVariant()
      }
    } }
  }
  /**
   * Increases the spy scroll count when the response is eligible to show spy scroll.
   */
  private fun updateSpyScrollCount(response: ProductDetailsResponse) {
    // Each eligible response bumps the persisted counter, so the count carries over to later
    // screens.
    if (isEligibleToShowSpyScroll(response)) increaseSpyScrollVisibleCount()
  }


  /**
   * update spy scroll with the new data
   */
  fun updateData(response: ProductDetailsResponse) : ProductDetailsModel {
    // Widgets are prepared before the response is stored, and the counter is checked against this
    // model's isShowSpyScroll before copy builds the new state.
    updateItemsData(response)
    updateSpyScrollCount(response)
    return copy(
      response = response,
      pageApiState = AsyncOp.SUCCESS,
      errorResponse = null,
      widgetPosition = response.widgets.indexOfFirst { it is RevampedRecommendation && it.widgetId == response.spyScrollData?.action?.widgetId }
    )
  }

  override fun updateExistingCartContext(cartContext: CartContext) : CartStore {
    return copy(cartContext = cartContext)
  }

  override fun assignCartItems(list: MutableList<CartItem>): CartStore {
    return copy(currentCartItems = list)
  }

  override fun refreshCartItems(areItemsChanged: Boolean): CartStore {
    // Ignores the flag and returns the same instance.
    return this
  }
  fun showLoading() = pageApiState == AsyncOp.IN_FLIGHT
  /**
   * Clears the response and keeps cart items and context.
   */
  fun updateProductDetailsError(error: Throwable?) = copy(
    pageApiState = AsyncOp.FAILURE,
    response = null,
    errorResponse = error)
  fun fetchProductDetails() = copy(pageApiState = AsyncOp.IN_FLIGHT)

  /**
   * The parameter is not used; the context comes from this model's storeInfo. It returns null when
   * there is no response or storeInfo, and missing dzid or store name become empty strings.
   */
  override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
    return this.response?.storeInfo?.let {
      CartContext(
        it.dzid ?: "",
        it.storeName ?: "",
        productDetailsScreenData.taskSession,
        null,
        productDetailsScreenData.source,
        this.response.context.discountOptions,
        null,
        this.response?.flowSubtag ?: "",
        it.storeName ?: "",
        this.response.context
      )
    }
  }

  /**
   * Order and null flags must mirror createFromParcel exactly.
   */
  override fun writeToParcel(out: Parcel, type: Int) = with(out) {
    writeString(pageApiState.name)

    if (response == null) writeInt(0)
    else {
      writeInt( 1)
      response.writeToParcel(out, type)
    }

    if (currentCartItems == null) writeInt(0)
    else {
      writeInt( 1)
      writeInt(currentCartItems.size)
      currentCartItems.forEach { it.writeToParcel(out, type)}
    }

    productDetailsScreenData.writeToParcel(out, type)
    writeSerializable(errorResponse)
    if (cartContext == null) writeInt(0)
    else {
      writeInt(1)
      cartContext.writeToParcel(this, type)
    }

    writeInt(currentLastItemPosition)
    writeInt(widgetPosition)
    writeInt(if (isShowSpyScroll) 1 else 0)
  }

  override fun currentCartItems(): List<CartItem>? = currentCartItems

  fun getProductDetailsRequest(
    cartItemDetails: List<CartDetails>?
  ): ProductDetailsRequest {
    // Coordinates are converted to Double, and a null coordinate stays null.
    return ProductDetailsRequest(
      productDetailsScreenData.skuID,
      dzid = productDetailsScreenData.dzId,
      productDetailsScreenData.context,
      productDetailsScreenData.variantID,
      null,
      HomeScreenRequest.CurrentLocation(
        latitude = productDetailsScreenData.location.lat?.toDouble(),
        longitude = productDetailsScreenData.location.lng?.toDouble(),
        null, false,
        CalteriaUtils.isLocationEnabled()),
      productDetailsScreenData.subtag,
      productDetailsScreenData.productMeta,
      currentItems = cartItemDetails
    )
  }

  override fun describeContents(): Int  = 0

  /**
   * Success needs both SUCCESS state and at least one widget.
   */
  fun showSuccess() = pageApiState == AsyncOp.SUCCESS && response?.widgets.isNotNullAndNotEmpty()
  /**
   * Never true while IN_FLIGHT. Otherwise, a failure, a missing response, empty widgets or a
   * stored error counts. The initial IDLE model with no response therefore reports an error.
   */
  fun showError() = pageApiState != AsyncOp.IN_FLIGHT && (pageApiState == AsyncOp.FAILURE || response == null || response.widgets.isNullOrEmpty() || errorResponse != null)

  /**
   * Declared in the body, so it is left out of equals, copy and parcelling and is looked up again
   * on each instance.
   */
  private val calteriaPreferences : UserSession by lazy { UserSession.getInstance() }

  fun getProductItem() = response?.widgets?.firstOrNull { it is ProductDetailHeaderWidget }?.let {
    (it as ProductDetailHeaderWidget).productItem
  }

  fun findSelectedVariant() = response?.widgets?.firstOrNull { it is ProductDetailHeaderWidget }?.let {
    (it as ProductDetailHeaderWidget).productItem.latestVariant
  }

  /**
   * Marks defaultSelected only among variants of the first variant type, changing the shared
   * response in place. The shallow copy returns a new model holding the same response object.
   */
  fun updateDefaultSelectedVariant(variantId : String) : ProductDetailsModel {
    response?.widgets?.firstOrNull { it is ProductDetailHeaderWidget }?.let {
      val selectedWidget = (it as ProductDetailHeaderWidget)
      if(selectedWidget.productItem.hasVariants()) {
        // When hasVariants is true, customizationData and variantTypes must be non-null.
        selectedWidget.productItem.customizationData!!.variantTypes!![0].variants?.forEach {
          it.defaultSelected = it.variantId == variantId
        }
      }
    }
    return copy(response = response)
  }

  fun getProductDescription() = response?.widgets?.firstOrNull { it is ProductDescriptionWidget }?.let {
    it as ProductDescriptionWidget }

  fun getSpyScrollData() :SpanText? {
    return response?.spyScrollData?.let {
      // With the SKU in the cart, the item-addition title is preferred, falling back to the
      // default title.
      if (getSkuCartCount(productDetailsScreenData.skuID) > 0) {
        it.itemAdditionTitle ?: it.defaultTitle
      } else {
        it.defaultTitle
      }
    }
  }

  private fun getSkuCartCount(skuId: String): Int {
    // Uses the first cart item with this SKU and gives 0 when there is none or the cart is null.
    return currentCartItems?.firstOrNull { it.skuId == skuId }?.count ?: 0
  }

  fun getRevampSnackbarData(): PresenterRevampSnackBarInfo? {
    // Needs the feature flag and snackbar info, and storeInfo must then be non-null.
    return if(FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && response?.revampSnackBarInfo.isNotNull())
      PresentationRevampSnackbarLogic.processResponse(response?.revampSnackBarInfo!!, response.storeInfo!!.dzid)
    else null
  }

  private fun getSpyScrollVisibleCount() = calteriaPreferences.pdpSpyScrollCount

  /**
   *  returns true if should show spyscroll, false otherwise
   */
  fun isEligibleToShowSpyScroll(response: ProductDetailsResponse?) : Boolean {
    val showSpyScroll : Boolean = response?.spyScrollData?.let {
      // With maxVisibleCount 3, counts 0 to 3 pass (3 - 1 < 3) and 4 fails.
      this@ProductDetailsModel.getSpyScrollVisibleCount() - 1 < it.maxVisibleCount
    } ?: false
    // The instance flag can veto spy scroll even when the counter allows it.
    return showSpyScroll && isShowSpyScroll
  }

  fun isHideSpyScroller() : Boolean {
    // Hidden once the last visible item reaches the widget position, except when both are still 0.
    // With widget 2, last 1 shows it and last 2 hides it. A widget index of -1 hides it from the
    // start.
    return ((currentLastItemPosition != 0 || widgetPosition != 0)
        && currentLastItemPosition >= widgetPosition )
        || !isEligibleToShowSpyScroll(response)
  }
  private fun increaseSpyScrollVisibleCount() {
    // Read, add one, write back to preferences.
    calteriaPreferences.pdpSpyScrollCount = getSpyScrollVisibleCount() + 1
  }

  fun updateWidgetPosition(currentLastItemPosition: Int) {
    // Changes this instance directly rather than returning a copy.
    this.currentLastItemPosition = currentLastItemPosition
  }
}

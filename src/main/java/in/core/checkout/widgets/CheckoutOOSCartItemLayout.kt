/*
 * Shows one out-of-stock cart item: status text from its stockout error, title, display price and
 * count. A debounced tap on the thumbnail logs an item-removed analytics event, then asks the
 * WidgetCallback to remove the SKU. Whether removeIcon is visible depends on the measured height
 * of the tags view. That check runs at once when tags already has a valid layout, or otherwise in
 * a one-shot layout listener.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.calteria.pojo.cart.CartItem
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import app.ui.binding.OosCartItemBinding
import `in`.core.RemoveSingleSkuAction
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.pojo.ErrorStringConstants
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import timber.log.Timber
import widget.WidgetCallback
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class CheckoutOOSCartItemLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: OosCartItemBinding? = null
  val binding: OosCartItemBinding
    get() = _binding!!

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = OosCartItemBinding.bind(this)
  }

  fun bindItem(model: CheckoutOOSSingleCartItem, widgetCallback: WidgetCallback) {
    val cartItem = model.data
    // Only the first error whose type is FULL_ITEM_STOCKOUT is used. With no such error, or a null
    // list, errorObj is null and a null string goes into spannedText.
    val errorObj = model.error?.firstOrNull { it.type == ErrorStringConstants.FULL_ITEM_STOCKOUT.value }
    binding.status.text = errorObj?.text?.uppercase().spannedText(errorObj?.span, context)
    binding.name.text = cartItem.product?.title
    binding.price.text = CalteriaUtils.getDisplayPrice(cartItem)
    // For example, a count of 2 shows "2 in cart".
    binding.size.text = "${cartItem.count} in cart"
    com.jakewharton.rxbinding2.view.RxView.clicks(binding.thumbnail).debounce(400, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
      // Analytics is logged before the remove action is sent. cartItem.product must be non-null at
      // tap time because of the !! below.
      logItemRemovedAnalytics(cartItem, widgetCallback)
      widgetCallback.onClick(RemoveSingleSkuAction(cartItem.product!!, 0, false, 0, true, "", false, false, true))
    }, { Timber.e(it) })
    // The dot is shown only when the subtitle container is shorter than 30dp
    if (!ViewCompat.isLaidOut(binding.tags) || binding.tags.isLayoutRequested) {
      binding.tags.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removed first so the check runs once for this bind rather than on every later layout
          // change.
          view.removeOnLayoutChangeListener(this)
          // The comparison is strict. If the threshold works out to 60px, a height of 48 passes
          // true and a height of 60 passes false.
          binding.removeIcon.setVisibility(binding.tags.height < CalteriaUtils.dpToPxRounded(30, binding.tags.context))
        }
      })
    } else {
      // Same check, run immediately because the current height is already valid.
      binding.removeIcon.setVisibility(binding.tags.height < CalteriaUtils.dpToPxRounded(30, binding.tags.context))
    }
  }

  /**
   * Builds an insertion-ordered map of product fields and logs it as ITEM_REMOVED_CART. With a
   * null product, only variant_id, and item_price when a variant exists, are put.
   */
  private fun logItemRemovedAnalytics(cartItem: CartItem, widgetCallback: WidgetCallback) {
    LinkedHashMap<String, String?>().apply {
      cartItem.product?.let {
        put("store_dzid", it.dzid)
        put("itemID", it.skuId)
        put("item_name", it.title)
        put("item_description", it.subTitle)
        put("item_price", it.unitPrice.toString())
        put("item_category", it.category)
        put("item_subcategory", it.subCategory)
        put("item_type", AnalyticsUtils.ProductVariantType.VARIANT.type)
        put("page_type", "checkout_page")
        put("widget_name", it.currentWidgetName)
        put("widget_type", it.currentWidgetType)
        put("store_position", it.storePosition)
        put("store_name", it.currentStoreName)
        put("type", "oos")
      }
      // toString on the nullable result gives the string "null" when there are no variants or the
      // first variant's id is null.
      put(
        "variant_id", (if (cartItem.variants.isNotNullAndNotEmpty()) cartItem.variants?.get(0)?.variantId else null).toString()
      )
      // With variants, replaces the product unit price written above. The key keeps its first
      // insertion position in the LinkedHashMap.
      if (cartItem.variants.isNotNullAndNotEmpty()) put(
        "item_price", cartItem.variants?.get(0)?.price.toString()
      )
      widgetCallback.logAnalytics(AnalyticsEvent.ITEM_REMOVED_CART.value, this)
    }
  }

  companion object
}

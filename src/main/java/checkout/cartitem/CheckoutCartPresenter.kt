/*
 * Shows checkout cart items and sampling items in the view's RecyclerView through a single
 * BaseCheckoutAdapter held by this presenter. bindCartItems builds the full list (regular items
 * first, then sampling items) and, separately, the items whose data is flagged isInRepeatMode.
 * When the model is in repeat mode and at least one regular item is flagged, only the flagged
 * regular and sampling items are shown.
 */
package checkout.cartitem

import androidx.recyclerview.widget.LinearLayoutManager
import checkout.adapter.factory.CheckoutWidgetFactory
import recycler.CheckoutView2
import `in`.core.checkout.model.CheckoutCartItemsData
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.isNotNullAndNotEmpty
import widget.WidgetCallback

class CheckoutCartPresenter(val view: CheckoutView2) {
    private val adapter: BaseCheckoutAdapter = BaseCheckoutAdapter(factory = CheckoutWidgetFactory())
    fun bindCartItems(model: CheckoutCartItemsData, widgetCallback: WidgetCallback) {
        val items = model.cartItems
        val data = mutableListOf<Any>()
        data.addAll(model.cartItems)
        data.addAll(model.samplingCartItems)
        val repeatCartItemList = mutableListOf<Any>()
        for (item in items) {
            // Throws ClassCastException if cartItems holds anything other than
            // CheckoutSingleCartItem; a null flag counts as not in repeat mode.
            if ((item as CheckoutSingleCartItem).data.isInRepeatMode == true) {
                repeatCartItemList.add(item)
            }
        }
        val repeatSamplingCartItemList = mutableListOf<Any>()
        for (item in model.samplingCartItems) {
            if ((item as CheckoutSamplingCartItem).data.isInRepeatMode == true) {
                repeatSamplingCartItemList.add(item)
            }
        }
        view.getRecyclerView().apply {
            // Inside apply this is the RecyclerView's own adapter, so the presenter's adapter is
            // attached only on the first bind and reused after; the layout manager is replaced on
            // every call.
            if (adapter == null) {
                adapter = this@CheckoutCartPresenter.adapter
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        adapter.apply {
            this.widgetCallback = widgetCallback
            // Flagged sampling items alone don't switch views: in repeat mode with 0 flagged cart
            // items and 2 flagged sampling items, the full list is shown.
            if (model.isInRepeatMode && repeatCartItemList.isNotNullAndNotEmpty()) {
                setData(repeatCartItemList.plus(repeatSamplingCartItemList))
            } else {
                setData(data)
            }
        }
    }
}

/*
 * A bottom bar view that listens to a cart-state stream from a WidgetCallback and either shows a
 * cart summary or a fixed status message, or hides itself. The binding is created in
 * onFinishInflate, so bind must come after inflation. bind stores the callback, registers for
 * lifecycle events, subscribes to the model stream and wires debounced button clicks.
 * dispatchCartState routes each emitted state by its cartType to the summary or a status method,
 * and updateCartSummary logs a view event whenever the item count changes, tracked in
 * lastTotalCount. Both subscriptions go into one CompositeDisposable that is cleared on
 * ON_DESTROY.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.BottomPricingWidgetBinding
import `in`.core.GlobalCartClickAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.home.http.BottomPricingViewWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.CrashlyticsLogger
import timber.log.Timber
import widget.CartItemsObserver
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class BottomPricingWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Stays null until onFinishInflate runs, so getBinding throws if any update arrives before
     * inflation finishes.
     */
    private var binding: BottomPricingWidgetBinding? = null
    /**
     * Item count from the last analytics log. Zero means nothing has been logged since the BUY
     * cart was last empty.
     */
    private var lastTotalCount: Int = 0
    /**
     * Assigned in bind. updateCartSummary reads it for logging and is reached only through the
     * subscription made in bind.
     */
    private lateinit var widgetCallback: WidgetCallback

    /**
     * Holds the model subscription and the click subscription, so one clear() in onDestroy ends
     * both.
     */
    private val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BottomPricingWidgetBinding.bind(this)
    }

    fun getBinding(): BottomPricingWidgetBinding = binding!!

    /**
     * Calls updateAmount on each item before reading its amount, and counts a null amount as 0
     * with a log entry. For example, amounts 120, null and 80 give 200, and a null list gives 0.
     */
    private fun getTotalAmount(cartItems: List<CartItem>?): Int {
        var totalAmount = 0
        cartItems?.forEach { item ->
            item.updateAmount()
            totalAmount += item.amount ?: let {
                CrashlyticsLogger.log("BottomPricingWidgetLayout", "Got amount as null, assigning default 0")
                0
            }
        }
        return totalAmount
    }

    /**
     * A null list gives 0, and every item needs a non-null count because the !! throws otherwise.
     */
    private fun getTotalCount(cartItems: List<CartItem>?): Int {
        var total = 0
        cartItems?.forEach {
            total += it.count!!
        }
        return total
    }

    private fun updateStoreName(cartItems: List<CartItem>?, storeName: String?) {
        if (cartItems.isNotNullAndNotEmpty()) {
            getBinding().includedPriceBinding.subtitleText.setVisibility(true)
            getBinding().includedPriceBinding.subtitleText.text = storeName
        } else {
            getBinding().includedPriceBinding.subtitleText.setVisibility(false)
        }
    }

    private fun updateCartSummary(cartItems: List<CartItem>?, storeName: String?) {
        updateStoreName(cartItems, storeName)

        // When the count is 0, the rating, original price and badge views are hidden, and
        // discountText keeps whatever it showed before.
        val items = getTotalCount(cartItems)
        if (items == 0) {
            getBinding().includedPriceBinding.ratingText.setVisibility(false)
            getBinding().includedPriceBinding.originalPriceText.setVisibility(false)
            getBinding().includedPriceBinding.badgeText.setVisibility(false)
        } else {
            getBinding().includedPriceBinding.discountText.setVisibility(true)
            getBinding().includedPriceBinding.ratingText.setVisibility(true)
            getBinding().includedPriceBinding.originalPriceText.setVisibility(true)
            // Shows the summed amount after the rupee sign. getTotalAmount runs its updateAmount
            // pass again here and for the analytics map.
            getBinding().includedPriceBinding.ratingText.text =
                java.lang.String.format("\u20B9 %s", getTotalAmount(cartItems))
            val offerAmount = cartItems.getOfferAmount()
            // The savings badge appears only for a positive offer amount and is hidden otherwise,
            // so stale savings never remain.
            if (offerAmount > 0) {
                getBinding().includedPriceBinding.badgeText.setVisibility(true)
                getBinding().includedPriceBinding.badgeText.text =
                    String.format(CalteriaUtils.getStringRes(R.string.saved_amount), offerAmount)
            } else {
                getBinding().includedPriceBinding.badgeText.setVisibility(false)
            }
            // For example, 1 item gives "1 Item" and 3 items give "3 Items".
            getBinding().includedPriceBinding.discountText.text =
                java.lang.String.format((if (items == 1) "%s Item" else "%s Items"), items)

            // A null list returns here before any analytics is logged, but the screen fields above
            // are already updated.
            val safeCart = cartItems ?: return
            // The cart button view is logged once per change in the item count
            if (lastTotalCount == 0 || lastTotalCount != items) {
                widgetCallback.logAnalytics(
                    AnalyticsEvent.CART_BUTTON_VIEWED.value,
                    mapOf(
                        Pair("total_cart_amount", getTotalAmount(safeCart).toString()),
                        Pair("total_items_in_cart", items.toString()),
                        Pair("total_saving", safeCart.getOfferAmount().toString())
                    )
                )
                // For example, counts 2, 2 and then 3 log twice: once at 2 and once at 3.
                lastTotalCount = items
            }
        }
    }

    /**
     * Hides every price and title field except discountText, which alone carries the status
     * message.
     */
    private fun showOrderPending() {
        getBinding().includedPriceBinding.subtitleText.setVisibility(false)
        getBinding().titleText.setVisibility(false)
        getBinding().subtitleText.setVisibility(false)
        getBinding().includedPriceBinding.originalPriceText.setVisibility(false)
        getBinding().includedPriceBinding.ratingText.setVisibility(false)
        getBinding().includedPriceBinding.titleText.setVisibility(false)
        getBinding().includedPriceBinding.footerText.setVisibility(false)
        getBinding().includedPriceBinding.priceText.setVisibility(false)
        getBinding().includedPriceBinding.badgeText.setVisibility(false)
        getBinding().includedPriceBinding.discountText.text = "Order Pending"
    }

    /**
     * Uses the same hiding pattern as showOrderPending, but with a different message in
     * discountText.
     */
    private fun showPackageYetToBeSent() {
        getBinding().includedPriceBinding.subtitleText.setVisibility(false)
        getBinding().titleText.setVisibility(false)
        getBinding().subtitleText.setVisibility(false)
        getBinding().includedPriceBinding.originalPriceText.setVisibility(false)
        getBinding().includedPriceBinding.ratingText.setVisibility(false)
        getBinding().includedPriceBinding.titleText.setVisibility(false)
        getBinding().includedPriceBinding.footerText.setVisibility(false)
        getBinding().includedPriceBinding.priceText.setVisibility(false)
        getBinding().includedPriceBinding.badgeText.setVisibility(false)
        getBinding().includedPriceBinding.discountText.text = "Package yet to be sent"
    }

    fun bind(model: BottomPricingViewWidget, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        widgetCallback.lifeCycle?.addObserver(this)
        // Any emission that is not a CartItemsObserver hides the whole widget.
        widgetCallback.observable(model)
            .subscribe {
                when (it) {
                    is CartItemsObserver -> {
                        dispatchCartState(it)
                    }
                    else -> {
                        this.setVisibility(false)
                    }
                }
            }
            .addTo(disposables)
        bindContinueClick(widgetCallback)
    }

    private fun bindContinueClick(widgetCallback: WidgetCallback) {
        // debounce sends a click only after 400 ms with no further taps. It emits on a background
        // scheduler, so observeOn moves onClick back to the main thread.
        getBinding().actionButton.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                widgetCallback.onClick(GlobalCartClickAction)
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * cartType is compared with the raw values of CartType. A value that matches no branch leaves
     * the view unchanged.
     */
    private fun dispatchCartState(cartState: CartItemsObserver) {
        when (cartState.cartType) {
            CartType.BUY.value -> {
                if (cartState.cartItems.isNotNullAndNotEmpty()) {
                    this.setVisibility(true)
                    getBinding().actionButton.text = CalteriaUtils.getStringRes(R.string.view_cart)
                    updateCartSummary(cartState.cartItems, cartState.storename)
                } else {
                    // Resetting the count makes the next non-empty BUY cart log its view event
                    // again, even if its item count is unchanged.
                    lastTotalCount = 0
                    this.setVisibility(false)
                }
            }

            CartType.PND.value -> {
                // PND and OTHERS states keep the view-cart label and show a status text instead of
                // the totals.
                getBinding().actionButton.text = CalteriaUtils.getStringRes(R.string.view_cart)
                this.setVisibility(true)
                showPackageYetToBeSent()
            }

            CartType.OTHERS.value -> {
                getBinding().actionButton.text = CalteriaUtils.getStringRes(R.string.view_cart)
                this.setVisibility(true)
                showOrderPending()
            }

            CartType.EMPTY.value -> {
                this.setVisibility(false)
            }

            CartType.NONE.value -> {
                this.setVisibility(false)
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes both subscriptions but keeps the container usable, so a later bind can
        // add new ones.
        disposables.clear()
    }
}

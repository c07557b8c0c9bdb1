/*
 * Shows a confirmation bottom sheet when an item would go into a cart that conflicts with the
 * current one, and wires up its two buttons. Clear logs an analytics click and posts
 * ClearCartData, carrying the original SKU action, to the home event dispatcher. Cancel runs the
 * caller's reset callback and logs its own click. The source and page id given at construction tag
 * every analytics event and the sheet itself.
 */
package `in`.calteria.homepage.mainActivity.mainActivityComponents

import android.content.Context
import app.feedback.action.ScreenAction
import app.feedback.action.StoreSkuAction
import cart.ClearCartData
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.errors.ActionButton
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartBottomSheetHelper
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.store.base.EventDispatcher
import logging.AppLogger
import widget.AnalyticsLogger

class HomepageCartNavigatorImpl(private val dispatcher: EventDispatcher<HomeEvent>,
                                private val context: Context,
                                private val pageId: String,
                                private val source: String,
                                private val analyticsLogger: AnalyticsLogger) {

    /**
     * Only PND, BUY and OTHERS open the sheet; every other cart type falls into the empty branch
     * without effect.
     */
    fun showGlobalCartBottomSheet(cartType: CartType, primaryStoreId: String?, primaryStoreName: String?, skuAction: ScreenAction, resetAction: () -> Unit) {
        when (cartType) {
            CartType.PND,
            CartType.BUY,
            CartType.OTHERS -> {
                // A store name is read only from a StoreSkuAction; any other action logs an error
                // and continues with no name.
                val store2Name = if (skuAction is StoreSkuAction)
                    skuAction.storeName()
                else {
                    AppLogger.e("Store name cannot be assigned")
                    ""
                }
                // The first cart type is fixed to BUY, while the second is the cart type passed
                // in.
                val message = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, cartType.value, primaryStoreId, store2Name)
                val ctaYes = ActionButton("Clear cart") {
                    analyticsLogger.logAnalytics(AnalyticsEvent.CART_ALERT_CLICKED.value,
                            mapOf (
                                    "action" to "Clear",
                                    "source_page" to source,
                                    "landing_page" to pageId
                            ))
                    dispatcher.postEvent(ClearCartData(skuAction))
                }
                val ctaNo = ActionButton("Cancel") {
                    // Reset runs before the click is logged; the same callback is also passed to
                    // the sheet helper separately.
                    resetAction()
                    analyticsLogger.logAnalytics(AnalyticsEvent.CART_ALERT_CLICKED.value,
                            mapOf (
                                    "action" to "Cancel",
                                    "source_page" to source,
                                    "landing_page" to pageId
                            ))
                }
                GlobalCartBottomSheetHelper().showGlobalCart(context, ctaYes, ctaNo, resetAction, source, message, pageId)
            }
            else -> {
            }
        }
    }
}

/*
 * Maps each global cart type reported by the lookup to a navigation target. For BUY, PND and
 * OTHERS it passes that cart's item or action data to `AppNavigator` and then calls `onSuccess`
 * with the cart. Errors are only logged. No cart navigates to the empty-cart screen without
 * calling `onSuccess`.
 */
package `in`.calteria.globalCart

import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.skuCart.SkuCartItem

import logging.AppLogger

open class GlobalCartDelegate(private val appNavigator: AppNavigator):
    BaseGlobalCartDelegate() {

    override fun onBuyCart(skuCartItem: SkuCartItem, replace: Boolean) {
        appNavigator.gotoCheckoutForBuy(skuCartItem, replace)
        onSuccess(skuCartItem)
    }

    override fun onError(error: Throwable) {
        AppLogger.e(error)
    }

    override fun onOthersCart(othersCartItem: OthersCartItem) {
        appNavigator.gotoOthers(othersCartItem.otherActionData)
        onSuccess(othersCartItem)
    }

    override fun onPndCart(pndCartItem: PndCartItem) {
        appNavigator.gotoPickUpDrop(pndCartItem.pndAction)
        onSuccess(pndCartItem)
    }

    override fun onNoGlobalCart() {
        appNavigator.gotoEmptyGlobalCart()
    }

    /**
     * Empty hook that runs after each successful navigation. Subclasses can override it to react
     * to the cart that was opened.
     */
    override fun onSuccess(cart: CalteriaCart) {
    }
}

package `in`.calteria.globalCart

import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.skuCart.SkuCartItem

import logging.AppLogger

/**
 * Every cart kind found is handed to onSuccess; subclasses override the kinds they handle
 * themselves. An empty global cart does nothing, and errors are only logged.
 */
abstract class BaseGlobalCartDelegate : GlobalCartCallback2 {

    override fun onBuyCart(skuCartItem: SkuCartItem, replace: Boolean) {
        onSuccess(skuCartItem)
    }

    override fun onError(error: Throwable) {
        AppLogger.e(error)
    }

    override fun onNoGlobalCart() {
    }

    override fun onOthersCart(othersCartItem: OthersCartItem) {
        onSuccess(othersCartItem)
    }

    override fun onPndCart(pndCartItem: PndCartItem) {
        onSuccess(pndCartItem)
    }

    open fun onSuccess(cart: CalteriaCart) {
    }
}

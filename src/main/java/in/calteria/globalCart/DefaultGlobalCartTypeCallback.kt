package `in`.calteria.globalCart

import logging.AppLogger

/**
 * Readies the global cart for the cart kind found: a buy cart of an old store is cleaned up first.
 * Each kind then reports onSuccess; errors are only logged.
 */
open class DefaultGlobalCartTypeCallback(
    protected val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
) : GlobalCartTypeCallback {

    override fun onNoGlobalCart() {
        onSuccess()
    }

    override fun onBuyCart(dzid: String, storeName: String) {
        globalCartDatabaseWrapper.initializeGlobalCartForOldStores()
        onSuccess()
    }

    override fun onOthersCart() {
        onSuccess()
    }

    override fun onPndCart() {
        onSuccess()
    }

    override fun onError(t: Throwable) {
        AppLogger.e(t)
    }

    open fun onSuccess() {
    }
}

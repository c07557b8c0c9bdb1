/*
 * Reacts to a buy-cart event only by calling the wrapper's initializeGlobalCartForOldStores; the
 * dzid and store name go unused.
 */
package com.calteria.store

import `in`.calteria.globalCart.DefaultGlobalCartTypeCallback
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper

class BuyCartCallback(
    globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
) : DefaultGlobalCartTypeCallback(globalCartDatabaseWrapper) {

    override fun onBuyCart(dzid: String, storeName: String) {
        globalCartDatabaseWrapper.initializeGlobalCartForOldStores()
    }
}

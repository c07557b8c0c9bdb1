/*
 * Store effect for changing the store, which passes the store screen data along.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreScreenData

data class ChangeStoreEffect(
    val storeScreenData: StoreScreenData
) : StoreEffect

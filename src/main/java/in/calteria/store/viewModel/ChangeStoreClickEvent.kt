/*
 * Store event for a change-store click, carrying the current store screen data.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreScreenData

data class ChangeStoreClickEvent(
    val storeScreenData: StoreScreenData
) : StoreEvent

/*
 * Store event that delivers the StoreResponse from a successful store page fetch.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreResponse

data class FetchStoreSuccessEvent(
    val response: StoreResponse
) : StoreEvent

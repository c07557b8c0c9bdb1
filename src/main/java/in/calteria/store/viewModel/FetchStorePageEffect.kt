/*
 * Store effect that requests a store page fetch for a dzid with the given StoreRequest.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreRequest

data class FetchStorePageEffect(
    val dzid: String,
    val request: StoreRequest
) : StoreEffect

/*
 * Store event with the same fields as RefreshStoreApiEvent. Only its distinct type tells the two
 * apart.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreRequest

data class RetryStoreApiEvent(val dzid: String, val request: StoreRequest) : StoreEvent

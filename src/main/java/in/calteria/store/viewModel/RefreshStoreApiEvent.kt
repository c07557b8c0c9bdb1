/*
 * Store event carrying a dzid and a StoreRequest, matching RetryStoreApiEvent field for field.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreRequest

data class RefreshStoreApiEvent(val dzid: String, val request: StoreRequest) : StoreEvent

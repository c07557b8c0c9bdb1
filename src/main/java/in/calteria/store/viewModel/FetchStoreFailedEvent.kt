/*
 * Store event for a failed store fetch; its throwable may be null.
 */
package `in`.calteria.store.viewModel

data class FetchStoreFailedEvent(
    val throwable: Throwable?
) : StoreEvent

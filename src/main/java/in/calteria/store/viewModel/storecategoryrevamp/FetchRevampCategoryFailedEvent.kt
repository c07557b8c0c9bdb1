/*
 * Failure event holding a Throwable that may be null, so no cause is guaranteed.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

data class FetchRevampCategoryFailedEvent(
    val error: Throwable?
) : StoreCategoryRevampEvent

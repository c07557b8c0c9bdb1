/*
 * Wraps a category fetch failure as a StoreCategoryEvent, and the error may be null.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

data class FetchCategoryFailedEvent(val error: Throwable?) : StoreCategoryEvent

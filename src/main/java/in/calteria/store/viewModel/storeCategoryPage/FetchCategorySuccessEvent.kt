/*
 * Wraps a CategoryResponse as a StoreCategoryEvent for a successful category fetch.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.store.data.CategoryResponse

data class FetchCategorySuccessEvent(val response: CategoryResponse) : StoreCategoryEvent

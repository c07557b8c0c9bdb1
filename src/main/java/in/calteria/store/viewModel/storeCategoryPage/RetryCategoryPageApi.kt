/*
 * Has the same three fields as RefreshCategoryPageApi, but as its own StoreCategoryEvent type, so
 * the two never compare equal.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.store.data.StoreCategoryRequest

data class RetryCategoryPageApi(
        val dzid: String,
        val category: String,
        val request: StoreCategoryRequest
) : StoreCategoryEvent

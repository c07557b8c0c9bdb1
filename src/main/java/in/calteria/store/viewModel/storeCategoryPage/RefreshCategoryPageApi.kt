/*
 * Holds dzid, category and request as a StoreCategoryEvent, and data class equality compares all
 * three.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.store.data.StoreCategoryRequest

data class RefreshCategoryPageApi(
        val dzid: String,
        val category: String,
        val request: StoreCategoryRequest
) : StoreCategoryEvent

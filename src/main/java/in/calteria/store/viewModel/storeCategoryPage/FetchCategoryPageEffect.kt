/*
 * Carries dzid, category and a StoreCategoryRequest together as one StoreCategoryEffect value.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.store.data.StoreCategoryRequest

data class FetchCategoryPageEffect(
        val dzid: String,
        val category: String,
        val request: StoreCategoryRequest
) : StoreCategoryEffect

/*
 * Success event wrapping one non-null RevampCategoryResponse; its data class equality compares
 * that response.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse

data class FetchRevampCategorySuccessEvent(
    val response: RevampCategoryResponse
) : StoreCategoryRevampEvent

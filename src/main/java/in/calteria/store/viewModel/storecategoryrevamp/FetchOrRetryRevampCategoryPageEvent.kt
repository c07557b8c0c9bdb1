/*
 * Event carrying a dzid, a category and a request; FetchRevampCategoryPageEffect has the same
 * three fields.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest

data class FetchOrRetryRevampCategoryPageEvent(
    val dzid: String,
    val category: String,
    val request: RevampStoreCategoryRequest
) : StoreCategoryRevampEvent

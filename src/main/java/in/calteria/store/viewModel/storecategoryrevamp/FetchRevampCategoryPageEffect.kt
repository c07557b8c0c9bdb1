/*
 * Effect with the same dzid, category and request fields as FetchOrRetryRevampCategoryPageEvent.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest

data class FetchRevampCategoryPageEffect(
    val dzid: String,
    val category: String,
    val request: RevampStoreCategoryRequest
) : StoreCategoryRevampEffect

/*
 * Event carrying a category name and a category type as strings, plus a screen context that may be
 * null.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.data.StoreScreenContext

data class CategoryDropDownCloseEvent(
    val category: String,
    val categoryType: String,
    val storeScreenContext: StoreScreenContext?
) : StoreCategoryRevampEvent

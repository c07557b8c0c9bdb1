/*
 * Event carrying a screen context, a category list and a collapsed flag;
 * CategoryDropDownClickEffect has the same three fields.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category

data class CategoryDropDownClickEvent(
    val context: StoreScreenContext,
    val categoryList: List<Category>,
    val isCollapsed: Boolean
) : StoreCategoryRevampEvent

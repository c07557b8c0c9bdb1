/*
 * Effect carrying a screen context, a category list and a collapsed flag, the same three fields as
 * CategoryDropDownClickEvent.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category

data class CategoryDropDownClickEffect(
    val context: StoreScreenContext,
    val categoryList: List<Category>,
    val isCollapsed: Boolean
) : StoreCategoryRevampEffect

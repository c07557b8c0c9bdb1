/*
 * Store event that opens the product list page with the given action.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.home.action.ProductListAction

data class GoToProductListPageEvent(
    val action: ProductListAction
) : StoreEvent

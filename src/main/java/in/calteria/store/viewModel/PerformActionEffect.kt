/*
 * Store-only effect that passes a ProductListAction out as its payload.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.home.action.ProductListAction

data class PerformActionEffect(val action : ProductListAction) : StoreEffect

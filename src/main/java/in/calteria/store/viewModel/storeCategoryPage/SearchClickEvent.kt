/*
 * Wraps SkuSearchScreenData so it can travel as a StoreCategoryEvent.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import com.calteria.store.SkuSearchScreenData

data class SearchClickEvent(val skuSearchScreenData: SkuSearchScreenData) : StoreCategoryEvent

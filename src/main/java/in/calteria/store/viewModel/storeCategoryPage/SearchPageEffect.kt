/*
 * Wraps SkuSearchScreenData so it can be delivered as a StoreCategoryEffect.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import com.calteria.store.SkuSearchScreenData

data class SearchPageEffect(val skuSearchScreenData: SkuSearchScreenData) : StoreCategoryEffect

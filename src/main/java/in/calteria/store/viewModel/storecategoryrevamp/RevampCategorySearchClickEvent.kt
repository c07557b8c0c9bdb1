/*
 * StoreCategoryRevampEvent that only wraps a SkuSearchScreenData, so equality compares that one
 * value.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.store.SkuSearchScreenData

data class RevampCategorySearchClickEvent(val skuSearchScreenData: SkuSearchScreenData) : StoreCategoryRevampEvent

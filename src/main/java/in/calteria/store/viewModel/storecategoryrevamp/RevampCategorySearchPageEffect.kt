/*
 * StoreCategoryRevampEffect wrapping a single SkuSearchScreenData, compared by value as a data
 * class.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.store.SkuSearchScreenData

data class RevampCategorySearchPageEffect(val skuSearchScreenData: SkuSearchScreenData) :
    StoreCategoryRevampEffect

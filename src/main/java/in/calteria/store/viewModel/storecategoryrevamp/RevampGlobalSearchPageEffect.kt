/*
 * StoreCategoryRevampEffect carrying only a GlobalSearchFragmentScreenData, so two instances are
 * equal when their screen data is equal.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.fragments.GlobalSearchFragmentScreenData

data class RevampGlobalSearchPageEffect(
    val globalSearchFragmentScreenData: GlobalSearchFragmentScreenData
) : StoreCategoryRevampEffect

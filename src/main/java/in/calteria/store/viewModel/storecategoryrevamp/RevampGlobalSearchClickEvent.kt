/*
 * StoreCategoryRevampEvent carrying only a GlobalSearchFragmentScreenData, so data class equality
 * and copy act on that one field.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.fragments.GlobalSearchFragmentScreenData

data class RevampGlobalSearchClickEvent(
    val globalSearchFragmentScreenData: GlobalSearchFragmentScreenData
) : StoreCategoryRevampEvent

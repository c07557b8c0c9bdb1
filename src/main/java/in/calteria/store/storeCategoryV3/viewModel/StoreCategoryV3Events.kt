/*
 * Defines the events for the store category page: adding or removing observers, hiding widgets or
 * the error state, a paged widget result, loading and shimmer states, and network state updates.
 */
package `in`.calteria.store.storeCategoryV3.viewModel

import androidx.paging.PagedList
import json.adapters.WidgetModel
import listing.NetworkState

/**
 * Because the class is sealed, a `when` over these events can cover every case without an else
 * branch.
 */
sealed class StoreCategoryV3Events {

    object AddObservers : StoreCategoryV3Events()
    object RemoveObservers : StoreCategoryV3Events()

    object HideWidgets : StoreCategoryV3Events()
    object HideErrorStateEvent : StoreCategoryV3Events()

    data class SubCategoryV3SuccessEvent(val widgets: PagedList<WidgetModel?>, val isFirstPageNumber : Boolean): StoreCategoryV3Events()

    object ShowLoadingState : StoreCategoryV3Events()

    object ShowShimmerState : StoreCategoryV3Events()

    data class SetNetworkState(val networkState: NetworkState) : StoreCategoryV3Events()

}

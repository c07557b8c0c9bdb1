/*
 * Turns the category screen's requests into changes on two RecyclerViews, analytics events and
 * error bottom sheets. The binding and screen data are read from the callback on each call and
 * never stored. Adapters come in as arguments, so the caller owns them and must pass the same
 * WidgetListAdapter that setupSubCategoryV3RVs put on listOne for the state calls to show. The
 * widget list's state comes from listOne's visibility plus the adapter's list, loader row and
 * network state, which showShimmerState, showWidgets, showLoadingState, setNetworkState and
 * hideWidgets each change in part.
 */
package `in`.calteria.store.storeCategoryV3.utils

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SkuViewed
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import home.widget.list.WidgetListAdapter
import `in`.core.model.LoadingWidget
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.store.storeCategoryV3.adapter.StoreCategoryV3RVAdapter
import json.adapters.WidgetModel
import listing.NetworkState
import widget.WidgetCallback

/**
 * The views of the V3 category page: listOne holds the widgets of the chosen subcategory, listTwo
 * the subcategory tiles. The binding is read from the callback on each call, so calls made after
 * the view is gone do nothing. The recycler pair has no error container, so errors show in a
 * bottom sheet while the widget list stays hidden.
 */
class SubcategoryV3ViewClass(private val callback: SubcategoryV3ViewCallback) : ISubcategoryV3ViewClass {

    /**
     * On every call listTwo gets a fresh vertical layout manager and the tiles adapter. listOne
     * takes widgetAdapter only while it has none, so a repeated call leaves the adapter already on
     * listOne, and what it shows, in place.
     */
    fun setupSubCategoryV3RVs(tilesAdapter: StoreCategoryV3RVAdapter, widgetAdapter: WidgetListAdapter) {
        val binding = callback.viewBinding ?: return
        binding.listTwo.layoutManager = LinearLayoutManager(binding.listTwo.context, RecyclerView.VERTICAL, false)
        binding.listTwo.adapter = tilesAdapter
        if (binding.listOne.adapter == null) {
            binding.listOne.adapter = widgetAdapter
        }
    }

    /**
     * Keeps the last tiles clear of what sits over the bottom of the page.
     */
    fun handleBottomMargin(list: RecyclerView, bottomMargin: Int) {
        (list.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Lists whose layout params carry no margins are left as they are. Assigning the
            // params back is what requests a new layout, so the changed margin is applied.
            it.bottomMargin = bottomMargin
            list.layoutParams = it
        }
    }

    /**
     * Each scroll of the tiles by the user is logged once it settles, with the tiles then in view
     * (positions from 1).
     */
    fun sendSubCategoryTilesScrollEvent(list: RecyclerView, widgetCallback: WidgetCallback, category: String?) {
        // Each call adds another listener, so calling it twice for one list logs every settled
        // scroll twice.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on a user drag and cleared when that scroll goes idle. A drag, then a fling,
            // then idle logs one event, at idle. A scroll that never passes through dragging, such
            // as scrollToPosition, logs none.
            private var dragged = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged) {
                    dragged = false
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Layout manager positions count from 0, so first 0 and last 3 go out as "1"
                    // and "4". With nothing visible both are -1 and go out as "0".
                    widgetCallback.logAnalytics(
                        AnalyticsEvent.SP_TAB_SC_SCROLLED.value,
                        mapOf(
                            "category" to category,
                            "first_visible_tab_position" to (layoutManager.findFirstVisibleItemPosition() + 1).toString(),
                            "last_visible_tab_position" to (layoutManager.findLastVisibleItemPosition() + 1).toString()
                        )
                    )
                }
            }
        })
    }

    /**
     * Jumps listTwo, without animation, to the index of the selected subcategory in the screen
     * data. It does nothing when no subcategory is selected.
     */
    fun scrollTilesToPreSelectedItem() {
        val index = callback.screenData.subCategoryInfo?.selectedSubCategoryInfo?.index ?: return
        callback.viewBinding?.listTwo?.scrollToPosition(index)
    }

    /**
     * The first page also brings the list back to its top.
     */
    @Suppress("UNCHECKED_CAST")
    fun showWidgets(widgets: PagedList<WidgetModel?>, isFirstPageNumber: Boolean, adapter: WidgetListAdapter) {
        val listOne = callback.viewBinding?.listOne
        listOne?.setVisibility(true)
        // The scroll runs in submitList's commit callback, after the new list is in place, so
        // position 0 is the first widget of the new list rather than the old one.
        adapter.submitList(widgets as PagedList<WidgetModel>) {
            if (isFirstPageNumber) listOne?.scrollToPosition(0)
        }
    }

    /**
     * Later pages load under a plain loader row.
     */
    fun showLoadingState(adapter: WidgetListAdapter) {
        // Only the loader row changes. The submitted list, network state and visibility stay as
        // they are.
        adapter.loadingWidget = LoadingWidget("LoaderWidget", false, mapOf("widget_hashkey" to "LoaderWidget"))
    }

    /**
     * A new subcategory starts from an empty list with the shimmer row.
     */
    fun showShimmerState(adapter: WidgetListAdapter) {
        // The shimmer row is set first, then the old widgets are dropped, the list is shown and
        // the state becomes LOADING. clearAdapter only does the second of these steps.
        adapter.loadingWidget = ShimmerLoadingWidget(R.layout.widget_od_shimmer_l0, disabled = false)
        adapter.submitList(null)
        callback.viewBinding?.listOne?.setVisibility(true)
        adapter.networkState = NetworkState.LOADING
    }

    fun setNetworkState(networkState: NetworkState, adapter: WidgetListAdapter) {
        adapter.networkState = networkState
    }

    fun hideErrorState() {
        // The error is a bottom sheet this class keeps no handle to, so leaving the error state
        // only means showing listOne again.
        callback.viewBinding?.listOne?.setVisibility(true)
    }

    fun hideWidgets() {
        callback.viewBinding?.listOne?.setVisibility(false)
    }

    fun clearAdapter(adapter: WidgetListAdapter) {
        adapter.submitList(null)
    }

    fun logSpSkuViewedEvent(
        screenAdapterPosition: Int,
        itemSet: LinkedHashSet<SkuViewed>,
        additionalInfoMap: Map<String, String>,
        adapterDataSet: Map<String, String>?,
        checkForValidatedPod: Boolean
    ) {
        // Batching is left to AnalyticsUtils. The position goes in as skip, the nullable
        // adapterDataSet as the variant map, and checkForValidatedPod as shouldSendRemaining.
        AnalyticsUtils.sendItemsInBatches(
            skip = screenAdapterPosition,
            itemSet = itemSet,
            additionalInfoMap = additionalInfoMap,
            mapSkuViewedVariants = adapterDataSet,
            shouldSendRemaining = checkForValidatedPod
        )
    }

    /**
     * Positions are sent from 1.
     */
    fun logSpTabClickedEvent(
        tabName: String?,
        tabGroup: String?,
        screenAdapterPosition: Int,
        analyticsData: Map<String, String>
    ) {
        val screenData = callback.screenData
        // A click at position 0 goes out as tab_position "1". analyticsData is merged in through
        // addValueNullable. Source and pageId come from the screen data at call time.
        Analytics.logEvent(
            AnalyticsEvent.SP_TAB_CLICKED.value,
            mapOf(
                "tab_name" to tabName,
                "tab_group" to tabGroup,
                "tab_position" to (screenAdapterPosition + 1).toString()
            ).addValueNullable(analyticsData),
            source = screenData.source,
            pageId = screenData.pageId
        )
    }

    /**
     * A known error without an action of its own gets a plain OK button.
     */
    fun showKnownError(error: ServerError, errorActionText: ActionButton?, source: String, pageId: String) {
        val context = callback.viewBinding?.root?.context ?: return
        // The fallback OK button has an empty action. httpCode is turned into text before it goes
        // into the extras.
        ErrorHandler.showBottomSheetError(
            context = context,
            serverError = error,
            actionButton = errorActionText ?: ActionButton(context.getString(R.string.ok)) {},
            extras = AnalyticsExtras(
                errorType = error.type,
                errorSourceApi = error.failedUrl,
                httpCode = error.httpCode.toString(),
                underlyingError = error.httpErrorMessage,
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                source = source,
                landingPage = pageId,
                errorTitle = error.title
            )
        )
    }

    /**
     * The sheet's button runs [action], the retry.
     */
    fun showUnknownError(
        throwable: Throwable?,
        error: ServerError?,
        errorActionText: String?,
        action: () -> Unit,
        source: String,
        pageId: String
    ) {
        val context = callback.viewBinding?.root?.context ?: return
        // errorType is always "SystemError". The source API falls back to errorActionText when
        // there is no server error. The underlying error prefers the server's HTTP message over
        // the throwable's message, and both may end up null.
        ErrorHandler.showUnknownBottomSheetError(
            context = context,
            extras = AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = error?.failedUrl ?: errorActionText,
                httpCode = error?.httpCode?.toString(),
                underlyingError = error?.httpErrorMessage ?: throwable?.message,
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                source = source,
                landingPage = pageId
            ),
            action = action,
            dismissible = true
        )
    }
}

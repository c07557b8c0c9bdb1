/*
 * Shows a paged, vertically scrolling list of mall widgets for the "foodcourt" page and swaps it
 * for a full-screen contextual error when the first load fails. The fragment asks CalteriaMallVM
 * for listing data, then watches three LiveData streams from its listingApi: network state, paged
 * list and raw response. It pushes those results into a WidgetListAdapter, toggles the host
 * activity's search bar and forwards the response header to the activity. Lifecycle order matters:
 * onAttach caches the activity callbacks, onViewCreated injects, binds, reads arguments and builds
 * the list, and onActivityCreated starts the first fetch. The shared flags isFirstApiCall and
 * filterRequest decide search-bar visibility, page-load logging and which request a retry sends.
 */
package `in`.calteria.dunzomall.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.action.ScreenAction
import androidx.paging.PagedList
import com.calteria.user.R
import com.calteria.user.databinding.FragmentCalteriaMallBinding
import com.calteria.utils.ConstantProvider
import listing.MallNetworkStatus
import listing.NetworkState
import home.widget.list.WidgetListAdapter
import `in`.core.model.LoadingWidget
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.base.ApiException
import `in`.calteria.dunzomall.DMApiSuccessCallBack
import `in`.calteria.dunzomall.CalteriaMallActivity
import `in`.calteria.dunzomall.SearchBarCallBack
import `in`.calteria.dunzomall.data.CalteriaMallListingRequest
import `in`.calteria.dunzomall.data.CalteriaMallResponse
import `in`.calteria.dunzomall.data.MallScreenData
import `in`.calteria.dunzomall.mall.CalteriaMallVM
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CalteriaMallImageCollection
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.home.http.HomeScreenWidget
import java.net.UnknownHostException
import javax.inject.Inject
import json.adapters.WidgetModel
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * Host activity must be a CalteriaMallActivity that also implements WidgetCallback. Widget clicks,
 * analytics and tracking go to that activity.
 */
class CalteriaMallFragment : Fragment(R.layout.fragment_calteria_mall), WidgetCallback, AnalyticsLogger {

    /**
     * Created once in setupRecyclerView and then read by the observers and filterStorePage, so it
     * must exist before any LiveData delivers a value; onViewCreated builds it before
     * onActivityCreated starts the fetch.
     */
    private lateinit var pagingRVAdapter: WidgetListAdapter
    /**
     * Filled by unBundle from the fragment arguments and read by every request builder and by the
     * error analytics extras.
     */
    private lateinit var screenData: MallScreenData
    /**
     * The host activity; responseObserver hands it the response info as the screen header.
     */
    private lateinit var calteriaMallApiSuccess: DMApiSuccessCallBack
    /**
     * The host activity; used to hide the search bar during loading and errors and to show it
     * after a successful load.
     */
    private lateinit var searchBarCallBack: SearchBarCallBack

    /**
     * Injected in onViewCreated through the activity's component, so it cannot be used earlier,
     * for example in onAttach.
     */
    @Inject
    lateinit var calteriaMallVM: CalteriaMallVM

    /**
     * Supplies taskReferenceId, which is read fresh each time a request is built.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentCalteriaMallBinding? = null
    /**
     * Assigned in onAttach; the isInitialized checks in the forwarding callbacks drop events that
     * arrive before that.
     */
    private lateinit var widgetCallback: WidgetCallback

    /**
     * Replaced every time an error is shown, because each ErrorHandler call returns a new holder.
     */
    private lateinit var errorViewHolder: ContextualErrorViewHolder

    /**
     * Throws if accessed outside the view's lifetime, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * True until the first SUCCESS network state. While true, any other state hides the search bar
     * and responseObserver logs a page load. filterStorePage sets it again so the filtered load
     * behaves like a first load.
     */
    private var isFirstApiCall = true

    /**
     * Last request made by filterStorePage, reused by retryNetworkCall so the filter is kept.
     */
    private var filterRequest: CalteriaMallListingRequest? = null

    /**
     * Provides storeListingApi, which is used in error analytics and in the synthetic no-network
     * error.
     */
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * All three casts need the activity to be a CalteriaMallActivity that also implements
     * WidgetCallback; otherwise attaching throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        widgetCallback = activity as WidgetCallback
        searchBarCallBack = activity as CalteriaMallActivity
        calteriaMallApiSuccess = activity as CalteriaMallActivity
    }

    /**
     * Injection comes first so the view model exists before the fetch in onActivityCreated.
     * unBundle runs before anything reads screenData. defaultState runs after setupRecyclerView
     * because setup makes the list visible and defaultState hides it again until data or a RUNNING
     * state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CalteriaMallActivity).daggerMallComponent.inject(this)
        _binding = FragmentCalteriaMallBinding.bind(view)
        unBundle()
        setupRecyclerView()
        defaultState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initial load. A null skuMetaString is sent as an empty string, and no veg filter is set.
        fetchWidgets(
            request = CalteriaMallListingRequest(
                location = screenData.location,
                taskId = globalCartDatabaseWrapper.taskReferenceId,
                userId = screenData.userId,
                skuMetaString = screenData.skuMetaString ?: "",
                funnelId = "GRID_Food",
                supportedWidgetTypes = CalteriaMallListingRequest.CALTERIA_MALL_LISTING_WIDGETS,
            ),
            pageName = "foodcourt",
        )
    }

    /**
     * API 33 and later use the typed getParcelable; older versions read an untyped Parcelable and
     * safe-cast it. A missing bundle, a missing entry or a wrong type all end in the same
     * RuntimeException.
     */
    private fun unBundle() {
        val safeBundle = arguments ?: throw RuntimeException("Cannot be started without bundle.")
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            safeBundle.getParcelable(BUNDLE_EXTRAS, MallScreenData::class.java)
        } else {
            safeBundle.getParcelable<Parcelable>(BUNDLE_EXTRAS) as? MallScreenData
        }
        screenData = data ?: throw RuntimeException("Cannot be started without bundle.")
    }

    /**
     * The list stays hidden until hideError runs, which happens on a RUNNING state or when a page
     * is submitted.
     */
    private fun defaultState() {
        binding.itemsRecyclerView.visibility = View.GONE
        searchBarCallBack.setSearchBarVisibility(false)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop receiving updates once the view is
     * destroyed and binding is no longer touched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The adapter gets every state before anything else happens. A FAILED state shows the
     * full-screen error only when the adapter is empty. For example, a failure while loading page
     * 3 leaves the loaded rows in place and only updates the adapter's networkState.
     */
    private val networkStateObserver = Observer<NetworkState> { networkState ->
        pagingRVAdapter.networkState = networkState
        // Example: during the first load, RUNNING and FAILED both hide the search bar. After one
        // SUCCESS, later non-success states leave it as it is.
        if (networkState.status != MallNetworkStatus.SUCCESS && isFirstApiCall) {
            searchBarCallBack.setSearchBarVisibility(false)
        }
        when (networkState.status) {
            MallNetworkStatus.FAILED -> {
                if (pagingRVAdapter.itemCount == 0) {
                    showError(networkState.error)
                }
            }
            MallNetworkStatus.RUNNING -> {
                hideError()
            }
            MallNetworkStatus.SUCCESS -> {
                searchBarCallBack.setSearchBarVisibility(true)
                isFirstApiCall = false
            }
            else -> {} // ignore
        }
    }

    /**
     * The page-load event is logged only while isFirstApiCall is still true. The header is updated
     * on every non-null response.
     */
    private val responseObserver = Observer<CalteriaMallResponse> {
        if (it.isNotNull()) {
            calteriaMallApiSuccess.setHeader(it.info)
            if (isFirstApiCall) logCalteriaMallPageLoad(it.widgets)
        }
    }

    /**
     * Empty pages are ignored, so an empty first result leaves the list hidden or showing its
     * shimmer. A non-empty page swaps the shimmer loading widget for a LoaderWidget, so later
     * pages show a loader row.
     */
    private val listingPageObserver = Observer<PagedList<WidgetModel>> {
        if (it.isNotEmpty()) {
            pagingRVAdapter.loadingWidget =
                LoadingWidget(
                    viewTypeForBaseAdapter = "LoaderWidget",
                    disabled = false,
                    eventMeta = mapOf("widget_hashkey" to "LoaderWidget")
                )
            submitList(it)
        }
    }

    /**
     * Shows the error container first; showNetworkError then picks which error content fills it.
     */
    private fun showError(error: Throwable?) {
        binding.errorContainer.errorContextual.setVisibility(true)
        showNetworkError(error)
    }

    /**
     * Nothing is attached if listingApi is null. All three observers follow the view lifecycle,
     * not the fragment lifecycle.
     */
    private fun addObservers(
        pagedList: Observer<PagedList<WidgetModel>>
    ) {
        calteriaMallVM.listingApi?.networkState?.observe(viewLifecycleOwner, networkStateObserver)
        calteriaMallVM.listingApi?.pagedList?.observe(viewLifecycleOwner, pagedList)
        calteriaMallVM.listingApi?.response?.observe(viewLifecycleOwner, responseObserver)
    }

    /**
     * Forwards to the host activity and silently drops the click if onAttach has not run.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        if (::widgetCallback.isInitialized) {
            widgetCallback.onClick(action, resetAction)
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        if (::widgetCallback.isInitialized) {
            widgetCallback.onItemClicked(action)
        }
    }

    override fun logAnalytics(eventName: String, meta: Map<String, String?>?) {
        if (::widgetCallback.isInitialized) {
            widgetCallback.logAnalytics(eventName, meta)
        }
    }

    /**
     * Unlike the other forwards, this one has no isInitialized check, so it needs onAttach to have
     * run.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback.observable(model)
    }

    /**
     * Fixed name, independent of the funnel or the filter state.
     */
    override val pageName: String get() {
        return "CalteriaMallFragment"
    }

    /**
     * Returns the fragment's own lifecycle, not viewLifecycleOwner's.
     */
    override val lifeCycle: Lifecycle
        get() = lifecycle


    /**
     * Observers are removed before the request and re-added after it. This way the same instances
     * are never registered twice, and they attach to whatever listingApi exists once
     * getCalteriaMallWidgets returns.
     */
    private fun fetchWidgets(request: CalteriaMallListingRequest, pageName: String) {
        removeObservers()
        calteriaMallVM.getCalteriaMallWidgets(request, pageName)
        addObservers(listingPageObserver)
    }

    /**
     * Rebuilds the list if the RecyclerView has no adapter attached, and clears any error before
     * handing the page to the adapter.
     */
    private fun submitList(pagedList: PagedList<WidgetModel>) {
        val adapter = binding.itemsRecyclerView.adapter
        if (adapter == null) {
            setupRecyclerView()
        }
        hideError()
        pagingRVAdapter.submitList(pagedList)
    }

    /**
     * The early return keeps the first WidgetListAdapter, so pagingRVAdapter is never replaced
     * while an adapter is attached.
     */
    private fun setupRecyclerView() {
        with(binding.itemsRecyclerView) {
            // INFO: Prevent setting up of recyclerview again
            if (adapter != null) return

            visibility = View.VISIBLE

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Both diff checks only match when both items share one of three widget types and have
            // equal titles. A pair of any other type always compares as different, so it is
            // treated as a removal plus an insertion. Because the contents check also looks only
            // at titles, a widget whose title stays the same counts as unchanged. The shimmer
            // widget doubles as the load-more row.
            pagingRVAdapter = WidgetListAdapter(
                this@CalteriaMallFragment,
                diffUtil = object : DiffUtil.ItemCallback<WidgetModel>() {
                    override fun areItemsTheSame(
                        oldItem: WidgetModel,
                        newItem: WidgetModel
                    ): Boolean {
                        // Example: two ProductGridRowXWidget items both titled "A" give true; a
                        // ProductGridRowXWidget and a CalteriaMallImageCollection both titled "A"
                        // give false.
                        return if (oldItem is HeaderWithProductGridRowXWidget && newItem is HeaderWithProductGridRowXWidget) {
                            oldItem.title == newItem.title
                        } else if (oldItem is ProductGridRowXWidget && newItem is ProductGridRowXWidget) {
                            oldItem.title == newItem.title
                        } else if (oldItem is CalteriaMallImageCollection && newItem is CalteriaMallImageCollection) {
                            oldItem.title == newItem.title
                        } else {
                            false
                        }

                    }

                    override fun areContentsTheSame(
                        oldItem: WidgetModel,
                        newItem: WidgetModel
                    ): Boolean {
                        return if (oldItem is HeaderWithProductGridRowXWidget && newItem is HeaderWithProductGridRowXWidget) {
                            oldItem.title == newItem.title
                        } else if (oldItem is ProductGridRowXWidget && newItem is ProductGridRowXWidget) {
                            oldItem.title == newItem.title
                        } else if (oldItem is CalteriaMallImageCollection && newItem is CalteriaMallImageCollection) {
                            oldItem.title == newItem.title
                        } else {
                            false
                        }
                    }

                },
                loadMoreWidget = getShimmerLayout()
            )
            adapter = pagingRVAdapter
        }
    }

    /**
     * Maps named values onto AnalyticsExtras positions. Title and message default to null, the
     * unnamed slots are always null, and the final value is the fixed "foodcourt_load".
     */
    private fun getAnalyticsExtra(
        errorType: String,
        presentationType: String,
        source: String?,
        title: String? = null,
        message: String? = null,
        listingApi: String?
    ) = AnalyticsExtras(
        errorType,
        listingApi,
        null,
        null,
        title,
        message,
        presentationType,
        source,
        null,
        null,
        null,
        null,
        null,
        "foodcourt_load"
    )

    /**
     * Only ClosedStoreFullScreenError gets a different button, which sends the user back. Every
     * other type, listed or not, gets a retry button that calls retryNetworkCall.
     */
    private fun getActionButton(error: ServerErrorResponse.ServerError): ActionButton {
        return when (error.type) {
            "CATEGORY_PAGE_ABSENT" -> {
                ActionButton(getString(R.string.retry_label), action = {
                    retryNetworkCall()
                })
            }
            "ClosedStoreFullScreenError" -> {
                ActionButton(getString(R.string.store_closed_label), action = {
                    requireActivity().onBackPressed()
                })
            }

            "NoNetwork" -> {
                ActionButton(getString(R.string.retry_label), action = {
                    retryNetworkCall()
                })
            }
            else -> {
                ActionButton(getString(R.string.retry_label), action = {
                    retryNetworkCall()
                })
            }
        }
    }

    /**
     * Shown as a FULLSCREEN contextual error that swaps contentView for errorContainer. A null
     * error type is logged as "SystemError".
     */
    private fun showErrorSheet(error: ServerErrorResponse.ServerError, actionButton: ActionButton) {
        errorViewHolder = ErrorHandler.showContextualError(
            rootViewGroup = binding.rootLayout,
            layoutRes = R.id.contentView,
            styleRes = R.id.errorContainer,
            serverError = error,
            actionButton = actionButton,
            negativeButton = null,
            extras = getAnalyticsExtra(
                errorType = error.type ?: "SystemError",
                presentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = screenData.source,
                message = error.toString(),
                title = error.title,
                listingApi = errorLoggingConstants.storeListingApi
            )
        )
        errorViewHolder.showError()
    }

    private fun showUnknownError(throwable: Throwable?) {
        // Used when no structured server error can be parsed. The message falls back to
        // "error_message_not_found" when the throwable or its message is null, and the action
        // retries the load.
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            binding.rootLayout,
            layoutRes = R.id.contentView,
            styleRes = R.id.errorContainer,
            extras = getAnalyticsExtra(
                errorType = "SystemError",
                presentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = screenData.source,
                message = throwable?.message ?: "error_message_not_found",
                listingApi = errorLoggingConstants.storeListingApi
            ),
            action = ::retryNetworkCall
        )
        errorViewHolder.showError()
    }

    /**
     * HttpException reads the parsed body's error field, while ApiException is parsed straight
     * into a ServerError. In both cases a failed parse falls back to the unknown error.
     * UnknownHostException builds a no-network error, and any other throwable, including null,
     * shows the unknown error.
     */
    private fun showNetworkError(error: Throwable?) {
        error?.printStackTrace()
        when (error) {
            is HttpException -> {
                val errorResponse = ErrorHandler.tryParse(error)?.error
                if (errorResponse != null) {
                    showErrorSheet(errorResponse, getActionButton(errorResponse))
                } else {
                    showUnknownError(error)
                }
            }
            is ApiException -> {
                val errorResponse = ErrorHandler.tryParse(error)
                if (errorResponse != null) {
                    showErrorSheet(errorResponse, getActionButton(errorResponse))
                } else {
                    showUnknownError(error)
                }
            }
            is UnknownHostException -> {
                val noNetworkError =
                    ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL(errorLoggingConstants.storeListingApi)
                showErrorSheet(noNetworkError, getActionButton(noNetworkError))
            }
            else -> {
                showUnknownError(error)
            }
        }
    }

    /**
     * A new shimmer widget is built on each call; it is used as the load-more widget and as the
     * loading widget after a filter change.
     */
    private fun getShimmerLayout(): ShimmerLoadingWidget {
        return ShimmerLoadingWidget(layoutRes = R.layout.mall_shimmer, disabled = false)
    }

    /**
     * Example: a ProductGridRowXWidget "A" with skus s1, s2, plus a CalteriaMallImageCollection "B",
     * gives sku_ids "[s1, s2]" and widget_names "[A, B]". Null skuIds or titles appear as "null"
     * in the string.
     */
    private fun logCalteriaMallPageLoad(transformedWidgets: List<HomeScreenWidget>?) {
        val widgetIds = arrayListOf<String?>()
        val productIds = arrayListOf<String?>()
        val widgetNames = arrayListOf<String?>()
        // Every widget with a non-null view type adds to widgetIds, but names and SKUs come only
        // from the three matched types. For example, a widget of another type adds just its view
        // type.
        transformedWidgets?.forEach { widget ->
            if (widget.viewTypeForBaseAdapter.isNotNull()) {
                widgetIds.add(widget.viewTypeForBaseAdapter)
            }
            when (widget) {
                is ProductGridRowXWidget -> {
                    widget.items()?.forEach {
                        productIds.add(it.skuId)
                    }
                    widgetNames.add(widget.title)
                }
                is HeaderWithProductGridRowXWidget -> {
                    widget.items()?.forEach {
                        productIds.add(it.skuId)
                    }
                    widgetNames.add(widget.title)
                }
                is CalteriaMallImageCollection -> {
                    widgetNames.add(widget.title)
                }
                else -> {}
            }
        }
        // A null or empty widget list still logs the event, with each meta value set to "[]".
        logAnalytics(
            AnalyticsEvent.DM_PAGE_LOAD.value,
            meta = mapOf(
                "widget_ids" to widgetIds.toString(),
                "sku_ids" to productIds.toString(),
                "widget_names" to widgetNames.toString()
            )
        )
    }

    /**
     * Removal targets whatever listingApi exists now, which is the one the observers were attached
     * to before a new fetch replaces it.
     */
    private fun removeObservers() {
        calteriaMallVM.listingApi?.pagedList?.removeObserver(listingPageObserver)
        calteriaMallVM.listingApi?.networkState?.removeObserver(networkStateObserver)
        calteriaMallVM.listingApi?.response?.removeObserver(responseObserver)
    }

    /**
     * Once filterStorePage has run, filterRequest is sent and the request built here is dropped.
     * Without a filter, a null skuMetaString falls back to the fixed string shown here rather than
     * the empty string used in onActivityCreated.
     */
    private fun retryNetworkCall() {
        val request = CalteriaMallListingRequest(
            location = screenData.location,
            taskId = globalCartDatabaseWrapper.taskReferenceId,
            userId = screenData.userId,
            skuMetaString = screenData.skuMetaString
                ?: "skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=",
            funnelId = "GRID_Food",
            supportedWidgetTypes = CalteriaMallListingRequest.CALTERIA_MALL_LISTING_WIDGETS,
        )
        fetchWidgets(
            request = filterRequest ?: request,
            pageName = "foodcourt",
        )
    }

    /**
     * Called on RUNNING states and on each submitted page, so a retry or a new page clears a
     * full-screen error.
     */
    private fun hideError() {
        binding.errorContainer.errorContextual.setVisibility(false)
        binding.contentView.setVisibility(true)
        binding.itemsRecyclerView.setVisibility(true)
    }

    /**
     * Clears the view model data, then fetches with the veg flag and remembers that request for
     * retries. It then resets the adapter to the shimmer with an empty list and marks the next
     * load as a first load, so the search bar hides again and the page load is logged again.
     */
    fun filterStorePage(isVeg: Boolean) {
        calteriaMallVM.clearPreviousData()
        fetchWidgets(
            request = CalteriaMallListingRequest(
                location = screenData.location,
                taskId = globalCartDatabaseWrapper.taskReferenceId,
                userId = screenData.userId,
                skuMetaString = screenData.skuMetaString ?: "",
                funnelId = "GRID_Food",
                supportedWidgetTypes = CalteriaMallListingRequest.CALTERIA_MALL_LISTING_WIDGETS,
                filterVeg = isVeg
            ).also { filterRequest = it },
            pageName = "foodcourt",
        )
        // Replaces the LoaderWidget that listingPageObserver set for the previous result.
        pagingRVAdapter.loadingWidget = getShimmerLayout()
        pagingRVAdapter.submitList(null)
        isFirstApiCall = true
    }

    companion object {
        /**
         * The key shared by newInstance when writing the arguments and unBundle when reading them.
         */
        const val BUNDLE_EXTRAS = "data_for_starting_store_fragment"
        const val TAG = "CalteriaMallFragment"

        @JvmStatic
        fun newInstance(storeScreenData: MallScreenData): CalteriaMallFragment {
            return CalteriaMallFragment().also {
                val safeBundle = Bundle()
                safeBundle.putParcelable(BUNDLE_EXTRAS, storeScreenData)
                it.arguments = safeBundle
            }
        }
    }

}

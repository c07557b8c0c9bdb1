/*
 * Shows a store category screen built from two RecyclerViews in the recycler_pair layout: listOne
 * carries the widget list, and listTwo gets the subcategory tile scroll tracking and a bottom
 * margin. onViewCreated sets things up in a fixed order: bind, build the widget adapter, read the
 * parcelled screen data, set up the lists, fill the tiles, then collect view model events. Each
 * event is routed to SubcategoryV3ViewClass or to the LiveData observer helpers. Click and
 * analytics callbacks go either to the host activity's WidgetCallback or to the view model.
 * onAttach must inject the factory before the view model is first read in onCreate.
 */
package `in`.calteria.store.storeCategoryV3.fragment

import com.calteria.user.R
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.action.ScreenAction
import analytics.SkuViewed
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeScrollEvents
import app.ui.binding.RecyclerPairBinding
import `in`.core.model.FSSAI
import `in`.core.model.LoadingWidget
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.utils.putKeys
import `in`.calteria.profile.error.HttpErrorParser
import `in`.calteria.revampedageverification.finalverification.di.ViewModelFactory
import `in`.calteria.store.data.CategoryFragmentScreenData
import `in`.calteria.store.storeCategoryV3.adapter.StoreCategoryV3RVAdapter
import `in`.calteria.store.storeCategoryV3.interfaces.ISubCategoryV3Callback
import `in`.calteria.store.storeCategoryV3.utils.SubcategoryV3ViewCallback
import `in`.calteria.store.storeCategoryV3.utils.SubcategoryV3ViewClass
import `in`.calteria.store.storeCategoryV3.viewModel.StoreCategoryV3Events
import `in`.calteria.store.storeCategoryV3.viewModel.StoreCategoryV3ViewModel
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity
import logging.CrashlyticsLogger
import json.adapters.WidgetModel
import io.reactivex.Observable
import home.recycling.FilteredViewPool
import home.recycling.RecycledPools
import retrofit2.HttpException
import widget.TrackingEvent
import widget.WidgetCallback
import home.widget.list.WidgetListAdapter
import javax.inject.Inject

/**
 * Acts as its own WidgetCallback for the widget adapter, and as the callback for the tiles adapter
 * and the view helper.
 */
class StoreCategoryV3Fragment :
    Fragment(R.layout.recycler_pair),
    ISubCategoryV3Callback,
    SubcategoryV3ViewCallback,
    WidgetCallback {

    /**
     * Holds the binding only between onViewCreated and onDestroyView; at other times it is null,
     * so the binding and list getters below fall back to null, 0 or (-1, -1).
     */
    private var _binding: RecyclerPairBinding? = null
    private val binding: RecyclerPairBinding?
        get() = _binding
    /**
     * Assigned only in setupRecyclerView, and only when listOne exists and has no adapter yet; any
     * read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mWidgetAdapter: WidgetListAdapter
    /**
     * Set by readBundleData in onViewCreated; the error handlers and
     * getSubCategoryFragmentScreenData read it and throw if it is read before then.
     */
    private lateinit var screenData: CategoryFragmentScreenData

    /**
     * Injected in onAttach only when the host is a StoreCategoryRevampActivity; under any other
     * host, the viewModel lookup in onCreate throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set under the same host check as the factory; every method that forwards to the host relies
     * on it.
     */
    private lateinit var widgetCallback: WidgetCallback

    private val mTilesAdapter: StoreCategoryV3RVAdapter by fastLazy {
        StoreCategoryV3RVAdapter(this)
    }

    private val subcategoryV3ViewClass: SubcategoryV3ViewClass by lazy {
        SubcategoryV3ViewClass(this)
    }

    /**
     * Scoped to this fragment; the first read happens in onCreate through setupViewModelInit, so
     * the factory must already be injected.
     */
    private val viewModel: StoreCategoryV3ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(
                StoreCategoryV3ViewModel::class.java
            )
    }

    /**
     * Observes both streams of the current listing against the view lifecycle and hands each
     * update back to the view model; if listing is null, nothing is observed. Runs only in
     * response to an AddObservers event.
     */
    private fun addObserver() {
        viewModel.listing?.networkState?.observe(viewLifecycleOwner) {
            viewModel.handleNetworkState(it)
        }
        viewModel.listing?.pagedList?.observe(viewLifecycleOwner) {
            viewModel.handlePagedWidgetList(it)
        }
    }

    /**
     * Collects the order tags, funnel id, category and page id from the screen data into tab-click
     * analytics attributes.
     */
    private fun getAnalyticsData(): Map<String, String> {
        val screenData = getSubCategoryFragmentScreenData()
        return listOf(
                "order_tag" to screenData.taskSession.tag,
                "order_subtag" to screenData.taskSession.subTag,
                "funnel_id" to screenData.taskSession.funnelId,
                "global_tag" to screenData.taskSession.globalTag,
                "category" to screenData.category,
                "page_name" to screenData.pageId,
            ).putKeys()
    }

    /**
     * Routes each view model event to a helper call that needs the widget adapter, or to the
     * observer helpers; the when covers each listed event type.
     */
    private fun handleFlowEvents(event: StoreCategoryV3Events) {
        when (event) {
            is StoreCategoryV3Events.SubCategoryV3SuccessEvent -> {
                subcategoryV3ViewClass.showWidgets(
                    event.widgets,
                    event.isFirstPageNumber,
                    mWidgetAdapter
                )
            }
            is StoreCategoryV3Events.ShowLoadingState -> {
                subcategoryV3ViewClass.showLoadingState(mWidgetAdapter)
            }

            is StoreCategoryV3Events.ShowShimmerState -> {
                subcategoryV3ViewClass.showShimmerState(mWidgetAdapter)
            }

            is StoreCategoryV3Events.HideErrorStateEvent -> {
                subcategoryV3ViewClass.hideErrorState()
            }

            is StoreCategoryV3Events.SetNetworkState -> {
                subcategoryV3ViewClass.setNetworkState(event.networkState, mWidgetAdapter)
            }

            is StoreCategoryV3Events.HideWidgets -> {
                subcategoryV3ViewClass.hideWidgets()
            }

            is StoreCategoryV3Events.AddObservers -> {
                addObserver()
            }

            is StoreCategoryV3Events.RemoveObservers -> {
                removeObservers()
            }
        }
    }

    /**
     * Needs mWidgetAdapter from setupRecyclerView and screenData from readBundleData, so it must
     * run after both; if the binding is gone, only the adapter setup call is made.
     */
    private fun initSubCategoryRVs() {
        subcategoryV3ViewClass.setupSubCategoryV3RVs(mTilesAdapter, mWidgetAdapter)
        binding?.listTwo?.let { listTwo ->
            subcategoryV3ViewClass.handleBottomMargin(
                listTwo,
                resources.getDimensionPixelSize(R.dimen.margin_96)
            )
            subcategoryV3ViewClass.sendSubCategoryTilesScrollEvent(
                listTwo,
                widgetCallback,
                screenData.category
            )
        }
    }

    /**
     * From API 33 (TIRAMISU) it uses the typed getParcelable; on older versions it casts the
     * result. A missing bundle, a missing key or a wrong type gives null, and the !! then throws.
     */
    private fun readBundleData() {
        val screenData: CategoryFragmentScreenData? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    SCREEN_DATA,
                    CategoryFragmentScreenData::class.java
                )
            } else {
                (bundle.getParcelable(SCREEN_DATA) as? CategoryFragmentScreenData)
            }
        }
        this.screenData = screenData!!
    }

    /**
     * Detaches both observers and drops the listing. After this, addObserver does nothing until
     * listing is assigned again.
     */
    private fun removeObservers() {
        viewModel.listing?.networkState?.removeObservers(viewLifecycleOwner)
        viewModel.listing?.pagedList?.removeObservers(viewLifecycleOwner)
        viewModel.listing = null
    }

    /**
     * All three widget layouts share one FilteredViewPool, capped at 10 loading views, 15 tile
     * views and 10 footer views.
     */
    private fun setupRecyclerView() {
        val viewPool = FilteredViewPool(TAG)
        viewPool.addViewType(R.layout.activity_footer)
        viewPool.addViewType(R.layout.widget_od_tile_l0)
        viewPool.addViewType(R.layout.widget_od_loading_l0)
        viewPool.applyMaxRecycledViews(
            listOf(
                R.layout.widget_od_loading_l0 to RECYCLER_VIEW_POOL_SIZE_WIDGET,
                R.layout.widget_od_tile_l0 to RECYCLER_VIEW_POOL_SIZE_ITEM,
                R.layout.activity_footer to RECYCLER_VIEW_POOL_SIZE_WIDGET,
            )
        )
        // Lazy, but read once the WidgetListAdapter below is built, so it is only skipped when the
        // early return is taken.
        val pools by fastLazy {
            RecycledPools().also {
                it.putViewPool(R.layout.widget_od_loading_l0, viewPool)
                it.putViewPool(R.layout.widget_od_tile_l0, viewPool)
                it.putViewPool(R.layout.activity_footer, viewPool)
            }
        }
        binding?.listOne?.apply {
            // Keeps an existing adapter, so a second call on the same view neither rebuilds
            // mWidgetAdapter nor resets the pool.
            if (adapter != null) {
                return
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mWidgetAdapter = WidgetListAdapter(
                this@StoreCategoryV3Fragment,
                object : DiffUtil.ItemCallback<WidgetModel>() {
                    // Only FSSAI pairs (compared by fssai) and StoreAddressWidget pairs (compared
                    // by merchantInfo) can match; any other pair is treated as a different item,
                    // so DiffUtil replaces those rows on every list update. For example, two FSSAI
                    // widgets with equal fssai keep their row.
                    override fun areItemsTheSame(
                        oldItem: WidgetModel,
                        newItem: WidgetModel
                    ) =
                        when {
                            oldItem is FSSAI && newItem is FSSAI -> oldItem.fssai == newItem.fssai
                            oldItem is StoreAddressWidget && newItem is StoreAddressWidget -> oldItem.merchantInfo == newItem.merchantInfo
                            else -> false
                        }
                    // Uses the same rules as the item check, so matched widgets are also treated
                    // as unchanged and are not rebound.
                    override fun areContentsTheSame(
                        oldItem: WidgetModel,
                        newItem: WidgetModel
                    ) = when {
                        oldItem is FSSAI && newItem is FSSAI -> oldItem.fssai == newItem.fssai
                        oldItem is StoreAddressWidget && newItem is StoreAddressWidget -> oldItem.merchantInfo == newItem.merchantInfo
                        else -> false
                    }
                },
                if (activity is StoreCategoryRevampActivity)
                    ShimmerLoadingWidget(R.layout.widget_od_shimmer_l0, disabled = false)
                else LoadingWidget("LoaderWidget", false),
                pools
            )
            // Attaches the shared pool so listOne reuses views within the caps set above.
            setRecycledViewPool(viewPool)
            adapter = mWidgetAdapter
        }
    }

    private fun setupViewModelInit() {
        viewModel.setupISubCategoryV3Callback(this)
        viewModel.setLifecycle(this)
    }

    override fun handleOnItemClickAction(action: HomeScreenAction) {
        widgetCallback.onItemClicked(action)
    }

    override fun handleWidgetOnClickAction(
        action: ScreenAction,
        resetAction: () -> Unit
    ) {
        widgetCallback.onClick(action, resetAction)
    }

    override fun httpParser(exception: HttpException): ServerError? {
        return HttpErrorParser.tryParse(exception)
    }

    override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
        viewModel.logAnalytics(eventName, data)
    }

    override fun logAnalyticsHandler(eventName: String, data: Map<String, String>?) {
        widgetCallback.logAnalytics(eventName, data)
    }

    override fun logSpSkuViewedEvent(
        screenAdapterPosition: Int,
        itemSet: LinkedHashSet<SkuViewed>,
        additionalInfoMap: Map<String, String>,
        adapterDataSet: Map<String, String>?,
        checkForValidatedPod: Boolean
    ) {
        subcategoryV3ViewClass.logSpSkuViewedEvent(
            screenAdapterPosition,
            itemSet,
            additionalInfoMap,
            adapterDataSet,
            checkForValidatedPod
        )
    }

    override fun logSpTabClickedEvent(
        tabName: String?,
        tabGroup: String?,
        screenAdapterPosition: Int
    ) {
        subcategoryV3ViewClass.logSpTabClickedEvent(
            tabName,
            tabGroup,
            screenAdapterPosition,
            getAnalyticsData()
        )
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return widgetCallback.observable(model)
    }

    /**
     * Injection and the host callback happen together and only under the revamp activity; the
     * Crashlytics info log is written under any host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StoreCategoryRevampActivity) {
            // The cast relies on StoreCategoryRevampActivity implementing WidgetCallback.
            widgetCallback = context as WidgetCallback
            context.storeComponent.inject(this)
        }
        CrashlyticsLogger.infoTagged(TAG, "onAttach")
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        viewModel.onClickActionHandler(action, resetAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModelInit()
    }

    /**
     * Clears the binding first, then detaches the LiveData observers; viewLifecycleOwner is still
     * readable at this point in onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        removeObservers()
    }

    override fun onItemClicked(action: HomeScreenAction) {
        viewModel.onItemClickHandler(action)
    }

    /**
     * The order matters: initSubCategoryRVs needs both the adapter and the screen data, and the
     * tile data must be loaded before scrolling to the preselected tile.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RecyclerPairBinding.bind(view)
        setupRecyclerView()
        readBundleData()
        initSubCategoryRVs()
        updateSubCategoryTilesData()
        scrollTilesToPreSelectedItem()
        addSubCategoryV3EventFlowObserver()
    }

    /**
     * Hides listOne, shows the error with the screen's source and page id, then clears the widget
     * adapter so stale widgets are not left behind.
     */
    override fun showKnownError(
        error: ServerError,
        errorActionText: ActionButton?
    ) {
        binding?.listOne?.setVisibility(false)
        subcategoryV3ViewClass.showKnownError(
            error = error,
            errorActionText = errorActionText,
            source = screenData.source,
            pageId = screenData.pageId
        )
        subcategoryV3ViewClass.clearAdapter(mWidgetAdapter)
    }

    /**
     * Same sequence as the known-error case, but it also passes the throwable and the retry action
     * to the helper.
     */
    override fun showUnknownError(
        throwable: Throwable?,
        error: ServerError?,
        errorActionText: String?,
        action: () -> Unit
    ) {
        binding?.listOne?.setVisibility(false)
        subcategoryV3ViewClass.showUnknownError(
            throwable = throwable,
            error = error,
            errorActionText = errorActionText,
            action = action,
            source = screenData.source,
            pageId = screenData.pageId
        )
        subcategoryV3ViewClass.clearAdapter(mWidgetAdapter)
    }

    companion object {

        const val TAG = "StoreCategoryV3Fragment"
        /**
         * Maximum pooled views per layout type, passed to applyMaxRecycledViews in
         * setupRecyclerView.
         */
        private const val RECYCLER_VIEW_POOL_SIZE_ITEM = 15 // R.layout.widget_od_tile_l0
        private const val RECYCLER_VIEW_POOL_SIZE_WIDGET =
            10 // R.layout.widget_od_loading_l0, R.layout.activity_footer
        /**
         * Bundle key shared by newInstance and readBundleData.
         */
        private const val SCREEN_DATA = "SCREEN_DATA"

        /**
         * Builds the fragment with the screen data parcelled into its arguments, which is the form
         * readBundleData expects.
         */
        @JvmStatic
        fun newInstance(screenData: CategoryFragmentScreenData): StoreCategoryV3Fragment {
            val fragment = StoreCategoryV3Fragment()

            val bundle = Bundle()
            bundle.putParcelable(SCREEN_DATA, screenData)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Collects in the view lifecycle scope, so collection stops when the view is destroyed; it is
     * not limited to the started state.
     */
    private fun addSubCategoryV3EventFlowObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.storeCategoryV3EventFlow.collect { event ->
                handleFlowEvents(event)
            }
        }
    }

    private fun scrollTilesToPreSelectedItem() {
        subcategoryV3ViewClass.scrollTilesToPreSelectedItem()
    }

    /**
     * Loads the tiles straight from the parcelled subcategory info.
     */
    private fun updateSubCategoryTilesData() {
        mTilesAdapter.updateData(screenData.subCategoryInfo)
    }

    /**
     * Returns the interface's default value unchanged.
     */
    override val audioManager: AudioManager? get() {
        return super.audioManager
    }

    /**
     * Gives a snapshot copy of the adapter's current list, or null when currentList is null.
     */
    override fun getDataSet(): List<WidgetModel>? {
        return mWidgetAdapter.currentList?.toList()
    }

    /**
     * Falls back to (-1, -1) when the view or listOne is absent.
     */
    override fun getFirstAndLastCompletelyVisiblePosition(): VisibleRange {
        return binding?.listOne?.getVisibleRange() ?: VisibleRange(-1, -1)
    }

    override val globalAnalyticsAttributes: Map<String, String>? get() {
        return super.globalAnalyticsAttributes
    }

    /**
     * Reads the count from listOne's attached adapter, or 0 when there is no view or no adapter.
     */
    override fun getItemCount(): Int {
        return binding?.listOne?.adapter?.itemCount ?: 0
    }

    /**
     * Hands out the host's lifecycle rather than this fragment's.
     */
    override val lifeCycle: Lifecycle? get() {
        return widgetCallback.lifeCycle
    }

    override val mediaFactory: VideoFactory? get() {
        return super.mediaFactory
    }

    override val pageName: String get() {
        return widgetCallback.pageName
    }

    override fun getScreenData(): CategoryFragmentScreenData {
        return getSubCategoryFragmentScreenData()
    }

    /**
     * Fixed at 0.8 for this screen.
     */
    override val screenWidthMultiplier: Float get() {
        return 0.8f
    }

    /**
     * Gives scroll events for listOne, or null when there is no view.
     */
    override fun getScrollInfo(): Observable<Int>? {
        return binding?.listOne?.observeScrollEvents()
    }

    override fun getSubCategoryFragmentScreenData(): CategoryFragmentScreenData {
        return screenData
    }

    /**
     * Returns null outside the view lifecycle.
     */
    override fun getViewBinding(): RecyclerPairBinding? {
        return _binding
    }
}

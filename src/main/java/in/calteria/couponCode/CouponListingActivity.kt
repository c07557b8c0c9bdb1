/*
 * Shows the coupon widgets for one task and invoice, lets the user switch coupon tabs and apply a
 * listed or typed coupon, and returns the chosen coupon id to the activity that launched it. State
 * lives in a Mobius loop driven by BaseCalteriaActivity: init() and update() supply the logic, and
 * effectHandler hands effects to CouponListingEffectHandler together with the injected repository
 * and cart wrapper. View effects come back through render to CouponListingViewRenderer, which
 * calls the show and hide methods here. Clicks from the adapter reach onItemClicked and onClick
 * and become events through postEvent. The screen data travels in the intent extra written by
 * start(), and the injected fields are lateinit, so setup() must have run before anything reads
 * them.
 */
package `in`.calteria.couponCode

import com.calteria.user.R
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.UserSession
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import `in`.core.CouponListingPageRefreshAction
import `in`.core.arch.BaseCalteriaActivity
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.couponCode.adapter.CouponCodeRVAdapter
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.viewmodel.CouponListingModel
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.action.CouponApplyClickAction
import `in`.calteria.home.action.CouponManualApplyClickAction
import `in`.calteria.home.action.CouponTagChangeAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.util.performance.PerformanceLogger
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import app.feedback.action.ScreenAction
import app.ui.binding.ShimmerPlaceholderBinding
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.CrashlyticsLogger
import logging.AppLogger
import json.adapters.WidgetModel
import retrofit2.HttpException
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * CouponListingView is the contract the renderer drives, and WidgetCallback is how
 * CouponCodeRVAdapter reports widget clicks back to this activity.
 */
class CouponListingActivity :
    BaseCalteriaActivity<CouponListingModel, CouponListingEvent, CouponListingEffect, CouponListingViewEffect>(),
    AnalyticsInterface, CouponListingView, WidgetCallback,
    AnalyticsLogger {

    @Inject
    lateinit var actionPerformer : ActionPerformer

    /**
     * Page-load timing for the list: it starts at the top of onCreate, is marked when onCreate
     * ends, and stops at the first layout of the list after a render or in error mode inside
     * showError.
     */
    val performanceLogger = PerformanceLogger("coupon_list_page")
    @Inject
    lateinit var couponListingRepository: CouponListingRepository
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    /**
     * One container is shared by the scroll timers and the cart database module. onStop clears it,
     * so pending timers and subscriptions are cancelled while it stays usable after a restart.
     * onDestroy disposes it, and from then on RxJava disposes anything added at once.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Assigned only in setupViewBinding; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShimmerPlaceholderBinding
    private val viewRenderer by fastLazy {
        CouponListingViewRenderer(this)
    }
    /**
     * Feeds only the Dagger module. A missing extra, or one of another type (which the as? cast on
     * older APIs turns into null), gives a null funnel id and an empty Addresses().
     */
    private val couponListingScreenData: CouponListingScreenData? by fastLazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.intent.getParcelableExtra(
                COUPON_LISTING_SCREEN_DATA,
                CouponListingScreenData::class.java
            )
        } else {
            this.intent.getParcelableExtra<Parcelable>(
                COUPON_LISTING_SCREEN_DATA
            ) as? CouponListingScreenData
        }
    }
    /**
     * Built when the activity is constructed, with this activity as its WidgetCallback, so widget
     * clicks flow to onItemClicked and onClick.
     */
    private val couponWidgetsAdapter = CouponCodeRVAdapter(this)
    override var pageId: String = PAGE_ID
    /**
     * Set only in parseExtras after the screen data is found; logAnalytics and the error helpers
     * read it.
     */
    override lateinit var source: String

    /**
     * Built once, on first access from setup(). The ActionPerformerModule gets PAGE_ID, this
     * activity, the funnel id and the selected address.
     */
    private val daggerCouponListingComponent by lazy {
        DaggerCouponListingComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .actionPerformerModule(ActionPerformerModule(PAGE_ID, this, couponListingScreenData?.funnelId, couponListingScreenData?.selectedAddress?:Addresses()))
            .couponListingModule(CouponListingModule())
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    this,
                    compositeDisposable
                )
            )
            .build()
    }

    /**
     * Throttles the back icon. A click counts only if 400 ms have passed since the last accepted
     * one: accepted at 1000, a click at 1300 is dropped (300 < 400) and one at 1450 goes through.
     */
    private fun handleBackPress() {
        binding.icon.setOnClickListener(object : View.OnClickListener {
            private val throttleTime = 400L
            private var lastClickTime: Long = 0
            override fun onClick(view: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
                onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Adds a one-shot listener that removes itself on the next global layout and then stops
     * page-load tracing. render calls this each time, so every render arms exactly one new
     * listener.
     */
    private fun observeRecyclerView() {
        binding.loadingHeader.primaryList.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.loadingHeader.primaryList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                performanceLogger.stopPageLoadTracing(binding.loadingHeader.primaryList)
            }
        })
    }

    /**
     * Compares the adapter's current data with the new items, leaving out CouponEntryWidgetModel
     * entries, but the adapter still receives the full unfiltered list. The early return happens
     * only when the lists deep-equal and items is empty.
     */
    private fun setCouponWidgets(items: List<HomeScreenWidget>) {
        val oldList: List<HomeScreenWidget?> = couponWidgetsAdapter.dataSet as List<HomeScreenWidget?>
        val newList = items.filterNot { it is CouponEntryWidgetModel }
        val isSameList = oldList.deepEqualTo(newList)
        if(isSameList  && items.isEmpty()){
            AppLogger.i("Not setting widgets in Coupon Listing since data is same.")
            return
        }
        AppLogger.i("Setting data to coupon widgets adapter.")
        couponWidgetsAdapter.setData(items)
        // First-use interrupt: it launches only if the response marks FTUE eligibility, the config
        // exists, this session id is not yet recorded, and fewer sessions are recorded than
        // displayCount. With displayCount 3 and two other sessions recorded it launches; with
        // three it does not.
        if (currentModel.response?.ftue?.eligibility == true) {
            val userSession = UserSession.getInstance()
            val firedSession = userSession.categoryCouponFtueCount
            val demandShapeFtue = ConfigPreferences.getCategoryCouponFtue()
            if (demandShapeFtue != null && !firedSession.contains(ChatApplication.getSessionId()) && firedSession.size < demandShapeFtue.displayCount) {
                FtueCouponInterruptWrapper.startObveTecActivity(this, demandShapeFtue)
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.loadingHeader.primaryList) {
            // A vertical, non-reversed layout. The scroll tracker casts whatever layout manager is
            // set here to LinearLayoutManager.
            layoutManager = PerformanceLoggerLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = couponWidgetsAdapter
        }
    }

    private fun trackRecyclerViewScroll() {
        with(binding.loadingHeader.primaryList) {
            // Removes earlier listeners so that calling this again does not stack duplicate scroll
            // loggers.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var scrollEndTime: Long? = null
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Every time scrolling settles, the end time is recorded again and a
                    // one-second main-thread timer is scheduled. Only a timer whose end time is
                    // still the latest can pass the check in onComplete.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollEndTime = System.currentTimeMillis()
                        compositeDisposable.add(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe { onComplete() })
                    }
                }

                private fun onComplete() {
                    val recyclerView = binding.loadingHeader.primaryList
                    scrollEndTime?.let { endTime ->
                        val currentTime = System.currentTimeMillis()
                        val timeDifference = currentTime - endTime
                        // The gap must exceed 1000 ms and the list must still be idle. Example:
                        // idle at 0 and again at 600; the first timer fires near 1000 and sees
                        // about 400 ms from 600, so it skips; the second fires near 1600 and may
                        // log.
                        if (timeDifference > MS_1000 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            val totalScroll = recyclerView.adapter?.itemCount?.toString() ?: ""
                            // The last fully visible position plus one. When nothing is fully
                            // visible the position is NO_POSITION (-1), so this reports "0".
                            val totalNoOfWidgetViewed = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition().plus(
                                1
                            ).toString()
                            logAnalytics(
                                AnalyticsEvent.PAGE_SCROLL_EVENT.getValue(), mapOf(
                                    "scroll_direction" to "top_to_bottom",
                                    "total_no_of_widget" to totalScroll,
                                    "total_no_of_widget_viewed" to totalNoOfWidgetViewed
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the coupon id to the caller under COUPON_EXTRA_DATA with RESULT_OK and closes the
     * screen.
     */
    override fun dismissScreen(couponId: String) {
        val intent = Intent()
        intent.putExtra(COUPON_EXTRA_DATA, couponId)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Reads the injected repository and cart wrapper, so injection in setup() has to come first.
     */
    override fun effectHandler(consumer: Consumer<CouponListingViewEffect>): ObservableTransformer<CouponListingEffect, CouponListingEvent> {
        return CouponListingEffectHandler.createEffectHandler(
            couponListingRepository,
            consumer,globalCartDatabaseWrapper
        )
    }

    /**
     * Adds the invoice id, task id and selected tab tag to the caller's properties. It posts the
     * event into the loop, so logging goes through the effect handler.
     */
    override fun logAnalytics(eventName: String, properties: Map<String,String?>?) {
        val metaInfo = mapOf(
            "invoice_id" to currentModel.couponListingScreenData.invoiceId, "task_id" to currentModel.couponListingScreenData.taskReferenceId,
            "coupon_id_type" to currentModel.selectedTabTag
        )
        postEvent(LogAnalyticsEvent(eventName, properties.addValueNullable(metaInfo), source, pageId))
    }

    @Suppress("Detekt.NotImplementedDeclaration")
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        TODO("Not yet implemented")
    }

    /**
     * Handles the return from the product list that onItemClicked opens with
     * REQUEST_SMART_LIST_PAGE. If that screen returns OK and reports the cart as modified, this
     * screen closes with RESULT_RELOAD_CP_OPEN_CLP instead of a coupon id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SMART_LIST_PAGE
            && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra(CART_MODIFIED,false) == true ){
            setResult(RESULT_RELOAD_CP_OPEN_CLP)
            finish()
        }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // Only the page-refresh action is handled here; any other action is ignored and
        // resetAction is not called.
        when(action) {
            is CouponListingPageRefreshAction -> {
                postEvent(RefreshCouponListingPageEvent)
            }
        }
    }

    override fun onCouponCodeValidationFailed(
        dialog: CouponAlertData,
        isCouponTabCheckingForValidCoupons: Boolean,
    ) {
        // Shows the alert for the last coupon the model validated, marked NOT_APPLICABLE, and then
        // clears the typed code in the adapter.
        CouponAlertDialogHelper.createAndShowCouponAlertDialog(
            dialog,
            this,
            isCouponTabCheckingForValidCoupons,
            this,
            currentModel.lastValidatedCouponID,
            CouponCodeStatus.NOT_APPLICABLE,
        )
        couponWidgetsAdapter.clearCouponCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts timing before super.onCreate, so all the work the base class does in onCreate
        // falls inside the measured span. The lines after super read binding, so setupViewBinding
        // has to run within super.onCreate.
        performanceLogger.startPageLoadTracing()
        super.onCreate(savedInstanceState)
        setupRecyclerView()
        handleBackPress()
        trackRecyclerViewScroll()
        performanceLogger.onCreateComplete(binding.root)
    }

    override fun onDestroy() {
        // Disposes before the superclass teardown so no timer or cart subscription fires into a
        // destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Turns adapter actions into loop events. Both apply actions carry the task reference id from
     * the model. ProductListAction is passed REQUEST_SMART_LIST_PAGE, the same code
     * onActivityResult checks.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        if(action is CouponTagChangeAction){
            postEvent(TabClickEvent(action.tag, action.position))
            postEvent(
                LogAnalyticsEvent(
                    AnalyticsEvent.COUPON_PAGE_TYPE_SWITCHED.getValue(),
                    mapOf<String, String?>(
                        "coupon_filter_clicked" to action.tag,
                        "invoice_id" to currentModel.couponListingScreenData.invoiceId,
                        "task_id" to currentModel.couponListingScreenData.taskReferenceId
                    ),
                        source = source,
                    pageId = pageId
                )
            )
        }else if(action is CouponApplyClickAction){
            postEvent(ClickApplyEvent(currentModel.couponListingScreenData.taskReferenceId, action.couponId, action.couponCode))

        }else if( action is CouponManualApplyClickAction){
            postEvent(ClickApplyEventForManualCode(currentModel.couponListingScreenData.taskReferenceId,action.couponCode))
        }else if(action is ProductListAction){
            actionPerformer.perform(action, position = REQUEST_SMART_LIST_PAGE)
        }
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    /**
     * Reads the screen data on its own path. If it is missing or of the wrong type, it logs a
     * Crashlytics warning and finishes before source is assigned.
     */
    override fun parseExtras() {
        val couponListingScreenData: CouponListingScreenData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getParcelableExtra(
                    COUPON_LISTING_SCREEN_DATA,
                    CouponListingScreenData::class.java
                )
            } else {
                this.intent.getParcelableExtra<Parcelable>(COUPON_LISTING_SCREEN_DATA) as? CouponListingScreenData
            }
        if (couponListingScreenData == null) {
            CrashlyticsLogger.warning("Invalid CouponListingScreenData while starting Coupon Listing Activity")
            finish()
            return
        }
        source = couponListingScreenData.source
    }

    override fun setupViewBinding() {
        // The inflated layout holds every state this screen switches between: the list under
        // loadingHeader, errorState, emptyState and shimmerLayout.
        binding = ShimmerPlaceholderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Shows the list, sets the widgets, and logs a page-load event tagged "Page refresh" with the
     * tab values joined by commas. Any eventMeta from the response is added on top.
     */
    override fun showCouponsList(widgets: List<HomeScreenWidget>) {
        binding.loadingHeader.root.setVisibility(true)
        setCouponWidgets(widgets)
        logAnalytics(AnalyticsEvent.COUPON_PAGE_LOADED.getValue(), mapOf(
            "widget_type" to "coupon_widget",
            "coupon_count_available" to currentModel.couponAvailableCount().toString(),
            "coupon_count_unavailable" to currentModel.couponUnavailableCount().toString(),
            "coupon_ids" to currentModel.couponIds,
            "coupon_filter_shown" to currentModel.response?.tags?.map{
                it.value
            }?.joinToString(separator = ","),
            "page_load_source" to "Page refresh",
            "coupon_ids_available" to currentModel.availableCouponIds.toString(),
            "coupon_ids_unavailable" to currentModel.unAvailableCouponIds.toString()).addValueNullable(currentModel.response?.eventMeta))
    }

    override fun showError(throwable: Throwable?) {
        // Ends page-load timing as an error, then shows both the content area and the error view.
        performanceLogger.stopPageLoadErrorTracing()
        binding.loadingHeader.root.setVisibility(true)
        binding.errorState.root.setVisibility(true)
        val couponEntryWidget: HomeScreenWidget = CouponEntryWidgetModel()
        // Puts only the coupon entry widget into the list, so a code can still be typed while the
        // error shows.
        setCouponWidgets(listOf(couponEntryWidget))

        // The retry button posts the same refresh event as CouponListingPageRefreshAction.
        val actionButton = ActionButton(getString(R.string.retry_label)) { postEvent(
            RefreshCouponListingPageEvent)
        }
        // An HttpException with a parsed server error takes the known-error path. One whose body
        // does not parse, and any other throwable, takes one of the two unknown-error overloads.
        if (throwable is HttpException) {
            val errorResponse = ErrorHandler.tryParse(throwable)
            if (errorResponse?.error != null ) {
                showKnownError(
                    binding.root,
                    R.id.error_state, R.id.error_state,
                    errorResponse.error, actionButton
                )
            } else {
                showUnknownError(
                    binding.root,
                    R.id.error_state, R.id.error_state,
                    errorResponse?.error, actionButton.action
                )
            }
        } else {
            showUnknownError(
                binding.root, R.id.error_state, R.id.error_state, throwable, "",
                actionButton.action
            )
        }
        // These three lines run on every branch, after the ErrorHandler call.
        binding.errorState.title.setText(R.string.something_went_wrong)
        binding.errorState.subContent.setText(R.string.try_again)
        binding.errorState.icon.setImageResource(R.drawable.ic_error_handler_fullscreen_error_base_new)
    }

    /**
     * The callers pass R.id.error_state as both the error id and the shimmer id. The analytics
     * extras record the error's type, URL, HTTP code, message and title, marked FULLSCREEN.
     */
    fun showKnownError(
        rootViewGroup: ViewGroup, errorStateId: Int, shimmerStateId: Int,
        error: ServerErrorResponse.ServerError, actionButton: ActionButton
    ) {

        ErrorHandler.showContextualError(
            rootViewGroup,
            errorStateId,
            shimmerStateId,
            error,
            actionButton,

            extras = AnalyticsExtras(
                error.type,
                error.failedUrl,
                error.httpCode.toString(),
                null,
                error.httpErrorMessage,
                null,
                ErrorPresentationType.FULLSCREEN.toString(),
                source,
                null,
                null,
                null,
                null,
                null,
                pageId,
                error.title

            ))

    }

    /**
     * Reuses the error view for the empty state with its own text and icon, hides its second
     * button, and leaves only the coupon entry widget in the list.
     */
    override fun showNoCouponsAvailable() {
        binding.loadingHeader.root.setVisibility(true)
        binding.errorState.root.setVisibility(true)
        val couponEntryWidget: HomeScreenWidget = CouponEntryWidgetModel()
        setCouponWidgets(listOf(couponEntryWidget))
        binding.errorState.title.setText(R.string.no_coupons_available)
        binding.errorState.subContent.setText(R.string.no_coupons_available_details)
        binding.errorState.icon.setImageResource(R.drawable.ic_no_coupons_available)
        val actionButton = binding.errorState.button2
        actionButton.setVisibility(false)
        // Logged as "Tab Refresh", and without the tag list that showCouponsList sends.
        logAnalytics(AnalyticsEvent.COUPON_PAGE_LOADED.getValue(), mapOf(
            "widget_type" to "coupon_widget",
            "coupon_count_available" to currentModel.couponAvailableCount().toString(),
            "coupon_count_unavailable" to currentModel.couponUnavailableCount().toString(),
            "coupon_ids" to currentModel.couponIds,
            "page_load_source" to "Tab Refresh",
            "coupon_ids_available" to currentModel.availableCouponIds.toString(),
            "coupon_ids_unavailable" to currentModel.unAvailableCouponIds.toString()).addValueNullable(currentModel.response?.eventMeta))
    }

    /**
     * Replaces the list with the widgets of the selected tab and logs a "Tab Refresh" page-load
     * event.
     */
    override fun showSelectedTabWidgets(tag: String, widgets: List<HomeScreenWidget>) {
        setCouponWidgets(widgets)
        logAnalytics(AnalyticsEvent.COUPON_PAGE_LOADED.getValue(), mapOf(
            "widget_type" to "coupon_widget",
            "coupon_count_available" to currentModel.couponAvailableCount().toString(),
            "coupon_count_unavailable" to currentModel.couponUnavailableCount().toString(),
            "coupon_ids" to currentModel.couponIds,
            "page_load_source" to "Tab Refresh",
            "coupon_ids_available" to currentModel.availableCouponIds.toString(),
            "coupon_ids_unavailable" to currentModel.unAvailableCouponIds.toString()).addValueNullable(currentModel.response?.eventMeta))
    }

    /**
     * Hides the content area while the shimmer placeholder animates.
     */
    override fun showShimmer() {
        binding.loadingHeader.root.setVisibility(false)
        binding.shimmerLayout.setVisibility(true)
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Used for errors that are not HTTP errors: it records "SystemError" and the throwable's
     * message, and callers pass an empty failedUrl.
     */
    fun showUnknownError(
        rootViewGroup: ViewGroup, errorStateId: Int, shimmerStateId: Int,
        throwable: Throwable?, failedUrl: String, action: () -> Unit
    ) {

        ErrorHandler.showUnknownContextualError(
            rootViewGroup, errorStateId, shimmerStateId,
            extras = AnalyticsExtras(
                "SystemError",
                failedUrl,
                null,
                null,
                throwable?.message,
                null,
                ErrorPresentationType.FULLSCREEN.toString(),
                source,
                null,
                null,
                null,
                null,
                null,
                pageId,
                null,
                null
            ), action
        )
    }


    /**
     * Used for an HttpException whose body gives no server error. With a null serverError,
     * httpCode.toString() yields the string "null".
     */
    fun showUnknownError(
        rootViewGroup: ViewGroup,
        errorStateId: Int,
        shimmerStateId: Int,
        serverError: ServerErrorResponse.ServerError?,
        action: () -> Unit
    ) {
        ErrorHandler.showUnknownContextualError(
            rootViewGroup, errorStateId, shimmerStateId,
            extras = AnalyticsExtras(
                "SystemError",
                serverError?.failedUrl,
                serverError?.httpCode.toString(),
                null,
                serverError?.httpErrorMessage,
                null,
                ErrorPresentationType.FULLSCREEN.toString(),
                source,
                null,
                null,
                null,
                null,
                null,
                pageId,
                null,
                null
            ), action
        )
    }

    /**
     * Reads the extra once more and asserts it is non-null, so a missing or mistyped extra throws
     * NullPointerException here.
     */
    override fun initialModel(): CouponListingModel {
        val couponListingScreenData: CouponListingScreenData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getParcelableExtra(
                    COUPON_LISTING_SCREEN_DATA,
                    CouponListingScreenData::class.java
                )
            } else {
                this.intent.getParcelableExtra<Parcelable>(COUPON_LISTING_SCREEN_DATA) as? CouponListingScreenData
            }
        return CouponListingModel.initialModel(couponListingScreenData!!)
    }

    override fun render(effect: Any?) {
        // Casts every effect to CouponListingViewEffect and then arms the one-shot layout
        // listener, so the next layout after a render stops page-load timing.
        viewRenderer.updateView(effect as CouponListingViewEffect)
        observeRecyclerView()
    }

    override fun setup() {
        // Fills the @Inject fields from the lazily built component.
        daggerCouponListingComponent.inject(this)
    }

    override val lifeCycle: Lifecycle
        get() = lifecycle

    override fun init(): Init<CouponListingModel, CouponListingEffect> {
        return CouponListingInitLogic
    }

    override fun update(): Update<CouponListingModel, CouponListingEvent, CouponListingEffect> {
        return CouponListingLogic()
    }

    /**
     * hideError and hideNoCouponsAvailable hide the same view, because both states draw into
     * errorState.
     */
    override fun hideError() {
        binding.errorState.root.setVisibility(false)
    }

    /**
     * The loading state draws into emptyState; showLoading and hideLoading only toggle its
     * visibility.
     */
    override fun hideLoading() {
        binding.emptyState.root.setVisibility(false)
    }

    override fun hideNoCouponsAvailable() {
        binding.errorState.root.setVisibility(false)
    }

    /**
     * Only hides the shimmer layout; showShimmer is what starts the animation.
     */
    override fun hideShimmer() {
        binding.shimmerLayout.setVisibility(false)
    }

    override fun showLoading() {
        binding.emptyState.root.setVisibility(true)
    }

    override val pageName: String
        get() = TAG

    /**
     * Request code 11 is used when this screen is launched and 45 for the product list it opens.
     * Result 46 tells the caller to reload.
     */
    companion object  {
        const val REQUEST_CODE_COUPON_LISTING_PAGE_LAUNCH = 11
        const val REQUEST_SMART_LIST_PAGE = 45
        const val RESULT_RELOAD_CP_OPEN_CLP = 46
        private const val COUPON_LISTING_SCREEN_DATA = "COUPON_LISTING_SCREEN_DATA"
        const val COUPON_EXTRA_DATA = "COUPON_ACTIVITY_EXTRA_DATA"
        const val CART_MODIFIED = "CART_MODIFIED"
        private const val PAGE_ID = "coupon_listing_page_load"
        private const val TAG = "CouponListingActivity"
        private const val MS_1000 = 1000

        /**
         * Puts the screen data into the extra that parseExtras and initialModel read, then starts
         * this activity for result with REQUEST_CODE_COUPON_LISTING_PAGE_LAUNCH.
         */
        fun start(activity: Activity, screenData: CouponListingScreenData) {
            val couponListingScreenIntent =
                Intent(activity, CouponListingActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(COUPON_LISTING_SCREEN_DATA, screenData)
            couponListingScreenIntent.putExtras(bundle)
            ActivityCompat.startActivityForResult(activity, couponListingScreenIntent, REQUEST_CODE_COUPON_LISTING_PAGE_LAUNCH, null)
        }
    }
}

package `in`.calteria.homepage.fragment

import com.calteria.user.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.cart.UdfCartBottomSheet
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UtilsCallback
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.defer.CalteriaMallClickedEvent
import `in`.calteria.defer.GoogleActionClickedEvent
import `in`.calteria.defer.HomeBannerClickedEvent
import `in`.calteria.defer.HomeScreenDeferEvent
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.defer.OthersClickedEvent
import `in`.calteria.defer.PnDClickedEvent
import `in`.calteria.obvetec.ObveTecWrapper
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.PopupDialogCallbacks
import `in`.calteria.home.ServerTooltip
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.Tooltip
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeBannerLoginAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.SetLocationManuallyAction
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ApiRetryEvent
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.DismissToolTipEvent
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.components.HomePageRefreshEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.di.DaggerHomepageFragmentComponent
import `in`.calteria.homepage.di.HomepageFragmentModule
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.performance.PerformanceLogger
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import io.reactivex.disposables.CompositeDisposable
import util.NullUtils
import widget.AnalyticsLogger
import widget.WidgetCallback

class HomepageFragment : BaseFragment(), HomeNavigator, HomeViewCallback, HomeView,
    WidgetCallback, HomeUtil, DismissCartLimitReachedTooltip, AnalyticsLogger,
    StaleCartBottomSheetCallbacks, UtilsCallback, FABCategoryPopupDialog.PopupListener {

    private var disableScrollListener: Boolean = false

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val errorLoggingConstants: ErrorLoggingConstants

    private lateinit var performanceLogger: PerformanceLogger
    private lateinit var popupDialog: PopupDialog
    private var fullScreenBlockerError: ContextualErrorViewHolder? = null

    private val calteriaRoomDatabase: CalteriaRoomDatabase

    private lateinit var themeManager: ThemeManager


    private fun fwdShowError(
        showFullScreenError: Boolean,
        error: ServerError?,
        errorData: HomeErrorData?,
        source: String?
    ) {
        // The queued analytics events are flushed only while the fragment is visible. The
        // coroutine runs in lifecycleScope, so it is cancelled if the view lifecycle ends first.
        if (isVisible) {
            lifecycleScope.launch(Dispatchers.Main) {
                HomepageFragmentAnalytics.triggerEventsFromQueue(lifecycleScope, viewModel as HomeModel)
            }
        }
        // Every path through this method leaves the scroll listener disabled, whichever error
        // branch runs below.
        disableScrollListener = true
        if (showFullScreenError) {
            getMyViewClass().hideSnackbar()
            getMyViewClass().showContextualErrorView(themeManager)
            // Demand-shaping interrupts are turned off while the full-screen blocker is on screen.
            ObveTecWrapper.turnOffInterrupts()
            if (error != null) {
                getMyViewClass().hideGlobalCartLayout(error, errorData, errorLoggingConstants)
                // The callbacks passed here clear the fetched cart, swap the blocker back to
                // content, and show the back-press popup. The popup appears only when errorData
                // has a cancel config.
                fullScreenBlockerError = getMyViewClass().createContextualErrorViewHolder(
                    error, errorData, source, {
                        (viewModel as HomeModel).clearFetchCart()
                    }, errorLoggingConstants, {
                        fullScreenBlockerError?.hideError()
                        fullScreenBlockerError?.showContent()
                    }, { cancel ->
                        errorData?.cancel?.let {
                            getMyViewClass().showPopupDialog(errorData.getBackPressPopUp(cancel, this))
                        }
                    }
                )
            } else {
                getMyViewClass().hideGlobalCartLayoutView()
                // With no ServerError to describe, an unknown-error holder is built. Its retry
                // re-requests the page with the current GPS state.
                fullScreenBlockerError = getMyViewClass().createContextualUnknownErrorViewHolder(
                    errorData,
                    errorLoggingConstants,
                    { cancel -> errorData?.cancel?.let {
                        getMyViewClass().showPopupDialog(errorData.getBackPressPopUp(cancel, this))
                    } },
                    { postEvent(ApiRetryEvent(isGpsOn())) })
            }

            // Page-load error tracing is stopped only for full-screen errors. The session-expired
            // path and the silent path leave it running.
            performanceLogger.stopPageLoadErrorTracing()
        } else if (error?.type == "SESSION_EXPIRED_ERROR") {
            postEvent(HomePageRefreshEvent(isGpsOn()))
            CrashlyticsLogger.recordError(
                Throwable(
                    """
							"message": "Use is facing session expired issue",
							"tabContext": "${(viewModel as HomeModel).pageType}",
							"abContext": "${(viewModel as HomeModel).abContext?.pageType}",
							"current_timestamp": "${CalteriaUtils.getServerTimeMillis()}"
						""".trimIndent()
                )
            )
        } else {
            disableScrollListener = true
        }
    }

    private fun fwdShowTooltip(tooltip: Tooltip, addresses: Addresses?, s: String?) {
        // Nothing happens unless the fragment is at least RESUMED, so the tooltip is neither shown
        // nor dismissed. Once resumed, any tooltip that is not a ServerTooltip, or any call while
        // hidden, is dismissed.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (tooltip is ServerTooltip && this.isVisible) {
                popupDialog.setCustomContentView(R.layout.popup_tooltip, 0)
                popupDialog.setupData(object : PopupDialogCallbacks {
                    override fun onNegativeClicked() {
                        // The negative and positive clicks do nothing, and log nothing, when the
                        // tooltip has no action for them.
                        tooltip.negativeAction?.let {
                            handleTooltipActions(it, tooltip.key)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, false, lifecycleScope)
                        }
                    }

                    override fun onPositiveClicked() {
                        tooltip.primaryAction?.let {
                            handleTooltipActions(it, tooltip.key)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, true, lifecycleScope)
                        }
                        // The skip-address view is hidden only for skip-and-place sources whose
                        // tooltip type is not itself skip-and-place.
                        if ((viewModel as HomeModel).doesTooltiptypeSkipnPlace(tooltip).not() && s == SOURCE_SKIP_AND_PLACE) {
                            getMyViewClass().hideSkipAddress()
                        }
                    }

                    override fun onCloseClicked() {
                        // The close click is ignored entirely when the fragment has no
                        // fragmentManager.
                        fragmentManager?.let {
                            postEvent(DismissToolTipEvent)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, false, lifecycleScope)
                            if ((viewModel as HomeModel).doesTooltiptypeSkipnPlace(tooltip).not() && s == SOURCE_SKIP_AND_PLACE) {
                                getMyViewClass().isSkip = true
                                getMyViewClass().showSnackbarForNDP()
                            }
                        }
                    }
                })
                getMyViewClass().showPopupDialog(popupDialog)
                HomepageFragmentAnalytics.logTooltipShown(tooltip, viewModel as HomeModel, lifecycleScope)
                HomepageFragmentAnalytics.logLocationTooltipLoad(addresses, tooltip, viewModel as HomeModel, lifecycleScope)
                // The popup dismisses itself after the tooltip's ttlInMillis.
                popupDialog.dismissAfterDelay(tooltip.ttlInMillis)
            } else
                postEvent(DismissToolTipEvent)
        }
    }

    private fun getErrorNegativeButton(e: ServerError): ActionButton? {
        // Only NoLocationError gets a second button, which opens manual location selection.
        return if (e.type == "NoLocationError") ActionButton(
        getString(R.string.manually_pick_location)
        ) {
            postEvent(ChangeLocationClickEvent)
            HomepageFragmentAnalytics.logBlockerNoGpsManualLocationClicked(viewModel as HomeModel, lifecycleScope)
        } else null
    }

    private fun getErrorPositiveActionButton(e: ServerError): ActionButton? {

        // CalteriaClosedError maps to null, so that error shows no positive button. Any unlisted type
        // falls back to a plain retry.
        val pair: Pair<Int, () -> Unit>? = when (e.type) {
            "CalteriaClosedError" -> null
            "OutOfServiceError" -> {
                R.string.change_location to {
                    postEvent(ChangeLocationClickEvent)
                    HomepageFragmentAnalytics.logBlockerNoServicableManualLocationClicked(viewModel as HomeModel, lifecycleScope)
                }
            }
            "StockOutError" -> {
                R.string.change_location to {
                    postEvent(ChangeLocationClickEvent)
                }
            }
            "GenericFullScreenError" -> {
                R.string.retry to {
                    postEvent(ApiRetryEvent(isGpsOn()))
                }
            }
            "SystemError" -> {
                R.string.retry to {
                    postEvent(ApiRetryEvent(isGpsOn()))
                }
            }
            "NoNetwork" -> {
                R.string.retry to {
                    postEvent(ApiRetryEvent(isGpsOn()))
                    // For NoNetwork the blocker is replaced by content as soon as retry is tapped,
                    // before the retried call returns.
                    if (NullUtils.isNotNull(fullScreenBlockerError)) {
                        fullScreenBlockerError?.hideError()
                        fullScreenBlockerError?.showContent()
                    }
                    HomepageFragmentAnalytics.logErrorInternetBlockerButtonClicked(viewModel as HomeModel, lifecycleScope)
                }
            }
            else -> {
                R.string.retry to {
                    postEvent(ApiRetryEvent(isGpsOn()))
                }
            }
        }

        return pair?.let {
            ActionButton(getString(it.first), it.second)
        }
    }


    /**
     * This throws for any action outside these five types. guestUserAction only passes
     * GoogleAction, HomeBannerLoginAction and CalteriaMallAction, so it never reaches the throw.
     */
    private fun getHomeScreenDeferEvent(action: HomeScreenAction): HomeScreenDeferEvent {
        return when (action) {
            is OthersAction -> OthersClickedEvent(action)
            is GoogleAction -> GoogleActionClickedEvent(action)
            is PickUpDropAction -> PnDClickedEvent(action)
            is HomeBannerLoginAction -> HomeBannerClickedEvent(action)
            is CalteriaMallAction -> CalteriaMallClickedEvent(action)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun guestUserAction(action: HomeScreenAction): Boolean {
        // A return of true means the action was handed to the defer login controller. That only
        // happens when guest users are enabled and the action is one of the three listed types.
        return if (ConfigPreferences.isGuestUserEnabled()
            && (action is GoogleAction || action is HomeBannerLoginAction || action is CalteriaMallAction)
        ) {
            homeScreenDeferLoginController.notifyEvent(
                getHomeScreenDeferEvent(action)
            )
            true
        } else false
    }

    private fun handleTooltipActions(action: HomeScreenAction, s: String?) {
        when (action) {
            is SetLocationManuallyAction -> {
                this.postEvent(ChangeLocationClickEvent)
            }
            else -> {
                // Any tooltip action other than manual location selection ends in a generic error
                // toast tagged as SystemError, with the tooltip key as additional data.
                ErrorHandler.showToast(requireContext(), getString(R.string.something_went_wrong), analyticsExtras =
                AnalyticsExtras(
                    errorActionString = "SystemError",
                    displayedOn = ErrorPresentationType.TOAST.toString(),
                    pageValue = HomepageFragmentAnalytics.source,
                    // Name of this method, read through an anonymous object declared inside it
                    byPassReason = object{}.javaClass.enclosingMethod?.name,
                    additionalData = s))
            }
        }
    }



    private val homeScreenDeferLoginController: HomeScreenDeferLoginController
    private var bottomSheetDialog: UdfCartBottomSheet? = null

    private fun initialiseUdfOnRemoveBottomSheet() {
        (viewModel as HomeModel).udfOfferInfo?.let { udfOfferInfo ->
            getMyViewClass().initUdfOnRemoveBottomSheet(udfOfferInfo, {(viewModel as HomeModel)}, bottomSheetDialog, this)
        }
    }

    private fun initializeFirebasePerformanceLogger() {
        // The trace name depends on pageType. "STORES" gives store_page; every other value,
        // including null, gives home_page.
        performanceLogger = if (pageType == "STORES") {
            PerformanceLogger("store_page")
        } else {
            PerformanceLogger("home_page")
        }
    }

    /**
     * requireContext and requireActivity throw if the fragment is not attached, so this must run
     * after attachment. calteriaRoomDatabase is read here for StoreDbModule.
     */
    private fun injectWithDagger(account: String?) {
        DaggerHomepageFragmentComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .homepageFragmentModule(
                HomepageFragmentModule(BaseUrlProvider.getServerBaseUrl())
            ).globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), compositeDisposable))
            .storeDbModule(StoreDbModule(calteriaRoomDatabase))
            .actionPerformerModule(ActionPerformerModule(account, requireActivity(), null))
            .build().inject(this)
    }

    private fun logNotificationPermissionPopClicked(isAllowed: Boolean) {
        // "1" means the notification permission was allowed and "0" means it was denied.
        val eventMap = mapOf(
            "pop_up_type" to "notification_permission",
            "allow_notification_action" to if (isAllowed) "1" else "0"
        )
        logAnalytics(AnalyticsEvent.POP_UP_CLICKED.value, eventMap)
    }

    private fun logNotificationPermissionPopViewed() {
        // The options value is the list's toString, which is "[Allow, Don't Allow]".
        val eventMap = mapOf(
            "pop_up_type" to "notification_permission",
            "options" to mutableListOf("Allow", "Don't Allow").toString()
        )
        logAnalytics(AnalyticsEvent.POP_UP_VIEWED.value, eventMap)
    }
}

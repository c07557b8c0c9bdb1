package `in`.calteria.homepage.fragment

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AppHelpers
import com.calteria.utils.ScreenLogger
import com.spotify.mobius.Init
import com.spotify.mobius.functions.Consumer
import cart.FetchCartItemsEvent
import cart.RemoveProductEvent
import `in`.calteria.app.PlatformReferenceIdProvider
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.StaleCartBottomSheetStatus
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.home.utils.NotificationPermissionUtils
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.bottomsheets.INotificationPermissionBottomSheetHandler
import `in`.calteria.homepage.bottomsheets.NotificationPermissionBottomSheet
import `in`.calteria.homepage.components.ApiRetryEvent
import `in`.calteria.homepage.components.DismissToolTipEvent
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.UpdateIsHeaderAnimatedEvent
import `in`.calteria.homepage.components.UpdateNotificationPermissionViewStatusEvent
import `in`.calteria.homepage.components.UpdateQCAFABVisibilityEvent
import `in`.calteria.homepage.components.UpdateStaleCartBottomSheetStatus
import `in`.calteria.homepage.components.effects.HomeEffectHandler
import `in`.calteria.homepage.components.logic.HomeInitLogic
import `in`.calteria.homepage.components.state.HomeAbContextChangeType
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.location.LocationPermissionBlockerState
import `in`.calteria.homepage.location.UserLocationProvider
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.viewModel.SharedData
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip

import widget.AnalyticsLogger
import widget.WidgetCallback
import app.shared.FtueEventBus
import app.shared.FtueHelpers
import app.ui.binding.StoreMainLayoutBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import base.BaseFragment

class HomepageFragment : BaseFragment(), HomeNavigator,
    HomeViewCallback, HomeView, WidgetCallback, HomeUtil,
    DismissCartLimitReachedTooltip, AnalyticsLogger, StaleCartBottomSheetCallbacks, ScreenLogger,
    FABCategoryPopupDialog.PopupListener {
    private var binding: StoreMainLayoutBinding? = null
    private var iUseMainActivityUtil: IUseMainActivityUtil? = null
    private var fullScreenBlockerError: ContextualErrorViewHolder? = null
    private var activityScopedVM: SharedViewModel? = null

    private lateinit var scheduler: DefaultSchedulersProvider
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var locationDetectionDriver: LegacyLocationDetectionDriver
    private lateinit var errorLoggingConstants: ErrorLoggingConstants

    private var shouldLoadAnimation: Boolean = false

    /**
     * Created as a property initializer because the result launcher must be registered before the
     * fragment is created.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        logNotificationPermissionPopClicked(isGranted)
        // Both outcomes mark the view as shown, but only a grant sets the saved preference that
        // stops later prompts.
        if (isGranted) {
            NotificationPermissionUtils.showNotificationPermissionSnackBar(
                binding?.motionContainer,
                requireContext()
            )
            postEvent(
                UpdateNotificationPermissionViewStatusEvent(
                    ViewStatus.INSTANTIATED_AND_SHOWN
                )
            )
            preferences.isNotificationPermissionEnabled = true
        } else {
            postEvent(
                UpdateNotificationPermissionViewStatusEvent(
                    ViewStatus.INSTANTIATED_AND_SHOWN
                )
            )
        }
    }

    private lateinit var stickyWidgetsAdapter: BaseHomeAdapter<BaseCalteriaWidget>
    private lateinit var homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>

    /**
     * Refetches the cart, then posts the removal for the item. The plain dismiss below skips the
     * removal.
     */
    private fun onRemoveCartBottomSheetAutoDismiss(modelProvider: () -> HomeModel, item: ProductItem) {
        modelProvider().udfOfferInfo?.let { initUDF(it) }
        postEvent(FetchCartItemsEvent())
        postEvent(RemoveProductEvent(item))
    }

    private fun onRemoveCartBottomSheetDismiss(modelProvider: () -> HomeModel) {
        modelProvider().udfOfferInfo?.let { initUDF(it) }
        postEvent(FetchCartItemsEvent())
    }

    private fun openGlobalSearch() {
        iUseMainActivityUtil?.apply {
            openGlobalSearchActivity(
                modelState.context,
                modelState.searchContext,
                modelState.pageType,
                modelState.tag,
                modelState.flowSubtag
            )
        }
    }

    private fun postViewCreation() {
        attachListeners()
        myViewClass.setupRecyclerViews(
            requireContext(),
            stickyWidgetsAdapter,
            homeWidgetsAdapter,
            recyclerViewPool
        )
        // Without a context, popupDialog stays uninitialized, and dismissToolTip guards against
        // that.
        if (context != null) {
            popupDialog = PopupDialog(requireContext())
        }
    }

    private fun registerForFTUEEvent() {
        // Only the grocery page listens for FTUE events. The subscription is handed to FtueHelpers
        // together with this fragment.
        if (modelState.pageType == HomePageType.GROCERY) FtueHelpers.subscribeTo(
            FtueEventBus.eventSubject.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ data: DisabledTabData? ->
                showFtueForItem(
                    data
                )
            }),
            this
        )
    }

    /**
     * Prompts only on the sessions where the counter is exactly 1, 5 or 10. A counter of 4 gives
     * false, so at most three prompt windows occur.
     */
    private fun requestNotificationPermissionRequired(): Boolean {
        val sessionCounter = preferences.sessionCounterNotificationPermissionCount
        return listOf(1, 5, 10).contains(sessionCounter)
    }

    private fun setAssignmentForLocationInfra() {
        // The flag is set only once location is updated and the home call has succeeded. Nothing
        // here resets it.
        if (InMemoryServerConfigRouter.locationAlreadyUpdated == LocationPermissionBlockerState.UPDATED &&
            modelState.networkCallState == NetworkCallState.SUCCEEDED
        ) {
            InMemoryServerConfigRouter.homepageSuccessfullyLoadedForTheFirstTime = true
        }
    }

    private fun showFtueForItem(data: DisabledTabData?) {
        // A null data object or any type other than "ORDER_TAB" shows nothing.
        if (data?.type == "ORDER_TAB") myViewClass.showRecentOrdersToolTip(
            data,
            ftuePopupDialog,
            { modelState },
            lifecycleScope
        )
    }

    private fun updateNotificationSessionCounter() {
        // Read, then write back plus one. For example, 4 becomes 5, which makes the next call a
        // prompt session.
        val sessionCounter = preferences.sessionCounterNotificationPermissionCount
        preferences.sessionCounterNotificationPermissionCount = sessionCounter + 1
    }

    /**
     * Posts a retry with the current GPS state, then swaps the blocker error back to content
     * without waiting for the result.
     */
    internal fun retryApiCall() {
        HomepageFragmentAnalytics.logErrorApiBlockerButtonClicked(
            modelState,
            lifecycleScope
        )
        postEvent(
            ApiRetryEvent(isGpsOn = isGpsOn)
        )
        fullScreenBlockerError?.hideError()
        fullScreenBlockerError?.showContent()
    }

    override fun callHomeEvent(event: HomeEvent) {
        postEvent(event)
    }

    override fun callShowFab(swap: Boolean) {
        val fabBlocker = modelState.fabData
            // Acts only when FAB data exists and the QCA FAB is not already showing, so repeat
            // calls do nothing.
            if (fabBlocker != null && !modelState.isQCAFabVisible) {
            if (swap) {
                postEvent(UpdateQCAFABVisibilityEvent(isFABVisible = true))
                binding?.includedBanner?.container?.visibility = View.VISIBLE
            } else {
                showFAB(fabBlocker, 0L)
            }
        }
    }

    override fun changeConfigurationOnScreenForAB(
        type: HomeAbContextChangeType,
        response: HomeScreenResponse,
        addresses: Addresses?
    ) {
        // Uses && rather than ||, so this is true only when both latitude and longitude differ.
        // Moving from (12.9, 77.5) to (12.9, 77.6) gives false. A null address against a non-null
        // pickup compares unequal.
        val changeLocationPostAppStart =
            addresses?.lat != activityScopedVM?.sharedDataObj?.pickupAddress?.lat &&
                    addresses?.lng != activityScopedVM?.sharedDataObj?.pickupAddress?.lng
        // An unchanged non-null abContext means navigating back to the same context, so it is not
        // pushed onto the nav stack again.
        val breadCrumbNavigation = activityScopedVM?.sharedDataObj?.abContext != null &&
                activityScopedVM?.sharedDataObj?.abContext == response.abContext

        // Store pages leave the store name and disabled-tab data as they are.
        if (modelState.pageType != HomePageType.STORES) {
            activityScopedVM?.setCurrentCalteriaDailyStoreName(response.storeInfo?.storeName)
            activityScopedVM?.setDisabledTabData(response.tabData)
        }

        val sharedData = SharedData(
            addresses,
            changeLocationPostAppStart,
            modelState.pageType,
            response.abContext,
            addToNavStack = !breadCrumbNavigation,
            abContextChangeType = type,
        )
        activityScopedVM?.updateSharedData(sharedData)
    }

    override fun collapseHeaderView() {
        myViewClass.collapseHeaderView()
        postEvent(UpdateIsHeaderAnimatedEvent(isHeaderAnimated = true))
    }

    override fun dismissStaleCartBottomSheet() {
        myViewClass.dismissStaleCartBottomSheet()
        postEvent(UpdateStaleCartBottomSheetStatus(StaleCartBottomSheetStatus.INSTANTIATED_AND_SHOWED))
    }

    /**
     * popupDialog is assigned only in postViewCreation when a context exists, so it may still be
     * uninitialized here.
     */
    override fun dismissToolTip() {
        if (::popupDialog.isInitialized) {
            popupDialog.dismiss()
        }
    }

    private lateinit var popupDialog: PopupDialog

    /**
     * Creates a new UserLocationProvider on every call.
     */
    override fun effectHandler(consumer: Consumer<Any>) = HomeEffectHandler().createEffectHandler(
        context = this,
        scheduler = scheduler,
        scope = lifecycleScope,
        homeRepository = homeRepository,
        globalCartDatabaseWrapper = globalCartDatabaseWrapper,
        cartItemsRepo = cartItemsRepo,
        locationDetectionDriver = locationDetectionDriver,
        compositeDisposable = compositeDisposable,
        callback = this,
        handler = handler,
        homepageCartNavigatorImpl = homepageCartNavigatorImpl,
        orderLocalDS = orderLocalDS,
        errorLoggingConstants = errorLoggingConstants,
        usrLocationProvider = UserLocationProvider(),
        platformReferenceIdProvider = PlatformReferenceIdProvider.platformReferenceProviderClient
    )

    override fun expandHeaderView() {
        postEvent(UpdateIsHeaderAnimatedEvent(isHeaderAnimated = true))
        shouldLoadAnimation = true
        // Releases all media players before the header expands. A null mediaFactory skips the
        // release.
        mediaFactory?.releaseAll()
        myViewClass.expandHeaderView({
            modelState
        }, requireContext())
    }

    /**
     * The prompt decision and the session count are both handled here, once per call.
     */
    override fun handleNotificationPermissionBottomSheet() {
        // Leaves early only while the shared view model reports no visible bottom sheet
        if (activityScopedVM?.isBottomSheetVisible() == false){
            return
        }
        val isNotificationPermissionSaved =
            preferences.isNotificationPermissionEnabled
        // Shows the sheet only on a prompt session and only while the preference says permission
        // was never granted.
        if (requestNotificationPermissionRequired() && !isNotificationPermissionSaved) {
            NotificationPermissionBottomSheet(
                context = requireContext(),
                lifecycleOwner = this,
                callback = object : INotificationPermissionBottomSheetHandler {
                    override fun turnOnPermission() {
                        val notificationPermissionAskedTwice =
                            preferences.notificationPermissionAskedTwiceCount
                        // The count only rises in the other branch, so it stops at 2. The first
                        // two taps (count 0 and 1) launch the system dialog, and every later tap
                        // opens app settings.
                        if (notificationPermissionAskedTwice == 2) {
                            AppHelpers.openAppSettings(requireContext())
                            postEvent(
                                UpdateNotificationPermissionViewStatusEvent(
                                    ViewStatus.INSTANTIATED_AND_SHOWN
                                )
                            )
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            logNotificationPermissionPopViewed()
                            preferences.notificationPermissionAskedTwiceCount =
                                notificationPermissionAskedTwice + 1
                        }
                    }

                    override fun onDismiss() {
                        postEvent(
                            UpdateNotificationPermissionViewStatusEvent(
                                ViewStatus.INSTANTIATED_AND_SHOWN
                            )
                        )
                    }
                }
            ).show()
            // Posted right after show(), so the model sees the sheet as visible before any dismiss
            // callback reports SHOWN.
            postEvent(UpdateNotificationPermissionViewStatusEvent(ViewStatus.INSTANTIATED_AND_VISIBLE))
        } else {
            postEvent(UpdateNotificationPermissionViewStatusEvent(ViewStatus.INSTANTIATED_BUT_NOT_SHOWN))
        }
        // The counter stops advancing once permission is saved, so a granted user never reaches
        // another prompt session.
        if (isNotificationPermissionSaved == false) {
            updateNotificationSessionCounter()
        }
    }

    override fun hideBottomNavigationView() {
        // Leaves the bottom bar alone while this fragment is not visible.
        if (isVisible) {
            iUseMainActivityUtil?.hideBottomNavigationBar()
        }
    }

    /**
     * Updates model state and dismisses the tooltip event first, then hides the views.
     */
    override fun hideFAB() {
        postEvent(UpdateQCAFABVisibilityEvent(isFABVisible = false))
        postEvent(DismissToolTipEvent)
        myViewClass.hideFAB()
        fabTooltip.dismiss()
    }

    /**
     * Fetches a new platform reference id for "home_page_load" each time init() is called.
     */
    override fun init(): Init<HomeModel, HomeEffect> = HomeInitLogic(
        isGpsOn = isGpsOn,
        launchSessionId = launchSessionId,
        platformReferenceId = PlatformReferenceIdProvider.platformReferenceProviderClient.getPlatformReferenceId(
            "home_page_load"
        )
    )
}

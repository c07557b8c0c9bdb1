package `in`.calteria.homepage.fragment

import address.AddressValidator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import base.BaseFragment
import app.cart.UdfCartBottomSheet
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.ElapsedClock
import com.calteria.utils.PermissionUtils
import com.calteria.utils.ViewRenderer
import app.ui.binding.StoreMainLayoutBinding
import app.shared.FtueEventBus
import `in`.calteria.app.PlatformReferenceIdProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.analytics.getTaskSession
import `in`.calteria.homepage.components.CheckLocationTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.CheckTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.FetchGlobalCartEvent
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEvent
import `in`.calteria.homepage.components.HomePageRefreshEvent
import `in`.calteria.homepage.components.QCAPopUpDismissEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.PromoTimerType
import `in`.calteria.util.performance.PerformanceLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import app.product2.CartItemsRepo
import io.reactivex.disposables.CompositeDisposable
import widget.AnalyticsLogger
import widget.WidgetCallback

class HomepageFragment : BaseFragment(), HomeNavigator, HomeViewCallback,
    HomeView,
    WidgetCallback, HomeUtil, DismissCartLimitReachedTooltip, AnalyticsLogger,
    StaleCartBottomSheetCallbacks, ViewRenderer, FABCategoryPopupDialog.PopupListener {


    @Inject
    lateinit var actionPerformer: ActionPerformer

    private lateinit var performanceLogger: PerformanceLogger

    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager


    private var iUseMainActivityUtil: IUseMainActivityUtil? = null
    private var binding: StoreMainLayoutBinding? = null
    private var activityScopedVM: SharedViewModel? = null
    private lateinit var maxItemVariantOrProductCompletelyRemovedComputationJob: Job
    private lateinit var maxItemComputationJob: Job
    private var refreshHomeScreen = false
    private val compositeDisposable = CompositeDisposable()
    private val homeWidgetsScrolledSetDetail = setOf<Int>()
    private var bottomSheetDialog: UdfCartBottomSheet? = null
    private lateinit var repeatLastCustomizationDialog: SkuCartBottomSheet
    @Inject
    lateinit var orderLocalDS: OrderLocalDS
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    @Inject
    lateinit var homeRepository: HomeRepository
    @Inject
    lateinit var cartItemsRepo: CartItemsRepo
    private var currentFragmentHidden = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.i("hidden state - " + hidden + viewModel.pageType)
        this.currentFragmentHidden = hidden
        // A fragment shown again through hide/show does not pass through onResume, so the TTL
        // check that onResume posts is repeated here on becoming visible.
        if(!hidden) {
            // Queued analytics events are drained off the main thread on Default, inside
            // lifecycleScope, so the work is cancelled with the fragment's lifecycle.
            lifecycleScope.launch(Dispatchers.Default) {
                HomepageFragmentAnalytics.triggerEventsFromQueue(
                    lifecycleScope,
                    viewModel
                )
            }

            // The reference id is keyed "home_page_load", the same key passed to item clicks and
            // the location chooser.
            postEvent(
                CheckTTLExpiryAndRefreshHomePage(
                    this@HomepageFragment.isGpsOn,
                    launchSessionId,
                    ElapsedClock.getUptimeMillis(),
                    PlatformReferenceIdProvider.getPlatformReferenceProviderClient()
                        .getPlatformReferenceId("home_page_load")
                )
            )
        }
        // The tooltip is dismissed when the fragment is hidden, or on the STORES page even while
        // visible; on other page types it stays up.
        if (this.fabTooltip.isShowing) {
            if (hidden || viewModel.pageType == HomePageType.STORES) this.fabTooltip.dismiss()
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        fwdOnItemClicked(action, "home_page_load")
    }

    override fun onPause() {
        CrashlyticsLogger.recordLog("HomePageFragment onPause Called")
        super.onPause()
        HomepageFragmentAnalytics.logHomepageScrolledDown(
            this@HomepageFragment.homeWidgetsScrolledSetDetail,
            viewModel,
            lifecycleScope
        )
        AppLogger.i("HomePageFragment - onPause " + viewModel.pageType)

        // Each job is lateinit and may never have been assigned; touching it before assignment
        // throws, so isInitialized is checked before isActive.
        if (::maxItemVariantOrProductCompletelyRemovedComputationJob.isInitialized && maxItemVariantOrProductCompletelyRemovedComputationJob.isActive) {
            maxItemVariantOrProductCompletelyRemovedComputationJob.cancel()
        }
        if (::maxItemComputationJob.isInitialized && maxItemComputationJob.isActive) {
            maxItemComputationJob.cancel()
        }
        // The FTUE bus subscription is dropped on every pause.
        FtueEventBus.unsubscribe(this)
    }

    /**
     * Closing the popup swaps the FAB back from the cross view to the Lottie view; onPopupShowed
     * does the reverse.
     */
    override fun onPopupDismissed(){
        postEvent(QCAPopUpDismissEvent)
        HomepageFragmentAnalytics.logQuickCategoryFABClicked(
            false,
            viewModel,
            lifecycleScope
        )
        //maps to when the popup is hidden
        this.myViewClass.hideFABCrossView()
        this.myViewClass.showFABLottieView()
    }

    override fun onPopupShowed(){
        HomepageFragmentAnalytics.logQuickCategoryFABClicked(
            true,
            viewModel,
            lifecycleScope
        )
        //maps to when the popup is shown
        this.myViewClass.hideFABLottieView()
        this.myViewClass.showFABCrossView()
    }

    override fun onResume() {
        super.onResume()
        CrashlyticsLogger.recordLog("HomePageFragment onResume Called")
        CrashlyticsLogger.recordLog(
            "HomePageFragment onResume Called currentPickup - " + activityScopedVM?.sharedDataObj?.pickupAddress?.let {
                AddressValidator.isPickupValid(
                    it
                )
            } +
                    " " + activityScopedVM?.sharedDataObj?.pickupAddress?.tag + " " + viewModel?.currentPickup?.tag
        )
        // Every resume rechecks TTL with the current GPS state and uptime, and refetches the cart
        // and global cart.
        val homePageTTLExpiryEvent = CheckTTLExpiryAndRefreshHomePage(
            this@HomepageFragment.isGpsOn,
            launchSessionId,
            ElapsedClock.getUptimeMillis(),
            PlatformReferenceIdProvider.getPlatformReferenceProviderClient()
                .getPlatformReferenceId("home_page_load")
        )
        postEvent(
            homePageTTLExpiryEvent
        )
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        postEvent(FetchGlobalCartEvent)
        // The flag is cleared before the refresh event is posted, so one request causes exactly
        // one refresh even if the fragment resumes again.
        if (refreshHomeScreen) {
            refreshHomeScreen = false
            postEvent(HomePageRefreshEvent(isGpsOn))
        }
    }

    override fun onStart() {
        super.onStart()
        postEvent(FetchIsCartOriginMarketPlaceEvent)
        CrashlyticsLogger.recordLog("HomePageFragment onStart Called")
        PromoTimer.setupScreenLevelGlobalTimer(PromoTimerType.PROMO_TIMER_HOME)
    }

    override fun onStateChanged(enabled: Boolean) {
        // Unlike the resume check, this one also carries the new enabled state and whether
        // location permission is granted right now.
        postEvent(
            CheckLocationTTLExpiryAndRefreshHomePage(
                this@HomepageFragment.isGpsOn,
                ElapsedClock.getUptimeMillis(), enabled,
                launchSessionId,
                PermissionUtils.hasLocationPermission(),
                PlatformReferenceIdProvider.getPlatformReferenceProviderClient()
                    .getPlatformReferenceId("home_page_load")
            )
        )
    }

    override fun onStop() {
        CrashlyticsLogger.recordLog("HomePageFragment onStop Called")
        super.onStop()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashlyticsLogger.recordLog("HomePageFragment onViewCreated Started")
        binding = StoreMainLayoutBinding.bind(view)
        // Both branches give an activity-scoped SharedViewModel, so the data is shared with the
        // other fragments of the same activity.
        activityScopedVM = if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).getActivityVM()
        } else {
            ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        }
        this.postViewCreation()
        myViewClass.addRecyclerViewScrollListener(scrollListener)
        performanceLogger.onCreateComplete(view)
        CrashlyticsLogger.recordLog("HomePageFragment onViewCreated Ended")
    }

    override fun openCustomization(
        pi: ProductItem, cartItem: CartItem?, resetAction: Function0<Unit>,
        position: Int
    ) {
        fwdOpenCustomization(pi, position)
    }

    override fun openLocationChooser() {
        fwdOpenLocationChooser("home_page_load")
    }

    override fun openSkuDetailsPage(
        pi: ProductItem, actionType: Int,
        position: Int,
        map: Map<String, String>?
    ) {
        fwdOpenSkuDetailsPage(pi, position, map)
    }

    override fun removeCartItem(productItem: ProductItem) {
        // The lambda reads viewModel each time it is called, so the bottom-sheet callbacks see the
        // model as it is at dismiss time, not when the sheet was built.
        val modelProvider: () -> HomeModel = { viewModel }
        val context = requireContext()
        val udfCartBottomSheet =
            UdfCartBottomSheet.FACTORY.create(
                context, this, productItem, modelProvider,
                { dialog, which -> onRemoveCartBottomSheetDismiss(modelProvider) },
                { dialog, which ->
                    onRemoveCartBottomSheetAutoDismiss(
                        modelProvider,
                        productItem
                    )
                }
            )
        // The sheet is kept in a field and is shown before initialiseUdfOnRemoveBottomSheet runs.
        this.bottomSheetDialog = udfCartBottomSheet
        udfCartBottomSheet!!.show()
        initialiseUdfOnRemoveBottomSheet()
    }


    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, adapterPosition: Int) {
        // With no attached context the customization sheet is silently not shown.
        val context = context ?: return
        val taskSession = getTaskSession(viewModel)
        val callBack = RepeatLastCustomizationCallback(this)
        repeatLastCustomizationDialog = SkuCartBottomSheet.factory.create(
            context, cartItem, productItem, taskSession, viewModel.formAndFetchCartContextForCurrentStore(
                null
            ), callBack
        )
        repeatLastCustomizationDialog.show()
    }


    override fun showBottomNavigationView() {
        // isVisible is false while the fragment is hidden or not yet added, so a hidden homepage
        // never brings the bottom navigation bar back.
        if (isVisible) {
            iUseMainActivityUtil?.showBottomNavigationBar()
        }
    }
}

package `in`.calteria.homepage.fragment

import com.calteria.user.R
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.payments.GPayClientWrapper
import app.payments.GPayManager
import androidx.core.content.ContextCompat
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.EventLogger
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.spotify.mobius.Update
import cart.FetchCartItemsEvent
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.StaleCartBottomSheetStatus
import `in`.calteria.home.Tooltip
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.analytics.getTaskSession
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEvent
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent
import `in`.calteria.homepage.components.ShowToolTipEvent
import `in`.calteria.homepage.components.ToolbarThemeApplied
import `in`.calteria.homepage.components.UpdateQCAFABVisibilityEvent
import `in`.calteria.homepage.components.UpdateStaleCartBottomSheetStatus
import `in`.calteria.homepage.components.logic.HomeLogic
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.components.view.HomeViewRenderer
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.homepage.network.api.FTUEData
import `in`.calteria.homepage.network.api.FabData
import `in`.calteria.homepage.network.api.TooltipConfig
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.util.performance.PerformanceLogger
import `in`.calteria.util.showClearCartSnackBar
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import kotlinx.coroutines.launch
import widget.AnalyticsLogger
import widget.AnalyticsMeta
import widget.WidgetCallback
import app.sync.FirebaseChatDownloadManager
import app.sync.PushBasedSystem
import app.shared.FtueEventBus
import app.ui.binding.StoreMainLayoutBinding
import oe.OutlineProvider
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import io.reactivex.subjects.PublishSubject
import ud.BaseFragment

class HomepageFragment : BaseFragment(), HomeNavigator, HomeViewCallback, HomeView, WidgetCallback,
    HomeUtil, DismissCartLimitReachedTooltip, AnalyticsLogger, StaleCartBottomSheetCallbacks, EventLogger,
    FABCategoryPopupDialog.PopupListener {

  private var binding: StoreMainLayoutBinding? = null
  private var activityScopedVM: SharedViewModel? = null
  private var loaderStartTime: Long = 0
  private var disableScrollListener: Boolean = false
  private var lastItemReachedPosition = 0
  private var iUseMainActivityUtil: IUseMainActivityUtil? = null
  private lateinit var performanceLogger: PerformanceLogger
  private var currentFragmentHidden = false

  @Inject
  lateinit var actionPerformer: ActionPerformer
  private lateinit var popupDialog: PopupDialog
  private lateinit var outLineProvider: OutlineProvider
  private lateinit var homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>
  private lateinit var renderer: HomeViewRenderer
  private lateinit var stickyWidgetsAdapter: BaseHomeAdapter<BaseCalteriaWidget>

  fun render(homeModel: HomeModel) {
    renderer.render(homeModel)
  }

  override fun showClearedCartSnackBar() {
    // The cart event is posted and the stale cart sheet dismissed before either snackbar path
    // runs.
    postEvent(FetchCartItemsEvent())
    dismissStaleCartBottomSheet()
    // The revamped snackbar needs both the flag and an initialised snackbar. Otherwise the
    // bottom-navigation snackbar is used.
    if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && viewModel.isRevampSnackbarInitialized) {
      binding?.let {
        it.snackbar?.initGenericSnackbar(viewLifecycleOwner, UISnackbarTextData(ContextCompat.getColor(
                requireContext(), `in`.dortarix.hypersdk.R.color.white),
                context?.resources?.getString(R.string.cart_is_cleared),
                ContextCompat.getColor(requireContext(), R.color.success)),
            UIIconData(R.drawable.success_grey, null), RevampedSnackbarLayout.SnackbarType.CLEAR_CART)
      }
    } else {

      val navBar = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
      navBar?.let {
        showClearCartSnackBar(navBar)
      }
      // The cart analytics event is logged only on the bottom-navigation path.
      this.logAnalytics(AnalyticsEvent.CART_ACTION_COMPLETED.value, mapOf("gps_status" to isGpsOn().toString(), "ldd_resolved_flag" to "1", "area_id" to getTaskSession(viewModel).selectedAddress.areaId.toString(), "city_id" to getTaskSession(viewModel).selectedAddress.cityId.toString(), "cart_type" to "empty"))
    }
  }

  override fun updateLocationInView(address: Addresses?, tooltip: Tooltip?) {
    myViewClass.setDeliveryAddress(requireContext(), address)
    // A new tooltip is posted only when none is already showing.
    if (tooltip != null && !(viewModel.isTooltipBeingShown)) {
      this.postEvent(ShowToolTipEvent(tooltip, address))
    }
  }

  override fun showError(it: ServerErrorResponse.ServerError?, errorData: HomeErrorData?,
                         isHomePage: Boolean) {
    fwdShowError(isHomePage, it, errorData, "home_page_load")
  }

  override fun updateCurrentCartDzid(cartDzId: String?) {
    activityScopedVM?.run {
      // A null id clears the request data. With no activity-scoped view model nothing is stored,
      // but the event below is still posted.
      cartInfoRequestData =
          if (cartDzId != null) CartInfoRequestData(cartDzId, viewModel.cartOrigin)
          else null
    }
    postEvent(FetchIsCartOriginMarketPlaceEvent)
  }

  override fun updateAddressInActionPerformer(address: Addresses?) {
    address?.let {
      // The address is written only after injection has set actionPerformer. A null address is
      // ignored.
      if (::actionPerformer.isInitialized) {
        actionPerformer.address = it
      }
    }
  }

  override fun showWidgets(list: List<HomeScreenWidget>, isFirstPage: Boolean, isResumingFragment: Boolean?) {
    // Scroll handling is switched off in showLoading and switched back on only here, once widgets
    // arrive.
    disableScrollListener = false
    iUseMainActivityUtil?.showAppFeedback()
    // Queued analytics are sent only while the fragment is visible.
    if (isVisible) {
      lifecycleScope.launch(Dispatchers.IO) {
        HomepageFragmentAnalytics.triggerEventsFromQueue(lifecycleScope,
            viewModel)
      }
    }

    myViewClass.setupWidgetRecyclerViewLook(outLineProvider)
    val widgetRecyclerViewInstanceState: Parcelable?
    if (isFirstPage) {
      // The old snackbar is hidden only when the revamped snackbar has not been set up.
      if (!viewModel.isRevampSnackbarInitialized)
        myViewClass.hideSnackbar()
      myViewClass.clearWidgetsRecyclerView(isResumingFragment, homeWidgetsAdapter)
      PushBasedSystem.instance.startPushSystem()
      FirebaseChatDownloadManager.instance.refreshChatListeners("HomepageFragment", false, viewLifecycleOwner)

    }

    // The scroll state is captured before the diff and the first-page clear and restored after
    // them, so the list keeps its position.
    widgetRecyclerViewInstanceState = myViewClass.widgetRecyclerViewInstanceState
    // Items are matched by reference and their contents by equals, so a rebuilt widget list counts
    // as the same items only when the instances are the same.
    homeWidgetsAdapter.notifyChanges(list,
        { oldItem, newItem -> oldItem === newItem },
        { oldItem, newItem -> oldItem == newItem })

    if (isFirstPage) {
      myViewClass.widgetRecyclerViewVisibleRange?.let {
        val widgetsVisibleRangeSet = mutableSetOf<Int>()
        // Inclusive range: first 2 and last 5 give {2, 3, 4, 5}. If first is greater than last,
        // the set is empty.
        widgetsVisibleRangeSet.addAll(it.firstCompletelyVisible..it.lastCompletelyVisible)
        // The same visible set is passed as both AnalyticsMeta sets.
        analyticsMetaPublishSubject.onNext(AnalyticsMeta(widgetsVisibleRangeSet,
            widgetsVisibleRangeSet, emptyMap()))

      }
    }
    myViewClass.widgetsRecyclerViewRestoreInstanceState(widgetRecyclerViewInstanceState)
    performanceLogger.stopPageLoadTracing(binding?.secondyRecyclerView)
  }

  @Throws(NoSuchAlgorithmException::class, JSONException::class)
  override fun warmUpIsReadyToPayAPI() {
    // The application context is passed, so GPayManager does not hold this fragment's context.
    GPayManager.initialize(ChatApplication.getInstance().applicationContext,
        Analytics.Companion, GPayClientWrapper(Wallet.getPaymentsClient()), viewModel.funnelId, "HomepageFragment")
  }

  override fun update(): Update<HomeModel, HomeEvent, HomeEffect> {
    return HomeLogic(
        ConfigPreferences,
        AppPreferences.getInstance(), FeatureFlagProvider.getFeatureFlagClient())
  }

  private lateinit var analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta>

  override fun showStaleCartClearedSnackBarOnHomePageLoad() {
    // The flag is reset before the snackbar is shown, so the next home page load does not show it
    // again.
    postEvent(ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent(false))
    showClearedCartSnackBar()
  }

  override fun showFAB(fabData: FabData, showTime: Long) {
    // The FAB is shown only while the activity-scoped bottom-sheet flag is true and the stale cart
    // sheet is not visible.
    if (activityScopedVM?.isBottomSheetVisible == true && !myViewClass.isStaleCartBottomSheetVisible) {
      postEvent(UpdateQCAFABVisibilityEvent(true))
      HomepageFragmentAnalytics.logQuickCategoryFABViewed(
          isTooltip = false, model = viewModel,
          lifecycleScope)
      // The first post uses the caller's showTime. The second always runs 3000 ms after this call,
      // whatever showTime is.
      handler.postDelayed({ showFabLambda35(this, fabData) }, showTime)
      handler.postDelayed({ showFabLambda36(this, fabData) }, 3000)
    }
  }

  override fun showFABTooltip(tooltipData: TooltipConfig) {
    // A hidden fragment shows no tooltip and logs no view event.
    if (currentFragmentHidden) {
      return
    }

    HomepageFragmentAnalytics.logQuickCategoryFABViewed(true, viewModel, lifecycleScope)
    myViewClass.showFABTooltip(fabTooltip, tooltipData)
    // The tooltip closes on its own after 10 seconds.
    fabTooltip.dismissAfterDelay(10_000)
  }

  override fun initialModel(): HomeModel {
    // Any pageType that matches no known type maps to NONE.
    val homePageType: HomePageType = when (pageType) {
      HomePageType.GROCERY.type -> HomePageType.GROCERY
      HomePageType.STORES.type -> HomePageType.STORES
      HomePageType.HOME.type -> HomePageType.HOME
      else -> {
        HomePageType.NONE
      }
    }
    return HomeModel.initialModel(NetworkCallState.IN_FLIGHT, isGpsOn(), homePageType,
        currentUserAddress)
  }

  override fun showFABPopup(quickCategoryData: FABQuickCategoryResponse) {
    // Nothing happens while the popup is already visible. When it opens, the FAB tooltip is
    // dismissed.
    if (!fabPopupDialog.isVisible) {
      val dismissViewContainer = binding?.includedBanner?.container
      val anchorView = activity?.findViewById<View>(R.id.menu_cart)
      myViewClass.hideFABTextView()
      fabPopupDialog.show(dismissViewContainer, anchorView, this, this)
      fabPopupDialog.data = quickCategoryData
      fabTooltip.dismiss()
    }
  }

  override fun showTooltip(tooltipData: Tooltip, address: Addresses?) {
    fwdShowTooltip(tooltipData, address, "home_page_load")
  }

  override fun showMaxCartToolTip(text: String, textColor: String, textSize: Int,
                                  fontFamily: String?, iconUrl: String?, resetAction: () -> Unit) {
    myViewClass.showMaxCartToolTip(resetAction, text, textColor, fontFamily, iconUrl, { viewModel },
        udfPopupLayoutManager, this, activity)
  }

  override fun showFtue(it: FTUEData) {
    // With no toolTips the method returns before registering or queueing anything.
    val disabledTabDataList = it.toolTips ?: return

    registerForFTUEEvent()
    FtueEventBus.instance.enqueueEvents(disabledTabDataList)
  }

  override fun showLoading(isLoading: Boolean) {
    // The start time is reset on every call, including when loading ends.
    loaderStartTime = SystemClock.uptimeMillis()
    myViewClass.showLoading(isLoading, { viewModel }, homeWidgetsAdapter, stickyWidgetsAdapter,
        scrollListener, layoutInflater)
    if (isLoading) {
      // The last-reached position is reset only when a load starts.
      lastItemReachedPosition = 0
    }
    // popupDialog is lateinit and may not be assigned yet.
    if (::popupDialog.isInitialized) {
      popupDialog.dismiss()
    }
    disableScrollListener = true
  }

  override fun showSearchBar(searchText: String?) {
    myViewClass.showSearchBar(searchText, viewModel, outLineProvider)
    postEvent(ToolbarThemeApplied)
  }

  override fun showStickyWidgets(stickyWidgets: List<HomeScreenWidget>) {
    myViewClass.showStickyWidgets(stickyWidgets, stickyWidgetsAdapter)
  }

  override fun showStaleCartBottomSheet(action: StaleCartBottomSheetAction) {
    val currentPickUpForLDD = viewModel.currentPickUpForLDD
    // The sheet is shown only when the activity-scoped view model exists and its bottom-sheet flag
    // is true.
    activityScopedVM?.takeIf { it.isBottomSheetVisible }?.let {
      myViewClass.showStaleCartBottomSheet(action, requireContext(), this,
          currentPickUpForLDD, this)
    }
    postEvent(UpdateStaleCartBottomSheetStatus(StaleCartBottomSheetStatus
        .INSTANTIATED_AND_SHOWING))
  }
}

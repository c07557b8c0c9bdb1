package `in`.calteria.homepage.fragment

import app.feedback.action.ScreenAction
import adapter.CallBackModel
import adapter.WidgetListener
import adapter.WidgetObservableProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import com.calteria.activities.ChatApplication
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AppHelpers
import com.calteria.utils.StateListener
import databinding.FragmentHomepageBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.HomeScreenDeferEvent
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.LoginFromCalteriaCashTabCancelledEvent
import `in`.calteria.defer.LoginFromCalteriaCashTabSuccessfulEvent
import `in`.calteria.defer.LoginFromCalteriaMallActionCancelledEvent
import `in`.calteria.defer.LoginFromCalteriaMallActionSuccessfulEvent
import `in`.calteria.defer.LoginFromGoogleActionCancelledEvent
import `in`.calteria.defer.LoginFromGoogleActionSuccessfulEvent
import `in`.calteria.defer.LoginFromHomeBannerCancelledEvent
import `in`.calteria.defer.LoginFromHomeBannerSuccessfulEvent
import `in`.calteria.defer.LoginFromMyProfileSuccessfulEvent
import `in`.calteria.defer.LoginFromMyProfileTabCancelledEvent
import `in`.calteria.defer.LoginFromOrdersTabCancelledEvent
import `in`.calteria.defer.LoginFromOrdersTabSuccessfulEvent
import `in`.calteria.defer.LoginFromOthersCancelledEvent
import `in`.calteria.defer.LoginFromOthersSuccessfulEvent
import `in`.calteria.defer.LoginFromPillionCancelledEvent
import `in`.calteria.defer.LoginFromPillionSuccessfulEvent
import `in`.calteria.defer.LoginFromPndCancelledEvent
import `in`.calteria.defer.LoginFromPndSuccessfulEvent
import `in`.calteria.defer.NoEvent
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.GlobalCartDelegate
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.BottomPricingViewWidget
import `in`.calteria.home.uimodels.ItemCardWidgetUiModel
import `in`.calteria.home.uimodels.MediaMatrixWidgetUiModel
import `in`.calteria.homepage.HomeThemeManager
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.PromoTimerType
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Job
import logging.CrashlyticsLogger
import ui.BaseFragment
import uimodel.UiModel
import widgets.AnalyticsCardUiModel
import widgets.AnalyticsWidgetUiModel

class HomepageFragment :
  BaseFragment(),
  HomeNavigator,
  HomeViewCallback,
  HomeView,
  WidgetListener,
  HomeUtil,
  DismissCartLimitReachedTooltip,
  WidgetObservableProvider,
  StaleCartBottomSheetCallbacks,
  StateListener,
  FABCategoryPopupDialog.PopupListener {


  private val compositeDisposable: CompositeDisposable = CompositeDisposable()
  /**
   * Created once per fragment instance, so it and its data set outlive each view.
   */
  private val homeWidgetsAdapter = HomeAdapter<BaseCalteriaWidget>()
  private val analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta> = PublishSubject.create()
  private var iUseMainActivityUtil: IUseMainActivityUtil? = null
  @Inject
  lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

  private val homeScreenDeferLoginController = HomeScreenDeferLoginController()

  private var activityScopedVM: SharedViewModel? = null
  private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null

  private var binding: FragmentHomepageBinding? = null
  private var maxItemVariantOrProductCompletelyRemovedComputationJob: Job? = null
  private var themeManager: ThemeManager? = null // For home screen specific theme

  private lateinit var performanceLogger: PerformanceLogger

  override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
    this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
    // Returns when the view model is null or a location/app-update sheet is showing. The info is
    // stored above first, so it is kept even when the snackbar is not shown now.
    if (activityScopedVM?.isLocationOrAppUpdateBottomSheetVisible() != false) {
      return
    }

    myViewClass.initRevampSnackbar(presenterRevampSnackBarInfo, this, HomePageUdfEvents({ refreshHomePage() }), globalCartDatabaseWrapper)
  }

  override fun initUDF(udfDiscount: UDFDiscount) {
    myViewClass.initUDF(udfDiscount, { refreshHomePage() }, this, this, udfPopupLayoutManager)
  }

  override fun logAnalytics(eventName: String, map: Map<String, String>?) {
    HomepageFragmentAnalytics.logAnalytics(eventName, map, viewModel, lifecycleScope)
  }

  override fun logAnalyticsEvent(eventName: String, map: Map<String, String>?) {
    logAnalytics(eventName, map)
  }

  override fun logErrorApiLoad(e: ServerErrorResponse.ServerError?) {
    // A null error logs "SystemError" for type, title and subtitle, and "null" as additional_info.
    mapOf(
        "error_type" to (e?.type ?: "SystemError"),
        "error_title" to (e?.title ?: "SystemError"),
        "error_subtitle" to (e?.subtitle ?: "SystemError"),
        "additional_info" to (e.toString())
    ).apply {
      logAnalytics(AnalyticsEvent.ERROR_API_LOAD.value, this)
    }
  }

  /**
   * Synchronized so concurrent callers do not interleave writes to the job field. Each call
   * replaces the stored job reference with the new one.
   */
  @Synchronized
  fun maxItemVariantOrProductIsRemovedCompletelyFromCart(maxOrderQuantityItemId: String?, cartInstanceId: String?) {
    maxItemVariantOrProductCompletelyRemovedComputationJob = fwdMaxItemVariantOrProductIsRemovedCompletelyFromCart(
        maxOrderQuantityItemId = maxOrderQuantityItemId,
        cartInstanceId = cartInstanceId,
        dataSet = {
          homeWidgetsAdapter.dataSet
        },
        onDataChange = {
          myViewClass.updateAdapter(it, homeWidgetsAdapter)
        },
        { },
        makeApiCallForCartStateUpdate = ::makeApiCallForCartStateUpdate
    )
  }

  override fun navigateToGlobalCartScreen() {
    globalCartDatabaseWrapper.navigateToGlobalCartFlow(object : GlobalCartDelegate(actionPerformer.appNavigator) {
      override fun onBuyCart(skuCartItem: SkuCartItem, fromGlobalCart: Boolean) {
        // When a current pickup exists it replaces the pickup in the cart's task session. Both
        // paths pass fromGlobalCart as true whatever the caller sent.
        viewModel.currentPickup?.let {
          super.onBuyCart(
              skuCartItem.copy(taskSession = skuCartItem.taskSession.copy(pickup = it)),
              true)
        } ?: super.onBuyCart(skuCartItem, true)
      }

      override fun onNoGlobalCart() {
        HomepageFragmentAnalytics.logCartLoad(status = "empty", model = viewModel, lifecycleCoroutineScope = lifecycleScope)
        super.onNoGlobalCart()
      }

      override fun onSuccess(cart: CalteriaCart) {
        HomepageFragmentAnalytics.apply {
          logCartLoad(status = "active", subtag = cart.subtag(), model = viewModel, lifecycleCoroutineScope = lifecycleScope)
          logHomeElementClicked(lifecycleScope, viewModel)
        }
      }
    })
  }


  override fun navigateToProfilePage() {
    fwdNavigateToProfilePage(source = "home_page_load")
  }

  override fun observable(model: UiModel): Observable<CallBackModel> {
    return when (model) {
      is ProductItem -> {
        // Never emits. It logs store load once on subscribe and again on every visibility change.
        // The inner subscription lives in compositeDisposable, so it runs until onDestroy, not
        // until the view goes.
        Observable.create<Any> {
          HomepageFragmentAnalytics.apply {
            compositeDisposable.add(model.isFullyVisible.subscribe({ isFullyVisible ->
              logDealBecomeVisible(model, isFullyVisible, lifecycleScope, viewModel)
              logStoreLoadForStoreVibeWidget(lifecycleScope, viewModel, model)
            }, onErrorHandler))
            logStoreLoadForStoreVibeWidget(lifecycleScope, viewModel, model)
          }
        } as Observable<CallBackModel>
      }
      is BottomPricingViewWidget -> {
        // Emits one empty AnalyticsMeta per subscriber and never completes.
        Observable.create<AnalyticsMeta> {
          //Emitting this onNext so that onSubscribe in observable is triggered
          it.onNext(AnalyticsMeta.Builder().build())
        } as Observable<CallBackModel>
      }
      is AnalyticsWidgetUiModel, is AnalyticsCardUiModel, is ItemCardWidgetUiModel -> {
        // All these models share one subject. A PublishSubject gives late subscribers none of the
        // earlier emissions.
        analyticsMetaPublishSubject as Observable<CallBackModel>
      }
      is MediaMatrixWidgetUiModel -> {
        analyticsMetaPublishSubject as Observable<CallBackModel>
      }
      else -> {
        // Any UiModel type not listed above throws, so a new widget type that needs an observable
        // must get its own branch here.
        throw RuntimeException("Click listeners not set for $model")
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    CrashlyticsLogger.logger.log("HomePageFragment onActivityResult Called with requestCode $requestCode resultCode $resultCode")
    if (requestCode == 2329) {
      val screenData: OnBoardingWithBottomSheetScreenData? = if (data != null) {
        // From API 33 the typed getSerializableExtra is used. Older levels use the untyped form
        // with a safe cast, so a wrong type yields null instead of throwing.
        if (Build.VERSION.SDK_INT >= 33) {
          data.getSerializableExtra("onboardingwithbottomsheetscreendatakey", OnBoardingWithBottomSheetScreenData::class.java)
        } else {
          data.getSerializableExtra("onboardingwithbottomsheetscreendatakey") as? OnBoardingWithBottomSheetScreenData
        }
      } else {
        null
      }
      AppLogger.i("HomepageFragment", "+++++ login callback ++++ ${screenData?.type}")
      //Get the Result of code here..
      if (resultCode == Activity.RESULT_OK) {
        // The data set is cleared before LoginEvent goes out, so subscribers reacting to the
        // broadcast start from an empty set.
        HomepageFragmentAnalytics.clearDataSet()
        AppSubscription.broadcast(LoginEvent)
      }
      val isSuccess = resultCode == Activity.RESULT_OK
      // A missing intent or an unlisted screen type maps to NoEvent, which is still passed to the
      // controller.
      val event: HomeScreenDeferEvent = when (screenData?.type) {
        LoginFromScreen.OTHERS -> if (isSuccess) LoginFromOthersSuccessfulEvent else LoginFromOthersCancelledEvent
        LoginFromScreen.GOOGLE_ACTION -> if (isSuccess) LoginFromGoogleActionSuccessfulEvent else LoginFromGoogleActionCancelledEvent
        LoginFromScreen.PND -> if (isSuccess) LoginFromPndSuccessfulEvent else LoginFromPndCancelledEvent
        LoginFromScreen.CALTERIA_CASH_TAB -> if (isSuccess) LoginFromCalteriaCashTabSuccessfulEvent else LoginFromCalteriaCashTabCancelledEvent
        LoginFromScreen.PILLION -> if (isSuccess) LoginFromPillionSuccessfulEvent else LoginFromPillionCancelledEvent
        LoginFromScreen.ORDERS_TAB -> if (isSuccess) LoginFromOrdersTabSuccessfulEvent else LoginFromOrdersTabCancelledEvent
        LoginFromScreen.MY_PROFILE_TAB -> if (isSuccess) LoginFromMyProfileSuccessfulEvent else LoginFromMyProfileTabCancelledEvent
        LoginFromScreen.HOME_BANNER -> if (isSuccess) LoginFromHomeBannerSuccessfulEvent else LoginFromHomeBannerCancelledEvent
        LoginFromScreen.CALTERIA_MALL_ACTION -> if (isSuccess) LoginFromCalteriaMallActionSuccessfulEvent else LoginFromCalteriaMallActionCancelledEvent
        else -> NoEvent
      }
      homeScreenDeferLoginController.notifyEvent(event)
    }
  }

  override fun onAttach(context: Context) {
    // The lateinit logger is set up and tracing started before super.onAttach, so the trace covers
    // the whole attach and nothing below can read the logger uninitialised.
    initializeFirebasePerformanceLogger()
    performanceLogger.startPageLoadTracing()
    super.onAttach(context)
    CrashlyticsLogger.logger.log("HomePageFragment onAttach Called")

    //Note Check for Activity since it used along with fragment
    if (activity is IUseMainActivityUtil) {
      iUseMainActivityUtil = activity as IUseMainActivityUtil
    }
  }

  override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    fwdOnClick(resetAction, action)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so injected fields are set before the base class or
    // any code below reads them.
    injectWithDagger(source = "home_page_load")
    super.onCreate(savedInstanceState)
    CrashlyticsLogger.logger.log("HomePageFragment onCreate Called")
    themeManager = HomeThemeManager.newInstance(requireActivity(), requireContext())
    attachLoginSubscriber()

    AppHelpers.clearDeeplinkIfStale()

    //Add as state listener
    ChatApplication.appHelper.addStateListener(requireActivity(), this)
  }

  override fun onDestroy() {
    CrashlyticsLogger.logger.log("HomePageFragment onDestroy Called")
    mediaFactory?.releaseAll()
    // Disposed here, not in onDestroyView, because subscriptions from observable() are tied to the
    // fragment's life. After dispose, anything added to it is disposed at once.
    compositeDisposable.dispose()
    PromoTimer.disposeMyTimer(PromoTimerType.PROMO_TIMER_HOME)
    detachLoginSubscriber()

    //Remove as state listener
    ChatApplication.appHelper.removeStateListener(requireActivity(), this)

    super.onDestroy()
  }

  override fun onDestroyView() {
    CrashlyticsLogger.logger.log("HomePageFragment onDestroyView Called")
    myViewClass.onDestroy()
    // The binding is dropped with the view while the fragment instance, adapter and disposables
    // stay alive until onDestroy.
    binding = null
    super.onDestroyView()
  }

  override fun onDetach() {
    CrashlyticsLogger.logger.log("HomePageFragment onDetach Called")
    super.onDetach()
    // Cleared after super.onDetach, matching the cast made in onAttach.
    iUseMainActivityUtil = null
  }
}

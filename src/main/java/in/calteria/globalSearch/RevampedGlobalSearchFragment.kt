/*
 * Runs the revamped global search screen as a Mobius loop. This fragment supplies the initial
 * model, the update and init logic and the effect handler, and it turns UI input into
 * GlobalSearchEvent values through postEvent. Each GlobalSearchStateModel is drawn by
 * GlobalSearchViewRenderer, and view effects come back through GlobalSearchViewEffectHandler as
 * calls to the GlobalSearchView overrides. Typed text goes through an RxBinding pipeline into
 * CharacterInputEvent, and queries are handed to the items and store-list pages inside a
 * ViewPager2. A sticky RxBus response, EventBus cart events and a login subject feed the same
 * loop; the first two are attached in onResume and detached in onPause.
 */
package `in`.calteria.globalSearch

import app.feedback.action.StoreSkuAction
import app.feedback.action.ScreenAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.InputFilter
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import listing.IUseBottomPricingFragment
import app.cart.event.AnalyticsEvent as ConfirmCartEvent
import app.cart.event.CartClearedEvent
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.fragments.SearchInputHolder
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CartAnalyticsModels
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.AppHelpers
import com.calteria.utils.UiUtils
import com.calteria.utils.UserSession
import `in`.calteria.extensions.clickWithThrottle
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.calteria.utils.getCompletelyVisibleRange
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding3.widget.textChanges
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import app.ui.binding.ComboBottomSheetBinding
import com.calteria.user.databinding.FragmentRevampedGlobalSearchBinding
import app.cart.UdfCartBottomSheet
import cart.ClearCartData
import cart.FetchCartItemsEvent
import cart.OpenSkuDetailsEvent
import cart.RefreshCartItemsEvent
import cart.AddOrRemoveClickEvent
import cart.ProductClickEvent
import cart.RemoveProductEvent
import cart.withVariantImageOf
import app.haptics.vibrateCompat
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SearchBubbleAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.core.TrackedItemsPositions
import widget.TrackingEvent
import widget.CartDzidObserver
import widget.CartObserver
import `in`.core.adapter.WidgetActionListener
import widget.WidgetCallback
import widget.AnalyticsMeta
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.registerInBus
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.addToDispose
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalSearch.data.ExtraItemRequest
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.data.GlobalSearchResponse
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchClickEvent
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.di.DaggerGlobalSearchComponent
import `in`.calteria.globalSearch.di.GlobalSearchComponent
import `in`.calteria.globalSearch.di.GlobalSearchModule
import `in`.calteria.globalSearch.logic.GlobalSearchInitLogic
import `in`.calteria.globalSearch.logic.GlobalSearchLogic
import `in`.calteria.globalSearch.repo.SearchRepository
import `in`.calteria.globalSearch.viewModel.BackArrowClickedEvent
import `in`.calteria.globalSearch.viewModel.CharacterInputEvent
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffect
import `in`.calteria.globalSearch.viewModel.GlobalSearchEffectHandler
import `in`.calteria.globalSearch.viewModel.GlobalSearchEvent
import `in`.calteria.globalSearch.viewModel.GlobalSearchView
import `in`.calteria.globalSearch.viewModel.GlobalSearchViewEffectHandler
import `in`.calteria.globalSearch.viewModel.GlobalSearchViewRenderer
import `in`.calteria.globalSearch.viewModel.InitializeSnackbarEvent
import `in`.calteria.globalSearch.viewModel.InitializeUDFEvent
import `in`.calteria.globalSearch.viewModel.PendingUserAction
import `in`.calteria.globalSearch.viewModel.RefreshOnRecentSearchSaveCompleteEvent
import `in`.calteria.globalSearch.viewModel.SaveGlobalSearchResponseInModel
import `in`.calteria.globalSearch.viewModel.SaveRecentSearchEvent
import `in`.calteria.globalSearch.viewModel.StartLoginBottomSheetEvent
import `in`.calteria.globalSearch.viewModel.UpdateLocationEvent
import `in`.calteria.globalSearch.viewModel.UpdateQueryContextEvent
import `in`.calteria.globalSearch.viewModel.UpdateSearchTypeEvent
import `in`.calteria.globalSearch.viewModel.UpdateTabEvent
import `in`.calteria.globalSearch.viewModel.UpdateTabSelectedEvent
import `in`.calteria.globalSearch.viewPager.GlobalSearchPagerAdapter
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.LocalOthersAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.BubbleWidgetData
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.RecentSearchWidgetData
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.others.helper.OthersCartHelper
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.revampedothers.StoreDetailsData
import `in`.calteria.store.api.BaseMobiusVVMProviderFragment
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFDiscountData
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.showClearCartSnackBar
import inputfilters.SearchInputFilter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import logging.AppLogger as Logger
import json.adapters.WidgetModel
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.functional.None
import app.functional.Some
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.history.SearchHistoryItem
import app.product2.CartItemsRepo
import `in`.calteria.home.http.StoreHeader
import timber.log.Timber
import `in`.calteria.home.uimodels.MediaMatrixWidgetUiModel
import `in`.calteria.home.uimodels.ItemCardWidgetUiModel
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.globalSearch.GlobalSearchAnalyticsKt.getRecentSearchJson
import `in`.calteria.globalSearch.GlobalSearchAnalyticsKt.getSearchLandingBannerJson
import `in`.calteria.globalSearch.GlobalSearchAnalyticsKt.getTrendingSearchJson

/**
 * Implements many callback interfaces, so most overrides below are called by the renderer, the
 * view-effect handler, child pages or widgets, not by this class itself. They read state only
 * through getSearchViewModel() or currentModel() and change it only by posting events.
 */
class RevampedGlobalSearchFragment :
  BaseMobiusVVMProviderFragment<
    GlobalSearchStateModel,
    GlobalSearchEvent,
    GlobalSearchEffect,
    GlobalSearchEffect,
    >(), GlobalSearchNavigator, GlobalSearchView, WidgetCallback, FragmentCallback, AnalyticsInterface,
  WidgetActionListener, GlobalSearchListenerUtil, DismissCartLimitReachedTooltip, UDFEvents, IUseBottomPricingFragment {

  /**
   * Non-null only between onViewCreated and onDestroyView; every view method below reaches views
   * through binding.
   */
  private var _binding: FragmentRevampedGlobalSearchBinding? = null
  /**
   * Throws after onDestroyView, so any callback that touches views (RxBus, EventBus, post blocks,
   * bottom sheet lambdas) must run while the view exists.
   */
  private val binding: FragmentRevampedGlobalSearchBinding get() = _binding!!
  /**
   * Sent as landing_page or page_name in most analytics, and captured into ActionPerformerModule
   * when the Dagger component is first built in onCreate.
   */
  override var pageId: String = "search_page_load"
  /**
   * Set from the screen data by readExtras during onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var source: String
  /**
   * Last trimmed query seen by the keyword pipeline; comparing its length with the next query
   * decides whether a stroke is logged as typing or backspace.
   */
  private var currentSearchText: String = ""
  /**
   * True only for the two category strings checked in onActivityCreated; it gates the tab divider,
   * the UDF analytics, the extra-items fetch and the landing-loaded log in hideLandingPage.
   */
  private var isCategoryPage = false
  /**
   * Adapter for the landing-page RecyclerView; it is attached on the first showLandingPage call
   * and compared with new widgets there to skip redundant updates.
   */
  private val globalSearchAdapter = BaseHomeAdapter(this, viewHolderFactory = WidgetViewHolderFactory())

  /**
   * Injected in onCreate; updateLocation and setupActionPerformer check isInitialized before using
   * it, while onItemClicked and startOthersActivity use it directly.
   */
  @Inject
  lateinit var actionPerformer: ActionPerformer

  @Inject
  lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

  @Inject
  lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

  @Inject
  lateinit var globalSearchRepository: SearchRepository

  /**
   * Kept from initSnackbar so openCustomization can pass the same snackbar data into
   * AddonsActivity.
   */
  private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null

  /**
   * Holds the keyword pipeline, the scroll listener and the others-cart lookups, and is cleared in
   * onDestroyView. The same instance is handed to GlobalCartDatabaseWrapperModule when the
   * component is built.
   */
  private val compositeDisposable = CompositeDisposable()

  /**
   * Created on first render and bound to this fragment as the view it draws on.
   */
  private val renderer: GlobalSearchViewRenderer by fastLazy { GlobalSearchViewRenderer(this) }

  private lateinit var themeManager: ThemeManager

  /**
   * Fetched on the first max-cart tooltip and reused afterwards.
   */
  private lateinit var vibratorService: Vibrator

  /**
   * Built lazily because requireContext() needs the fragment to be attached; dismissTooltip is its
   * only user here.
   */
  private val maxCartItemPopupDialog: PopupDialog by fastLazy {
    PopupDialog(requireContext())
  }

  /**
   * Read by showMaxCartToolTip and dismissComboBottomSheet; both do nothing with it while it is
   * null.
   */
  private var comboBottomsheetLayoutBinding: ComboBottomSheetBinding? = null

  companion object {
    const val TAG = "RevampedGlobalSearchFragment"
    private const val ARG_SCREEN_DATA = "screenData"
    /**
     * Threshold for showing tabs (more than one visible tab) and the pager's offscreen page limit.
     */
    private const val ONE = 1
    /**
     * A search input is saved as a recent search only when it is longer than this, so "ab" is
     * skipped and "abc" is saved.
     */
    private const val TWO = 2
    /**
     * The Enter stroke is logged only for input of at least this many characters.
     */
    private const val MIN_LENGTH = 3
    /**
     * Sent as widget_rank in the page-scroll event, since that event describes the whole vertical
     * list rather than one widget.
     */
    private const val WIDGET_RANK_VERTICAL = "-1"

    // Strokes for analytics
    private const val STROKE_ENTER = "Enter"
    private const val STROKE_TYPING = "Typing"
    private const val STROKE_BACKSPACE = "Backspace"
    /**
     * Wraps screen data under the key readBundle reads back; a fragment started without it throws
     * on creation.
     */
    fun getBundle(screenData: GlobalSearchFragmentScreenData): Bundle = Bundle().apply {
      putParcelable(ARG_SCREEN_DATA, screenData)
    }

    @JvmStatic
    fun newInstance(screenData: GlobalSearchFragmentScreenData): RevampedGlobalSearchFragment =
      RevampedGlobalSearchFragment().apply {
        arguments = getBundle(screenData)
      }
  }

  /**
   * Layout resource handed to the base fragment.
   */
  override fun layoutResId(): Int = R.layout.fragment_revamped_global_search

  override fun logTag(): String = TAG

  /**
   * Last remove-item sheet opened by removeCartItem; initUdfOnRemoveBottomSheet shows the UDF
   * popup inside it.
   */
  private var bottomSheetDialog: UdfCartBottomSheet? = null
  /**
   * Built on first access, which is the inject call in onCreate. requireContext() and
   * requireActivity() need the fragment attached by then, and pageId and an empty Addresses are
   * captured at that moment.
   */
  val daggerGlobalSearchComponent:
    GlobalSearchComponent by lazy(LazyThreadSafetyMode.NONE) {
    DaggerGlobalSearchComponent.builder()
      .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
      .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), compositeDisposable))
      .globalSearchModule(GlobalSearchModule(requireContext()))
      .actionPerformerModule(
        ActionPerformerModule(
          pageId,
          requireActivity(),
          null,
          Addresses(),
        ),
      ).build()
  }

  /**
   * Mirrors pager page changes into the loop as UpdateTabSelectedEvent; it is registered in
   * subscribeToEvent and removed in unSubscribeFromEvent.
   */
  private val viewPagerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      postEvent(UpdateTabSelectedEvent(position))
    }
  }

  /**
   * Set when a login arrives while the fragment is not resumed; onResume consumes it and refreshes
   * once.
   */
  private var refreshPageOnLogin = false
  /**
   * Deepest landing position already reported as scrolled to, so each depth is logged only once.
   */
  private var lastItemReachedPosition = 0

  /**
   * Landing widget indexes already seen; trackWidgetAnalyticsData sends it before adding the
   * current range, so listeners can tell new widgets from ones seen earlier.
   */
  private val viewedWidgetIndexes = mutableSetOf<Int>()
  /**
   * Maps a landing widget index to the last tracked position inside its nested list, as reported
   * by TrackedItemsPositions clicks.
   */
  private val widgetLastTrackedItemsPositions = mutableMapOf<Int, Int>()
  /**
   * Hot subject feeding visibility data to item-card and media-matrix widgets; emissions sent
   * before a widget subscribes are not replayed.
   */
  private val recyclerViewObservable = PublishSubject.create<AnalyticsMeta>()

  /**
   * Injection runs before super.onCreate, so injected fields are already set during the base class
   * setup. readExtras and setupActionPerformer both depend on the screen data argument and throw
   * without it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    daggerGlobalSearchComponent.inject(this)
    super.onCreate(savedInstanceState)
    readExtras()
    setupActionPerformer()
    attachLoginSubscriber()
  }

  /**
   * Category matching ignores case; a null category leaves isCategoryPage false.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val category = getSearchViewModel().screenData.category
    if (category != null) {
      // For example "FoodCourt" matches here and makes the screen behave as a category page.
      isCategoryPage = category.equals("foodcourt", true) || category.equals("dunzodaily_load", true)
    }
    // The hint and the pager need the state model, so they are set here after the base class has
    // created it.
    setSearchHint()
    setUpPager()
  }

  /**
   * Handles only the login-sheet result for request 2329 that returns OK; every other result is
   * ignored here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 2329 && resultCode == Activity.RESULT_OK) {
      val screenData = data?.let {
        // On newer SDKs the typed getSerializableExtra overload is used; older ones fall back to
        // the untyped call plus a safe cast, so a wrong type yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getSerializableExtra(
            "onboardingwithbottomsheetscreendatakey",
            OnBoardingWithBottomSheetScreenData::class.java,
          )
        } else {
          it.getSerializableExtra("onboardingwithbottomsheetscreendatakey") as? OnBoardingWithBottomSheetScreenData
        }
      }
      Logger.info(TAG, "+++++ login callback ++++ ${screenData?.type}")
      // Only a login started from the others flow replays the stored OthersAction and then clears
      // it with PendingUserAction(null), so it cannot run twice.
      if (screenData != null && screenData.type == LoginFromScreen.OTHERS) {
        AppSubscription.broadcast(LoginEvent)
        getSearchViewModel().pendingOthersAction?.let {
          openOthersPage(it)
        }
        postEvent(PendingUserAction(null))
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bound before super.onViewCreated so binding is already available during the base class's
    // view setup.
    _binding = FragmentRevampedGlobalSearchBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
    // Theme colors apply only when the screen data asks for them; otherwise themeManager stays
    // uninitialized and onResume skips it.
    if (getSearchViewModel().screenData.applyTheme) setupTheme()
    loadBottomPricingFragment()
    setListeners()
    setOnEditorActionListener()
    // Keeps one page on each side attached, so both the items page and the store-list page can be
    // reached while switching tabs.
    binding.searchViewPager.offscreenPageLimit = ONE
    val handler = GlobalSearchViewEffectHandler(this)
    // Single effects and effects delivered together both go to the same handler, one at a time in
    // order.
    viewModel.viewEffects.setObserver(viewLifecycleOwner, { handler.accept(it) }, { iterable ->
      iterable.forEach { handler.accept(it) }
    })
  }

  /**
   * Clearing rather than disposing keeps the container usable if the view is created again, while
   * still ending the keyword pipeline, the scroll listener and the others-cart lookups.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    compositeDisposable.clear()
  }

  /**
   * Detaches the login subscriber that attachLoginSubscriber bound to this fragment in onCreate.
   */
  override fun onDestroy() {
    super.onDestroy()
    AppSubscription.unregister(this)
  }

  /**
   * Re-reads theme prefs, attaches the bus subscriptions removed in onPause, and asks the loop to
   * reload cart and recent-search state that may have changed while paused.
   */
  override fun onResume() {
    super.onResume()
    if (getSearchViewModel().screenData.applyTheme) {
      // assignThemeData runs only when themeManager exists and initValuesFromPrefs returns true.
      if (::themeManager.isInitialized && themeManager.initValuesFromPrefs()) {
        assignThemeData()
      }
    }
    subscribeToEvent()
    postEvent(FetchCartItemsEvent())
    postEvent(RefreshCartItemsEvent())
    postEvent(RefreshOnRecentSearchSaveCompleteEvent.INSTANCE)
    // A login that arrived while paused is turned into a single refresh here, then the flag is
    // cleared.
    if (refreshPageOnLogin) {
      refreshPageOnLogin = false
      refreshScreen()
    }
  }

  /**
   * Applies the theme's primary color to the status bar and header, the toolbar gradient, and the
   * foreground color to the search text and hint.
   */
  private fun assignThemeData() {
    activity?.window?.statusBarColor = themeManager.primaryTheme
    binding.headerBackground.setBackgroundColor(themeManager.primaryTheme)
    binding.toolbarBackground.background = themeManager.toolbarBackground().gradientDrawable
    binding.searchEditText.setTextColor(themeManager.foregroundTheme)
    binding.searchEditText.setHintTextColor(themeManager.foregroundTheme)
  }

  /**
   * Saving on stop keeps the query in recent searches when the user leaves the screen without
   * clearing it.
   */
  override fun onStop() {
    super.onStop()
    saveSearchTextIfAny()
  }

  override fun onPause() {
    super.onPause()
    unSubscribeFromEvent()
  }

  /**
   * replace rather than add, so a recreated view does not stack a second BottomPricingFragment in
   * the container.
   */
  private fun loadBottomPricingFragment() {
    childFragmentManager.beginTransaction().replace(R.id.startCartContainer, BottomPricingFragment()).commit()
  }

  /**
   * Called by the view-effect handler when the loop builds snackbar data from the search response.
   */
  override fun initSnackbar(
    presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
  ) {
    this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
    // Posted so the rounded outline is computed after layout, when the pricing container has its
    // final size.
    binding.bottomPricingFragmentLayout.post {
      binding.bottomPricingFragmentLayout.setTopRoundedOutlineBounds(
        resources.getDimensionPixelSize(R.dimen.global_search_card_outline_corner_radius),
      )
    }
    binding.revampSnackbarLayout.initUdfSnackbar(
      this,
      presenterRevampSnackBarInfo,
      globalCartDatabaseWrapper,
      this,
    )
  }

  /**
   * Shown only when the search context carries a store dzid; without one the discount is ignored.
   */
  override fun initUDF(udfDiscount: UDFDiscount) {
    if (getSearchViewModel().screenData.searchContext?.context?.dzid.isNotNull()) {
      udfPopupLayoutManager.init(
        binding.udfPopUpLayoutGlobalSearch,
        udfDiscount,
        getSearchViewModel().screenData.searchContext?.context?.dzid!!,
        this,
        this,
        this,
      )
    }
  }

  /**
   * Used by firstCartItemAdded with the dzid of the store just added to the cart, since the search
   * context may not hold one; the discount is cast to UDFDiscountData.
   */
  private fun initUdfWithDzid(
    udfDiscount: UDFDiscount,
    dZid: String,
  ) {
    udfPopupLayoutManager.init(
      binding.udfPopUpLayoutGlobalSearch,
      udfDiscount as UDFDiscountData,
      dZid,
      this,
      this,
      this,
    )
  }

  /**
   * On a category page with a context dzid, the screen-level popup is hidden and the discount is
   * shown inside the remove-item sheet instead; in every other case nothing is shown.
   */
  private fun initUdfOnRemoveBottomSheet(udfDiscount: UDFDiscount) {
    if (isCategoryPage) {
      if (getSearchViewModel().screenData.searchContext?.context?.dzid.isNotNull()) {
        binding.udfPopUpLayoutGlobalSearch.root.setVisibility(false)
        bottomSheetDialog?.showUdfPopup(
          udfDiscount,
          getSearchViewModel().screenData.searchContext?.context?.dzid!!,
          this,
          this,
        )
      }
    }
  }

  /**
   * The loop starts from the screen data plus the tab list from the A/B search config; a null
   * config gives a null tab list.
   */
  override fun initialModel(): GlobalSearchStateModel {
    val screenData = readBundle()
    return GlobalSearchStateModel.withData(
      screenData,
      list = ConfigPreferences.getNewGlobalSearchAbContext()?.tabs,
    )
  }

  /**
   * Every new state model is drawn by the renderer.
   */
  override fun render(model: GlobalSearchStateModel) {
    renderer.render(model)
  }

  private fun readExtras() {
    // Copies source out of the arguments so analytics can read it without parsing the bundle
    // again.
    source = readBundle().source
  }

  /**
   * Parses the arguments again on every call (readExtras, initialModel, refreshScreen,
   * setupActionPerformer). Missing arguments or a missing or wrong-typed value throw, so the
   * fragment cannot run without screen data.
   */
  private fun readBundle(): GlobalSearchFragmentScreenData {
    arguments?.let {
      // Uses the typed getParcelable on newer SDKs and a safe cast on older ones; both give null
      // for a wrong type.
      val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable(
          ARG_SCREEN_DATA,
          GlobalSearchFragmentScreenData::class.java,
        )
      } else {
        it.getParcelable(ARG_SCREEN_DATA) as? GlobalSearchFragmentScreenData
      }
      if (model != null) {
        return model
      }
    }
    throw RuntimeException("Fragment is incorrectly started")
  }

  /**
   * Only a cart conflict of type PND, BUY or OTHERS shows the clear-cart sheet and logs that the
   * alert was shown; NONE and EMPTY do nothing and do not invoke resetAction.
   */
  override fun showGlobalCartBottomSheet(
    buyType: CartType,
    clearCartDzid: String?,
    currentCartDzid: String?,
    skuAction: ScreenAction,
    resetAction: () -> Unit,
  ) {
    when (buyType) {
      CartType.PND, CartType.BUY, CartType.OTHERS -> {
        showGlobalCartBottomSheet(
          buyType.value,
          clearCartDzid,
          skuAction,
          resetAction,
        )
        Analytics.logGlobalCartAlertShown(
          currentCartDzid,
          getSearchViewModel().dzId(),
          "search",
          getSearchViewModel().screenData.taskSession.globalTag,
          source,
          pageId,
        )
      }

      CartType.NONE, CartType.EMPTY -> {}
    }
  }

  /**
   * The store name comes only from a StoreSkuAction; any other action logs an error and uses "",
   * which still goes into the message.
   */
  private fun showGlobalCartBottomSheet(
    buyType: String,
    dzid: String?,
    skuAction: ScreenAction,
    function: () -> Unit,
  ) {
    val storeName = when (skuAction) {
      is StoreSkuAction -> {
        skuAction.storeName()
      }

      else -> {
        Timber.e("Store name cannot be assigned")
        ""
      }
    }
    // Builds the message with the BUY type value first and the conflicting type second, together
    // with the dzid and store name.
    val message: String = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, buyType, dzid, storeName)

    val clearCartError = ServerErrorResponse.ServerError(
      "CLEAR_CART",
      "Clear cart?",
      message,
      null,
    )
    val errorAnalytics = AnalyticsExtras(
      "CLEAR_CART",
      "",
      errorMessage = message,
      underlyingError = clearCartError.toString(),
      errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
      source = source,
      landingPage = pageId,
    )
    // Clear posts ClearCartData for the pending sku action. Cancel and the dismiss callback both
    // run the reset function, so the add button is reset however the sheet closes without
    // clearing.
    ErrorHandler.showBottomSheetError(
      requireContext(),
      clearCartError,
      ActionButton("Clear cart") {
        logCartAlertClickedEvent("Clear")
        postEvent(ClearCartData(skuAction, null))
      },
      ActionButton("Cancel") {
        logCartAlertClickedEvent("Cancel")
        function.invoke()
      },
      R.drawable.ic_cart,
      true,
      errorAnalytics,
      {
        function.invoke()
      },
    )
  }

  /**
   * Reaches the items page through the pager adapter; if the adapter or that page does not exist
   * yet, the call does nothing.
   */
  fun callShowRecommendationWidget(productItem: ProductItem) {
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.addSkuAction(productItem)
  }

  /**
   * Only cart items that carry a product are forwarded; others are ignored.
   */
  override fun itemAddedToCart(cartItem: CartItem) {
    cartItem.product?.let { product ->
      (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.addSkuAction(product)
    }
  }

  override fun itemRemovedFromCart(cartItem: CartItem) {
    cartItem.product?.let { product ->
      (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.handleSkuRemoval(product)
    }
  }

  /**
   * Both ids are needed to find the variant on the items page; a null in either skips the update.
   */
  override fun maxItemVariantOrProductIsRemovedCompletelyFromCart(skuId: String?, variantId: String?) {
    if (skuId != null && variantId != null) {
      (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()
        ?.maxItemVariantOrProductIsRemovedCompletelyFromCart(skuId, variantId)
    }
  }

  /**
   * Subscribe for the search response posted on the sticky bus
   */
  private fun subscribeToEvent() {
    RxBus.stickyBus.ofType(GlobalSearchResponse::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
      // A DummyEvent is posted as sticky as soon as a response is received.
      RxBus.sendSticky(DummyEvent("Dummy"))
      // An empty or null tab list leaves the current tabs as they are.
      if (it.tabs.isNotNullAndNotEmpty()) {
        postEvent(UpdateTabEvent(it.tabs!!))
      }
      // With the flag on and snackbar info present, the revamp snackbar wins and any UDF offer is
      // not posted; the UDF event is posted only when that branch is not taken.
      if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && it.revampSnackBarInfo.isNotNull()) {
        postEvent(
          InitializeSnackbarEvent(
            PresentationRevampSnackbarLogic.processResponse(it.revampSnackBarInfo!!, it.storeInfo?.dzid),
          ),
        )
      } else if (it.udfOfferInfo.isNotNull()) {
        postEvent(InitializeUDFEvent(it.udfOfferInfo!!))
      }
      // The response is stored in the model only when it carries store info.
      if (it.storeInfo.isNotNull()) {
        postEvent(SaveGlobalSearchResponseInModel(it))
      }
    }.registerInBus(this)
    // Registering twice throws in EventBus, so this must stay paired with the unregister in
    // onPause.
    EventBus.getDefault().register(this)
    // Registered here and removed in onPause, so paused pages do not post tab selection events.
    binding.searchViewPager.registerOnPageChangeCallback(viewPagerPageChangeCallback)
  }

  /**
   * Unsubscribe from events
   */
  private fun unSubscribeFromEvent() {
    // Mirrors subscribeToEvent step by step; it uses binding, so onPause must still have the view.
    RxBus.unregister(this)
    EventBus.getDefault().unregister(this)
    binding.searchViewPager.unregisterOnPageChangeCallback(viewPagerPageChangeCallback)
  }

  /**
   * Applies theme colors, tints the back and clear buttons, and clears the light status bar flag
   * so status icons are drawn light over the themed color.
   */
  private fun setupTheme() {
    themeManager = ThemeManager(this, requireContext())
    assignThemeData()
    binding.backButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN)
    binding.clearSearchButton.setColorFilter("#80FFFFFF".parseColorSafe(), PorterDuff.Mode.SRC_IN)
    val systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
    if (systemUiVisibility != null) {
      // Only the light status bar bit is cleared; all other system UI flags are kept.
      activity?.window?.decorView?.systemUiVisibility = systemUiVisibility and
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    (binding.searchBarContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
      // Adds a 16 dp top margin to the search bar when the theme is applied.
      setMargins(0, UiUtils.dpToPx(requireContext(), 16), 0, 0)
      binding.searchBarContainer.layoutParams = this
    }
  }

  /**
   * Starts the keyword pipeline and watches the keyboard; the pipeline's disposable is added to
   * compositeDisposable so it ends with the view.
   */
  private fun setListeners() {
    val disposable = setupKeywordSearch()
    activity?.let { activity ->
      KeyboardVisibilityEvent.setEventListener(
        activity,
        viewLifecycleOwner,
        object : KeyboardVisibilityEventListener {
          override fun onVisibilityChanged(isOpen: Boolean) {
            // Turning focusability off and back on when the keyboard closes drops focus from the
            // search field, so no cursor is left while the keyboard is hidden.
            if (!isOpen && isVisible) {
              binding.searchEditText.run {
                isFocusableInTouchMode = false
                isFocusable = false
                isFocusableInTouchMode = true
                isFocusable = true
              }
            }
          }
        },
      )
    }
    compositeDisposable.add(disposable)
  }

  /**
   * Logs an Enter stroke; the listener returns true when it handles the action and false when it
   * passes it on.
   */
  private fun setOnEditorActionListener() {
    binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
      if ((event?.action ?: -1) != 0 && actionId != 6) {
        return@setOnEditorActionListener false
      }
      // Input shorter than MIN_LENGTH is still consumed (true is returned) but not logged.
      if (v.text.length >= MIN_LENGTH) {
        Analytics.logSearchStroke(
          getAnalyticsData(),
          pageId,
          source,
          STROKE_ENTER,
          v.text.toString(),
          currentModel().screenData.taskSession.selectedAddress.areaId.toString(),
          currentModel().screenData.taskSession.selectedAddress.cityId.toString(),
          getDzIdForDDSearch(),
        )
      }
      true
    }
  }

  /**
   * Gives each widget model a stream of tracking events. Most branches re-emit on every state
   * model change and observe with the fragment's lifecycle; any unlisted model type throws.
   */
  override fun observable(model: WidgetModel): Observable<TrackingEvent> = when (model) {
    is RevampedRecommendation -> Observable.create<TrackingEvent> { emitter ->
      viewModel.models.observe(this@RevampedGlobalSearchFragment) {
        emitter.onNext(CartDzidObserver(getSearchViewModel().getCurrentCartDzid()))
      }
    }

    is ProductItem -> Observable.create<TrackingEvent> { emitter ->
      viewModel.models.observe(this@RevampedGlobalSearchFragment) {
        // With no cart items in the model nothing is emitted for this product.
        val cartItems = (it as GlobalSearchStateModel).currentCartItems ?: return@observe
        // Cart lines match when both the sku id and the store dzid equal the product's, so the
        // same sku from another store is not counted.
        val skuItems =
          cartItems.filter { item -> item.skuId == model.skuId && item.product?.dzid == model.dzid }
        if (skuItems.isNotEmpty()) {
          var maxed = true
          var maxUpdatedAddOn: AddOn? = null
          if (model.hasVariants()) {
            // Maps each selected variant id to its cart count, using the first variant type and
            // first selected variant of each cart line.
            val variantMap = LinkedHashMap<String, Int>()
            skuItems.forEach { cartItem ->
              if (cartItem.product?.hasVariants() == true) {
                cartItem.product?.customizationData?.variantTypes?.getOrNull(0)?.selectedVariants?.getOrNull(
                  0,
                )?.variantId?.let { selectedId ->
                  variantMap[selectedId] = cartItem.count!!
                }
              }
            }
            // Marks a variant as maxed when its cart count reaches its limit; a variant without a
            // limit uses Int.MAX_VALUE and never maxes. For example, limit 2 with 2 in the cart
            // sets the flag, and 1 in the cart clears it.
            model.customizationData?.variantTypes?.getOrNull(0)?.variants?.forEach { variant ->
              variant.maxAddLimitReached = if (variantMap.containsKey(variant.variantId)) {
                (variantMap[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
              } else {
                false
              }
              if (variant.maxAddLimitReached == false) {
                // maxed stays true only if every variant of the first type reached its limit; one
                // variant below its limit makes it false.
                maxed = false
              }
            }
            // The aggregate flag is written onto each matching cart line's product so the renderer
            // sees the same maxed state.
            skuItems.forEach { cartItem ->
              cartItem.product?.maxedOut = maxed
            }
          }
          // count adds units (a null count counts as 1) while amount is the number of distinct
          // lines; for two lines with counts 2 and 3, count is 5 and amount is 2.
          val count = skuItems.sumOf { cartItem -> cartItem.count ?: 1 }
          val amount = skuItems.size
          // Sorted by count so index 0 is the line with the most units, which drives the max-item
          // update and the add-on shown.
          val sortedItems = skuItems.sortedByDescending { cartItem -> cartItem.count }
          if (sortedItems.getOrNull(0)?.product?.hasVariants() == true) {
            // When that line is maxed, or last showed the max-item state, the items page updates
            // it and then asks the loop to refresh cart items.
            if (sortedItems.getOrNull(0)?.product?.maxedOut == true ||
              sortedItems.getOrNull(0)?.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true
            ) {
              (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()
                ?.maxItemReachedOrDegradeFromMaxItemUpdateItems(sortedItems[0]) {
                  postEvent(RefreshCartItemsEvent())
                }
            }
            // Starts from an empty AddOn so a variant product always emits a non-null add-on, even
            // when no selected variant is found.
            maxUpdatedAddOn = AddOn()
            val selectedVariant = sortedItems.getOrNull(0)?.product?.customizationData?.variantTypes?.firstOrNull()
              ?.selectedVariants?.firstOrNull()
            if (selectedVariant != null) {
              // Copies the current availability from the model's variant list onto the selected
              // variant, so the add-on reflects the latest stock rather than the stored cart copy.
              selectedVariant.availabilityStatus = model.customizationData?.variantTypes?.firstOrNull()
                ?.variants?.find { variant -> variant.variantId == selectedVariant.variantId }?.availabilityStatus
              maxUpdatedAddOn = withVariantImageOf(model, selectedVariant)
            }
          }
          emitter.onNext(CartObserver(count, amount, maxUpdatedAddOn, maxed))
        } else {
          // No matching lines: every variant flag is reset, and CartObserver gets count 0 and size
          // 0.
          if (model.hasVariants()) {
            model.customizationData?.variantTypes?.getOrNull(0)?.variants?.forEach { variant ->
              variant.maxAddLimitReached = false
            }
          }
          val count = skuItems.sumOf { cartItem -> cartItem.count ?: 1 }
          emitter.onNext(CartObserver(count, skuItems.size))
        }
      }
    }

    is StoreHeader -> Observable.create<TrackingEvent> { emitter ->
      viewModel.models.observe(this@RevampedGlobalSearchFragment) {
        (it as GlobalSearchStateModel).currentCartItems
        emitter.onNext(CartDzidObserver(getSearchViewModel().getCurrentCartDzid()))
      }
    }

    is ItemCardWidgetUiModel, is MediaMatrixWidgetUiModel -> Observable.create<TrackingEvent> { emitter ->
      emitter.setDisposable(recyclerViewObservable.subscribe { emitter.onNext(it) })
    }

    else -> throw RuntimeException("Click listeners not set for $model")
  }

  /**
   * Turns edits of the search field into trimmed query events; the returned disposable is owned by
   * setListeners.
   */
  private fun setupKeywordSearch(): Disposable {
    binding.searchEditText.filters = arrayOf<InputFilter>(SearchInputFilter())
    // skipInitialValue stops the text already in the field from being treated as input, and
    // distinctUntilChanged after trim drops edits that only add spaces, so "shoe" then "shoe "
    // emits once.
    return binding.searchEditText.textChanges().skipInitialValue()
      .share()
      .map { it.toString().trim() }
      .switchMap { Observable.just(it) }
      .debounce { Observable.just(it) }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        // An empty query clears both result pages at once so stale results are not shown.
        if (it.isEmpty()) {
          (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.clearAdapter()
            ?: Timber.e("Not posting clear query to ItemsListFragment as it is null")
          (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.slpFragment()?.clearAdapter()
            ?: Timber.e("Not posting clear query to ItemsListFragment as it is null")
        }
      }
      .delay { Observable.just(it) }
      .subscribe {
        // A stroke is logged only when the query changed. "abc" to "ab" logs Backspace with "ab",
        // "ab" to "abc" logs Typing with "abc", and an equal-length change such as "abc" to "abd"
        // logs nothing.
        if (currentSearchText != it) {
          // A backspace from an empty query cannot happen, so a non-empty previous value is
          // required.
          if (currentSearchText.isNotEmpty() && currentSearchText.length > it.length) {
            Analytics.logSearchStroke(
              getAnalyticsData(),
              pageId,
              source,
              STROKE_BACKSPACE,
              it,
              currentModel().screenData.taskSession.selectedAddress.areaId.toString(),
              currentModel().screenData.taskSession.selectedAddress.cityId.toString(),
              getDzIdForDDSearch(),
            )
          } else if (currentSearchText.length < it.length) {
            if (it.isNotEmpty()) {
              Analytics.logSearchStroke(
                getAnalyticsData(),
                pageId,
                source,
                STROKE_TYPING,
                it,
                currentModel().screenData.taskSession.selectedAddress.areaId.toString(),
                currentModel().screenData.taskSession.selectedAddress.cityId.toString(),
                getDzIdForDDSearch(),
              )
            }
          }
          currentSearchText = it
        }

        // The global SearchInputHolder is updated before the loop receives the new query.
        currentSearchText = it

        // update the input search query
        SearchInputHolder.setSearchQuery(it)

        // Clearing the field resets the search type to QUERY, so a later typed query is not tagged
        // as recent or trending.
        if (it.isEmpty()) postEvent(UpdateSearchTypeEvent(SearchType.QUERY))
        postEvent(CharacterInputEvent(it))
      }
  }

  /**
   * A product details screen needs a task session from the product's store cart context; without
   * one an error is logged and a retry message shown instead.
   */
  private fun startProductDetailsActivity(
    item: ProductItem,
    dzId: String,
    context: StoreScreenContext,
    flowSubtag: String?,
    amount: Int,
  ) {
    val taskSession = getTaskSessionForCartContext(item)
    if (taskSession == null) {
      Logger.error("RevampedGlobalSearchFragment - taskSession is not formed.")
      CalteriaUtils.showTryAgainError()
      return
    }
    ProductDetailsActivity.startActivity(
      requireContext(),
      ProductDetailsScreenData.from(
        item.skuId,
        dzId,
        context,
        item.latestVariant?.variantId,
        taskSession,
        pageId,
        getSearchViewModel().screenData.location,
        flowSubtag,
        false,
        item,
        getSearchViewModel().searchInput,
        amount,
      ),
    )
  }

  /**
   * Prefers the store context parsed from the product's own store details and falls back to the
   * screen context; when both are missing nothing opens. A product without a dzid only logs an
   * error.
   */
  override fun openSkuDetailsPage(
    productItem: ProductItem,
    position: Int,
    amount: Int,
    eventMeta: Map<String, String>?,
  ) {
    productItem.dzid?.let { productDzId ->
      val response = AppHelpers.parseStoreDetails(productItem.storeDetailsData)
      val context = response?.context
      if (context != null) {
        // The flow subtag comes from the product's store details when present, else from the
        // current session's subTag.
        val tag = response.flowSubtag ?: currentModel().screenData.taskSession.subTag
        startProductDetailsActivity(productItem, productDzId, context, tag, amount)
      } else if (getSearchViewModel().screenData.context != null) {
        val storeScreenContext = getSearchViewModel().screenData.context!!
        val tag = response?.flowSubtag ?: currentModel().screenData.taskSession.subTag
        startProductDetailsActivity(productItem, productDzId, storeScreenContext, tag, amount)
      }
    } ?: Logger.error("Trying to open PDP when store dzid is null in RevampedGlobalSearchFragment")
  }

  /**
   * Opens AddonsActivity with the same UDF discount and revamp snackbar data this screen uses, so
   * the customization screen can show the same popups; it stops with an error when no task session
   * can be formed.
   */
  override fun openCustomization(
    productItem: ProductItem,
    cartItem: CartItem?,
    resetAction: () -> Unit,
    amount: Int,
  ) {
    val taskSession = getTaskSessionForCartContext(productItem)
    if (taskSession == null) {
      Logger.error("RevampedGlobalSearchFragment - taskSession is not formed.")
      CalteriaUtils.showTryAgainError()
      return
    }
    AddonsActivity.start(
      requireActivity(),
      AddonsActivity.Screen(
        taskSession,
        productItem,
        null,
        source,
        pageId,
        null,
        false,
        "global_search",
        getSearchViewModel().formAndFetchCartContextForCurrentStore(AppHelpers.parseStoreDetails(productItem.storeDetailsData)),
        searchString = getSearchViewModel().searchInput,
      ),
      AddonsActivity.UdfSnackbarData(
        currentModel().udfDiscount,
        getSearchViewModel().screenData.searchContext?.context?.dzid,
        this,
        this,
      ),
      RevampSnackbarData(
        presenterRevampSnackBarInfo,
        getSearchViewModel().screenData.searchContext?.context?.dzid,
        this,
        globalCartDatabaseWrapper,
      ),
    )
  }

  /**
   * Shows the repeat-customization sheet; its cart updates are posted back into this loop through
   * postEvent.
   */
  override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, amount: Int) {
    val taskSession = getTaskSessionForCartContext(productItem)
    if (taskSession == null) {
      Logger.error("RevampedGlobalSearchFragment - taskSession is not formed.")
      CalteriaUtils.showTryAgainError()
      return
    }
    SkuCartBottomSheet(
      requireContext(),
      taskSession,
      cartItem,
      productItem,
      false,
      source,
      pageId,
      SkuCartBottomSheet.CartUpdateListener(this::postEvent),
      false,
      null,
      getSearchViewModel().formAndFetchCartContextForCurrentStore(AppHelpers.parseStoreDetails(productItem.storeDetailsData)),
    ).show()
  }

  /**
   * A new landing load resets widget view tracking so the fresh widget list is counted from zero.
   */
  override fun landingPageLoading() {
    binding.shimmerLayout.visibility = View.VISIBLE
    binding.shimmerLayout.startShimmer()
    clearTrackedItemPositions()
  }

  /**
   * Only category pages log the landing-loaded event here, and without widget details since no
   * widgets are passed.
   */
  override fun hideLandingPage() {
    binding.shimmerLayout.stopShimmer()
    binding.shimmerLayout.visibility = View.GONE
    if (isCategoryPage) {
      logSearchLandingLoaded()
    }
  }

  /**
   * Added once when the landing adapter is first attached. Idle scrolls log a page-scroll event
   * for new depth and update widget tracking; settling scrolls only update tracking.
   */
  private fun addOnScrollListener() {
    compositeDisposable.add(
      binding.searchLandingRecyclerView.scrollStateChanges().subscribe { state ->
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
          val recyclerView = binding.searchLandingRecyclerView
          val lastCompletelyVisible = recyclerView.getCompletelyVisibleRange().lastCompletelyVisible
          // Logs only new depth. With lastItemReachedPosition 0 and position 4 completely visible,
          // it logs 5 widgets viewed; scrolling back to 2 logs nothing.
          if (lastCompletelyVisible > lastItemReachedPosition) {
            logAnalytics(
              AnalyticsEvent.PAGE_SCROLL_EVENT.value,
              mapOf(
                "widget_rank" to WIDGET_RANK_VERTICAL,
                "store_dzid" to getDzIdForDDSearch(),
                "scroll_direction" to "top_to_bottom",
                "total_no_of_widget_viewed" to (lastCompletelyVisible + 1).toString(),
                "total_no_of_widget" to recyclerView.adapter?.itemCount.toString(),
                "page_name" to pageId,
              ).addValueNullable(getAnalyticsData()),
            )
            lastItemReachedPosition = lastCompletelyVisible
          }
          trackWidgetAnalyticsData(recyclerView)
        } else if (state == RecyclerView.SCROLL_STATE_SETTLING) {
          trackWidgetAnalyticsData(binding.searchLandingRecyclerView)
        }
      },
    )
  }

  /**
   * Sends the visible range together with the widgets seen before, then records the current range
   * as seen, so each emission lets listeners separate first views from repeats.
   */
  private fun trackWidgetAnalyticsData(recyclerView: RecyclerView) {
    val visibileIndexes = LinkedHashSet<Int>()
    val manager = recyclerView.layoutManager as LinearLayoutManager
    // Includes partly visible rows, unlike the completely visible range used for scroll depth.
    visibileIndexes.addAll(manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
    recyclerViewObservable.onNext(
      AnalyticsMeta(
        visibileIndexes,
        viewedWidgetIndexes,
        widgetLastTrackedItemsPositions,
      ),
    )
    viewedWidgetIndexes.addAll(visibileIndexes)
  }

  private fun clearTrackedItemPositions() {
    viewedWidgetIndexes.clear()
    widgetLastTrackedItemsPositions.clear()
  }

  /**
   * Hides the shimmer and snackbar and shows the landing list; the adapter, layout manager,
   * animator and scroll listener are set up only on the first call.
   */
  override fun showLandingPage(widgets: List<HomeScreenWidget>) {
    setSearchHint()
    binding.shimmerLayout.stopShimmer()
    binding.shimmerLayout.visibility = View.GONE
    binding.searchLandingRecyclerView.visibility = View.VISIBLE
    binding.revampSnackbarLayout.visibility = View.GONE
    if (binding.searchLandingRecyclerView.adapter == null) {
      binding.searchLandingRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      binding.searchLandingRecyclerView.adapter = globalSearchAdapter
      binding.searchLandingRecyclerView.itemAnimator = SearchRecyclerViewAnimator()
      addOnScrollListener()
    }
    // Identical widgets skip both the adapter update and the landing-loaded log, so a repeated
    // state does not log twice.
    if (globalSearchAdapter.dataSet.deepEqualTo(widgets)) {
      Timber.i("Not setting widgets in search since data is same.")
      return
    }
    globalSearchAdapter.setData(widgets)
    logSearchLandingLoaded(widgets)
  }

  /**
   * Saves first because the save reads the model's search input, which still holds the old query
   * until the cleared text passes through the pipeline.
   */
  override fun clearQueryInSearchBar() {
    saveSearchTextIfAny()
    binding.searchEditText.setText("")
  }

  override fun clearFocusForSearchBar() {
    UiUtils.clearFocusAndHideKeyboard(binding.searchEditText)
  }

  override fun requestFocusForSearchBar() {
    binding.searchEditText.requestFocus()
  }

  /**
   * Setting null text clears the field and sends an empty query through the keyword pipeline.
   */
  fun resetText() {
    binding.searchEditText.setText(null)
  }

  /**
   * Opens the remove-item sheet with cart totals; it stops with an error when no task session can
   * be formed.
   */
  override fun removeCartItem(productItem: ProductItem) {
    val taskSession = getTaskSessionForCartContext(productItem)
    if (taskSession == null) {
      Logger.error("RevampedGlobalSearchFragment - taskSession is not formed.")
      CalteriaUtils.showTryAgainError()
      return
    }
    // Units across all cart lines, a null count counting as 1; lines with counts 2 and 3 give 5.
    val totalQtyInCart = getSearchViewModel().currentCartItems?.sumOf { it.count ?: 1 } ?: 0
    // Each line adds its first variant's unit weight times its count, or 0 when no weight is
    // found; two units of a 250 g variant add 500.
    val totalWeightInGramsInCart = getSearchViewModel().currentCartItems?.sumOf { item ->
      val variants = item.variants
      val unitWeight = if (!(variants != null && variants.isNullOrEmpty())) {
        item.variants?.getOrNull(0)?.unitWeight
      } else {
        null
      }
      if (unitWeight != null) unitWeight * (item.count ?: 1) else 0
    } ?: 0
    bottomSheetDialog = UdfCartBottomSheet(
      requireContext(),
      this,
      productItem.dzid!!,
      productItem.skuId,
      productItem.title!!,
      totalQtyInCart,
      totalWeightInGramsInCart,
      taskSession,
      source,
      pageId,
      "global_search",
      { it1, it2 ->
        postEvent(RefreshCartItemsEvent(it1, it2))
        currentModel().udfDiscount?.run {
          initUDF(this)
        }
      },
      { it1, it2 ->
        postEvent(RefreshCartItemsEvent(it1, it2))
        // The remove callback also posts RemoveProductEvent so the loop can drop the product from
        // its state.
        postEvent(RemoveProductEvent(productItem))
        currentModel().udfDiscount?.run {
          initUDF(this)
        }
      },
      getSearchViewModel().formAndFetchCartContextForCurrentStore(AppHelpers.parseStoreDetails(productItem.storeDetailsData)),
    )
    // Shown before the UDF popup is placed in it, since initUdfOnRemoveBottomSheet draws into this
    // dialog.
    bottomSheetDialog!!.show()
    currentModel().udfDiscount?.run {
      initUdfOnRemoveBottomSheet(this)
    }
  }

  /**
   * Builds the effect handler with the search repository, a new CartItemsRepo over the Room
   * database, the cart wrapper and the default schedulers.
   */
  override fun effectHandler(output: Consumer<GlobalSearchEffect>): ObservableTransformer<GlobalSearchEffect, GlobalSearchEvent> {
    return GlobalSearchEffectHandler.createEffectHandler(
      globalSearchRepository,
      CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireContext())),
      globalCartDatabaseWrapper,
      DefaultSchedulersProvider,
      output,
    )
  }

  /**
   * Compares only cityId with the screen's city, so a new area in the same city is ignored.
   */
  override fun updateLocation(selectedAddress: Addresses) {
    // location has not been changed
    if (selectedAddress.cityId == getSearchViewModel().screenData.city) {
      Logger.log("Not posting event as the locations are identical")
      return
    }
    // The loop hears about the new address only when the action performer could take it first.
    if (::actionPerformer.isInitialized) {
      actionPerformer.setAddress(selectedAddress)
      postEvent(UpdateLocationEvent(selectedAddress))
    } else {
      Logger.log("Since Action performer is not initialized not updating the address.")
    }
  }

  /**
   * The pager refreshes its pages for the new address once the loop confirms the location change.
   */
  override fun locationUpdated(newAddress: Addresses) {
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.refreshScreen(newAddress)
  }

  /**
   * Resets the pressed button and vibrates first, then shows the max-cart message in one place:
   * the combo sheet if it is open, else the revamp snackbar when the flag is on and the response
   * has snackbar info, else the screen's UDF popup.
   */
  override fun showMaxCartToolTip(
    tooltip: String,
    textColor: String,
    timeForDismissTooltip: Int,
    bgColor: String?,
    iconUrl: String?,
    resetAction: () -> Unit,
  ) {
    resetAction.invoke()
    if (!::vibratorService.isInitialized) {
      vibratorService = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    vibratorService.vibrateCompat()
    if (getSearchViewModel().comboBottomSheetShown) {
      comboBottomsheetLayoutBinding?.let {
        udfPopupLayoutManager.init(
          it.udfPopUpLayoutCombo,
          tooltip,
          textColor,
          bgColor,
          iconUrl,
          this,
        )
      }
    } else {
      if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && currentModel().searchResponse?.revampSnackBarInfo.isNotNull()) {
        // Bad or missing colors fall back to white text on an orange background.
        binding.revampSnackbarLayout.initGenericSnackbar(
          this,
          UISnackbarTextData(
            textColor.parseColorSafe("#FFFFFF"),
            tooltip,
            bgColor.parseColorSafe("#EF702E"),
          ),
          UIIconData(R.drawable.ic_justorder_cart_color_filled, iconUrl),
          RevampedSnackbarLayout.SnackbarType.MAX_ITEMS,
        )
        return
      }
      udfPopupLayoutManager.init(
        binding.udfPopUpLayoutGlobalSearch,
        tooltip,
        textColor,
        bgColor,
        iconUrl,
        this,
      )
    }
  }

  override fun showComboBottomSheet(productPrimary: ProductItem) {
  }

  /**
   * Does nothing when no combo sheet binding is held.
   */
  override fun dismissComboBottomSheet() {
    comboBottomsheetLayoutBinding?.root?.dismissBottomSheet()
  }

  /**
   * A new update logic object reading ConfigPreferences is returned on each call.
   */
  override fun update(): Update<GlobalSearchStateModel, GlobalSearchEvent, GlobalSearchEffect> = GlobalSearchLogic(ConfigPreferences)

  override fun init(): Init<GlobalSearchStateModel, GlobalSearchEffect> = GlobalSearchInitLogic

  /**
   * Set search bar hint
   */
  private fun setSearchHint() {
    if (getSearchViewModel().isCalteriaDailySearch()) {
      if (getSearchViewModel().searchLandingResponse?.searchPlaceHolder.isNotNullAndNotEmpty()) {
        binding.searchEditText.hint = getSearchViewModel().searchLandingResponse?.searchPlaceHolder
        return
      }
    }
    val searchAB = ConfigPreferences.getNewGlobalSearchAbContext()
    if (searchAB != null) {
      binding.searchEditText.hint = if (getSearchViewModel().screenData.category.isNotNull()) {
        if (getSearchViewModel().screenData.category?.equals("foodcourt", true)!!) {
          searchAB.foodCourtSearchBarHint
        } else if (getSearchViewModel().screenData.category?.equals("dunzodaily_load", true)!!) {
          // A missing daily hint in the config falls back to the local string resource.
          if (searchAB.calteriaDailySearchBarHint.isNotNullAndNotEmpty()) {
            searchAB.calteriaDailySearchBarHint
          } else {
            getString(R.string.search_for_brands_and_products)
          }
        } else {
          searchAB.searchBarHint
        }
      } else {
        searchAB.searchBarHint
      }
    }
  }

  /**
   * Creates the pager adapter once, and only when the model has visible tabs; a later call does
   * nothing if the adapter already exists.
   */
  private fun setUpPager() {
    if (binding.searchViewPager.adapter == null && getSearchViewModel().visibleTabs.isNotNull()) {
      val pagerAdapter = GlobalSearchPagerAdapter(
        this,
        getSearchViewModel().screenData,
        getSearchViewModel().visibleTabs!!,
        getSearchViewModel().searchInput,
        SearchClickEvent.AUTO.toString(),
        GlobalSearchRequest.SEARCH_SUPPORTED_WIDGETS,
        UserSession.getInstance().getUserId(),
        pageId,
      )
      binding.searchViewPager.adapter = pagerAdapter
      // Swiping is off, so pages change only through tab clicks or currentItem set by code.
      binding.searchViewPager.isUserInputEnabled = false
      updateTabStates()
    }
  }

  override fun updateTabs() {
    updateTabStates()
  }

  /**
   * The active tab type in the model is stored as a string, so the enum is compared by its string
   * form.
   */
  override fun isFragmentActive(type: SearchTabType): Boolean = getSearchViewModel().activeTabType() == type.toString()

  /**
   * With more than one visible tab the tab layout is shown and the first tab marked active is
   * selected; with zero or one, the tabs are hidden and the pager gets its standalone background.
   */
  private fun updateTabStates() {
    val tabBucket = getSearchViewModel().visibleTabs
    if (!tabBucket.isNull()) {
      if (tabBucket!!.size > ONE) {
        binding.searchTabLayout.setVisibility(true)
        if (!isCategoryPage) {
          binding.tabDivider.visibility = View.VISIBLE
        } else {
          binding.tabDivider.visibility = View.INVISIBLE
        }
        // A tab with a non-blank count is labelled with name and count, for example "Items 24";
        // otherwise the name alone is used.
        TabLayoutMediator(binding.searchTabLayout, binding.searchViewPager) { tab, i ->
          tab.text = if (tabBucket[i].count.isNotNullAndNotBlank()) "${tabBucket[i].name} ${tabBucket[i].count}" else tabBucket[i].name
        }.attach()
        for ((index, searchTabs) in tabBucket.withIndex()) {
          if (searchTabs.active == true) {
            binding.searchTabLayout.setScrollPosition(index, 0f, true)
            binding.searchViewPager.currentItem = index
            break
          }
        }
        return
      }
    }
    binding.searchTabLayout.setVisibility(false)
    binding.searchViewPager.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_global_search_viewpager)
  }

  /**
   * Updates the query held by the pager adapter first, then sends it to the items page and the
   * store-list page; a page that does not exist only logs.
   */
  override fun makeSearchQuery(query: String) {
    updateQueryInAdapter()
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.updateQuery(query)
      ?: Timber.e("Not posting make query to ItemsListFragment as it is null")
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.slpFragment()?.searchWithQuery(query, true)
      ?: Timber.e("Not posting make query to SLPFragment as it is null")
  }

  /**
   * Same order as makeSearchQuery, but both pages clear their results instead of searching.
   */
  override fun clearSearchQuery() {
    updateQueryInAdapter()
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.clearQuery()
      ?: Timber.e("Not posting clear query to ItemsListFragment as it is null")
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.slpFragment()?.clearQuery()
      ?: Timber.e("Not posting clear query to SLPFragment as it is null")
  }

  /**
   * Each call sets a new listener. The click logs the dismissal with the current query before
   * anything is cleared, resets the query context, saves the query as a recent search, hides the
   * keyboard and empties the field.
   */
  override fun showClearSearchButton() {
    binding.clearSearchButton.visibility = View.VISIBLE
    binding.clearSearchButton.setOnClickListener {
      logAnalytics(
        AnalyticsEvent.SEARCH_RESULTS_DISMISSED.value,
        mapOf(
          "search_string" to getSearchViewModel().searchInput,
          "result_count" to binding.searchViewPager.adapter?.itemCount.toString(),
          "page_name" to source,
          "area_id" to currentModel().screenData.taskSession.selectedAddress.areaId.toString(),
          "city_id" to currentModel().screenData.taskSession.selectedAddress.cityId.toString(),
          "store_dzid" to getDzIdForDDSearch(),
          "cat_page_name" to currentModel().screenData.category,
          "sub_cat_page_name" to currentModel().screenData.subCategory,
        ),
      )
      postEvent(
        UpdateQueryContextEvent(
          null,
        ),
      )
      saveSearchTextIfAny()
      UiUtils.hideKeyboard(binding.searchEditText.context)
      // Empty text goes through the keyword pipeline, which clears both pages and resets the
      // search type.
      binding.searchEditText.setText("")
    }
  }

  override fun hideClearSearchButton() {
    binding.clearSearchButton.visibility = View.GONE
  }

  override fun showBackArrowButton() {
    binding.backButton.visibility = View.VISIBLE
    // Throttled so repeated taps post fewer back events.
    binding.backButton.clickWithThrottle {
      postEvent(BackArrowClickedEvent.INSTANCE)
    }
  }

  override fun hideBackArrowButton() {
    binding.backButton.visibility = View.GONE
  }

  /**
   * Hides the landing list and shows the pager; the tab strip and white background are used only
   * for more than one visible tab.
   */
  override fun showTabsContainer() {
    binding.searchLandingRecyclerView.visibility = View.GONE
    val visibleTabs = getSearchViewModel().visibleTabs
    if (visibleTabs != null && visibleTabs.size > ONE) {
      binding.searchTabLayout.visibility = View.VISIBLE
      binding.searchViewPager.setBackgroundColor(Color.WHITE)
    }
    if (!isCategoryPage) {
      binding.tabDivider.visibility = View.VISIBLE
    } else {
      binding.tabDivider.visibility = View.INVISIBLE
    }
    binding.searchViewPager.visibility = View.VISIBLE
  }

  /**
   * Hides the tab strip, the divider and the pager together.
   */
  override fun hideTabsContainer() {
    binding.searchTabLayout.visibility = View.GONE
    binding.tabDivider.visibility = View.GONE
    binding.searchViewPager.visibility = View.GONE
  }

  /**
   * Runs only outside category pages. It asks the items page for extra items for the new store,
   * then swaps the UDF popup for the offer of the first cart item's store.
   */
  override fun firstCartItemAdded(dzId: String) {
    if (!isCategoryPage) {
      (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.fetchExtraItems(
        ExtraItemRequest(dzId),
        getSearchViewModel().searchInput,
        AppHelpers.parseStoreDetails(currentModel().currentCartItems?.getOrNull(0)?.product?.storeDetailsData),
      )
        ?: Timber.e("Something went wrong, cannot post query to child fragment.")
      udfPopupLayoutManager.removeUdfData()
      AppHelpers.parseStoreDetails(currentModel().currentCartItems?.getOrNull(0)?.product?.storeDetailsData)?.udfOfferInfo?.run {
        initUdfWithDzid(this, dzId)
      }
    }
  }

  /**
   * Casts the base model; every read of search state goes through this or currentModel().
   */
  private fun getSearchViewModel() = viewModel.model as GlobalSearchStateModel

  private fun getSelectedAddress(): Addresses =
    getSearchViewModel().screenData.taskSession.selectedAddress

  override fun getGlobalSearchStateModel(): GlobalSearchStateModel = getSearchViewModel()

  /**
   * The threshold amount comes from the last search response's UDF offer and may be null.
   */
  override fun getCartAnalyticsData() =
    AnalyticsUtils.CartBottomSheetAnalyticsData(
      pageId,
      source,
      currentModel().searchResponse?.udfOfferInfo?.thresholdAmount,
      getCurrentAddress().areaId,
      getCurrentAddress().cityId,
      getAnalyticsData().addValueNullable(
        mapOf(
          "store_dzid" to getStoreDzid(),
        ),
      ),
    )

  /**
   * These three UDF analytics hooks log only on category pages whose search context has a dzid;
   * otherwise they do nothing.
   */
  override fun logUDFDisappearEvent(s: String?) {
    if (isCategoryPage) {
      if (getSearchViewModel().screenData.searchContext?.context?.dzid.isNotNull()) {
        Analytics.logUdfWidgetEvent(
          "sp_delivery_fee_widget_dissapear",
          getSearchViewModel().screenData.searchContext?.context?.dzid!!,
          source = currentModel().screenData.sourcePage,
          pageId = pageId,
          extras = getAnalyticsData(),
        )
      }
    }
  }

  override fun logUDFLoadEvent(s: String?) {
    if (isCategoryPage) {
      if (getSearchViewModel().screenData.searchContext?.context?.dzid.isNotNull()) {
        Analytics.logUdfWidgetEvent(
          "sp_delivery_fee_widget_load",
          getSearchViewModel().screenData.searchContext?.context?.dzid!!,
          source = currentModel().screenData.sourcePage,
          pageId = pageId,
          extras = getAnalyticsData(),
        )
      }
    }
  }

  override fun logUDFThresholdReachedEvent(
    s: String?,
  ) {
    if (isCategoryPage) {
      if (getSearchViewModel().screenData.searchContext?.context?.dzid.isNotNull()) {
        Analytics.logUdfWidgetCompleteEvent(
          "sp_delivery_fee_widget_complete",
          getSearchViewModel().screenData.searchContext?.context?.dzid!!,
          page_name = currentModel().screenData.sourcePage,
          qty = s,
          pageId = pageId,
          analyticsData = getAnalyticsData(),
        )
      }
    }
  }

  /**
   * Others actions go through the login check in openOthersPage. Store actions get the veg filter
   * and the category flag, plus the subTag "foodcourt" on category pages. Store category actions
   * are marked as not coming from a store page.
   */
  override fun onItemClicked(pillionTrackerAction: HomeScreenAction) {
    when (pillionTrackerAction) {
      is OthersAction -> {
        openOthersPage(pillionTrackerAction)
      }
      is StoreAction -> {
        pillionTrackerAction.filterVeg = getSearchViewModel().screenData.filterVeg
        pillionTrackerAction.isCategoryPage = isCategoryPage
        if (pillionTrackerAction.isCategoryPage == true) {
          pillionTrackerAction.subTag = "foodcourt"
        }
        actionPerformer.perform(pillionTrackerAction)
      }
      else -> {
        if (pillionTrackerAction is StoreCategoryPageAction) {
          pillionTrackerAction.fromStorePage = false
        }
        actionPerformer.perform(pillionTrackerAction)
      }
    }
  }

  /**
   * Subscribed in onCreate and removed in onDestroy, so a login during the whole fragment life is
   * seen. A resumed screen refreshes at once; a paused one defers the refresh to onResume.
   */
  private fun attachLoginSubscriber() {
    AppSubscription
      .eventsSubject
      .ofType(LoginEvent::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        Logger.debug(TAG, "login event on Subscribe ")
        if (isResumed) {
          refreshScreen()
        } else {
          refreshPageOnLogin = true
        }
      }.subscribe(this)
  }

  /**
   * Uses the address from the arguments, not one set later by updateLocation.
   */
  private fun refreshScreen() {
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.refreshScreen(readBundle().taskSession.selectedAddress)
  }

  /**
   * A cart analytics event from EventBus logs a view-cart click for that cart type.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAnalyticsEvent(event: ConfirmCartEvent) {
    confirmAndContinue(event.cartType)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onContinueEvent() {
  }

  private fun confirmAndContinue(type: CartType) {
    logViewCartClicked(type)
  }

  /**
   * After the cart is cleared, the items page resumes the last search.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCartClearedEvent(event: CartClearedEvent) {
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.itemsListFragment()?.continueWithLastSearch()
  }

  /**
   * Saves under the model's recent-search category key, and only when the input has more than TWO
   * characters.
   */
  private fun saveSearchTextIfAny() {
    getSearchViewModel().searchInput.let {
      if (it.isNotNullAndNotEmpty() && it.length > TWO) {
        postEvent(SaveRecentSearchEvent(SearchHistoryItem(getSearchViewModel().getRecentSearchCategoryKey(), it)))
      }
    }
  }

  /**
   * Routes widget clicks into loop events; actions not listed here are ignored.
   */
  override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    when (action) {
      is TrackedItemsPositions -> {
        updateTrackedItemsInNestedRecyclerView(action.index, action.lastTrackedPositions)
      }
      is AddSkuAction -> {
        postEvent(
          ProductClickEvent(
            action.withStoreName(getSearchViewModel().screenData.storeName ?: action.sku.currentStoreName.orEmpty()),
            resetAction,
          ),
        )
      }
      is RemoveSkuAction -> postEvent(AddOrRemoveClickEvent(action))
      is SkuCustomizationAction -> {
        postEvent(
          ProductClickEvent(
            action.withStoreName(getSearchViewModel().screenData.storeName ?: action.sku.currentStoreName.orEmpty()),
            resetAction,
          ),
        )
      }
      is SkuDetailsAction -> {
        postEvent(OpenSkuDetailsEvent(action))
      }
      is SearchBubbleAction -> {
        // Sets the query context and search type before changing the text, so the query the
        // pipeline then posts is tagged as recent or trending.
        postEvent(UpdateQueryContextEvent(action.queryContext))
        action.query?.let {
          if (action.type == "SEARCH_QUERY_RECENT") {
            postEvent(UpdateSearchTypeEvent(SearchType.RECENT))
          } else {
            postEvent(UpdateSearchTypeEvent(SearchType.TRENDING))
          }
          // A bubble with a tab type also switches to that tab.
          if (action.queryContext.tabType.isNotNullAndNotEmpty()) {
            val tabPosition = getSearchViewModel().getTabPositionFromType(action.queryContext.tabType!!)
            postEvent(UpdateTabSelectedEvent(tabPosition))
          }
          // Setting the text sends the bubble query through the keyword pipeline, and the cursor
          // is moved to the end.
          binding.searchEditText.setText(it)
          binding.searchEditText.setSelection(it.length)
        }
      }
      is ComboDismissAction -> {
        // Closing a combo rebuilds the UDF popup before the dismiss event is posted.
        currentModel().udfDiscount?.run {
          initUDF(this)
        }
        postEvent(ComboDismissEvent(false))
      }
      is ComboDetailAction -> {
        postEvent(ComboDetailEvent(action))
      }
      is AddComboAction -> {
        postEvent(
          AddComboEvent(
            (viewModel.model as GlobalSearchStateModel).currentCartItems,
            action,
            resetAction,
          ),
        )
      }
    }
  }

  /**
   * A later report for the same widget replaces the earlier position.
   */
  private fun updateTrackedItemsInNestedRecyclerView(widgetIndex: Int, newTrackedItemsPosition: Int) {
    widgetLastTrackedItemsPositions[widgetIndex] = newTrackedItemsPosition
  }

  private fun logTabChangeAnalytics() {
    logAnalytics(
      AnalyticsEvent.SEARCH_RESULTS_TAB_CLICKED.value,
      getEventMetaFromActiveTabAndMerge(mutableMapOf()),
    )
  }

  /**
   * Adds JSON for the recent, trending and banner widgets, then the screen's search type, page and
   * category keys. If two widgets of the same type are present, the later one overwrites the
   * earlier key.
   */
  private fun logSearchLandingLoaded(widgets: List<HomeScreenWidget>? = null) {
    val eventMeta: MutableMap<String, String?> = HashMap()
    widgets?.forEach {
      when (it) {
        is RecentSearchWidgetData -> {
          eventMeta["recent_search_json"] = getRecentSearchJson(it)
        }

        is BubbleWidgetData -> {
          eventMeta["trending_search_json"] = getTrendingSearchJson(it)
        }

        is AutoScrollCarouselWidgetRevamped -> {
          eventMeta["banner_json"] = getSearchLandingBannerJson(it)
        }
      }
    }
    val model = currentModel()
    eventMeta["search_type"] = model.searchType
    // The screen's source page is preferred over source for page_name.
    eventMeta["page_name"] = model.screenData.sourcePage ?: source
    eventMeta["store_dzid"] = getDzIdForDDSearch()
    eventMeta["cat_page_name"] = model.screenData.category
    eventMeta["sub_cat_page_name"] = model.screenData.subCategory
    eventMeta["custom_page_id"] = model.screenData.analyticsEventMeta?.get("custom_page_id") as String?
    logAnalytics(
      AnalyticsEvent.SEARCH_LANDING_LOADED.value,
      eventMeta,
    )
  }

  /**
   * Collects cart totals and variant data from the current model and logs a view-cart click with
   * cart_filter "searched".
   */
  private fun logViewCartClicked(cartType: CartType) {
    val cartItemsSelectedVariants = currentModel().currentCartItems.getCartVariantIds()
    val currentCartDzid = currentModel().getCurrentCartDzid()
    val analyticsData = getAnalyticsData()
    val pageName = currentModel().screenData.sourcePage
    val entryType = cartType.value
    // items_count adds amount and quantity adds count, a null counting as 0; with no cart list,
    // the nullable sum prints as "null".
    val itemsCount = currentModel().currentCartItems?.sumOf { it.amount ?: 0 }.toString()
    val quantity = currentModel().currentCartItems?.sumOf { it.count ?: 0 }.toString()
    val offerAmount = currentModel().currentCartItems.getOfferAmount().toString()
    val maxedOutItems = currentModel().currentCartItems.orEmpty()
      .mapNotNull { it.product?.latestVariant }
      .getTotalVariantOOS()
      .toString()
    Analytics.logViewCartClickedEvent(
      store_dzid = currentCartDzid,
      eventType = "sku",
      page_name = pageName,
      analyticsData = analyticsData,
      pageId = pageId,
      entrytype = entryType,
      cityId = currentModel().screenData.taskSession.selectedAddress.cityId.toString(),
      areaId = currentModel().screenData.taskSession.selectedAddress.areaId.toString(),
      first_vendor_code = currentModel().getFirstCartItem()?.dzid,
      cartIntData = CartAnalyticsModels.CartInfo(
        offer_amount = offerAmount,
        first_variant_id = cartItemsSelectedVariants[0],
        second_variant_id = cartItemsSelectedVariants[1],
        third_variant_id = cartItemsSelectedVariants[2],
        maxed_out_items = maxedOutItems,
        cart_filter = "searched",
        quantity = quantity,
        items_count = itemsCount,
        extra_sku_data = currentModel().currentCartItems.getItemExtraDataForCart(false),
        variant_data = currentModel().currentCartItems.getItemExtraDataForCart(true),
        out_of_stock_items = currentModel().currentCartItems.getTotalItemInCartOOS(),
        total_amount = currentModel().searchResponse?.udfOfferInfo?.thresholdAmount,
      ),
    )
  }

  /**
   * Builds the shared analytics map from the task session, the screen category, the current query,
   * the store dzid, pageId and source.
   */
  private fun getAnalyticsData(): Map<String, String> {
    val searchViewModel = getSearchViewModel()
    val userData = searchViewModel.screenData.taskSession
    return listOf(
      "order_tag" to userData.tag,
      "order_subtag" to userData.subTag,
      "funnel_id" to userData.funnelId,
      "global_tag" to userData.globalTag,
      "category" to searchViewModel.screenData.category,
      "cat_page_name" to searchViewModel.screenData.category,
      "sub_cat_page_name" to searchViewModel.screenData.subCategory,
      "city_id" to userData.selectedAddress.cityId.toString(),
      "area_id" to userData.selectedAddress.areaId.toString(),
      "store_dzid" to getDzIdForDDSearch(),
      "search_query" to searchViewModel.searchInput,
      "landing_page" to pageId,
      "source_page" to source,
    ).putKeys()
  }

  /**
   * Uses the cart's store dzid when it has one, else the screen context's dzid, else "".
   */
  private fun getDzIdForDDSearch(): String {
    return if (getStoreDzid().isNullOrEmpty()) {
      currentModel().screenData.context?.dzid ?: ""
    } else {
      getStoreDzid().orEmpty()
    }
  }

  /**
   * Records which button was pressed on the clear-cart sheet.
   */
  internal fun logCartAlertClickedEvent(action: String) {
    logAnalytics(
      AnalyticsEvent.CART_ALERT_CLICKED.value,
      mapOf(
        "action" to action,
        "source_page" to source,
        "landing_page" to pageId,
      ),
    )
  }

  /**
   * Recomputed on each read, so it always reflects the current query and cart store.
   */
  override val globalAnalyticsAttributes: Map<String, String> get() = getAnalyticsData()

  override fun logSnackbarShownEvent(eventData: Map<String, String>) {
    Analytics.logSnackbarEvent(AnalyticsEvent.SNACKBAR_SHOWN.value, eventData, getAnalyticsData())
  }

  override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String>) {
    Analytics.logSnackbarEvent(
      AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value,
      eventData,
      getAnalyticsData(),
    )
  }

  override val lifeCycle: Lifecycle get() = this.lifecycle
  override val pageName: String get() = TAG

  override fun getCurrentPageId(): String = pageId
  override fun getCurrentAddress(): Addresses = currentModel().screenData.taskSession.selectedAddress
  override fun getStoreDzid(): String? = getSearchViewModel().getCurrentCartDzid()
  /**
   * Adds extra meta for page-clicked events (landing widget JSON, page and store) and for image or
   * add clicks (page and a "searched" type). The event is posted only when a map is passed; a null
   * map logs nothing.
   */
  override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
    val eventMeta: MutableMap<String, String?> = HashMap()
    if (eventName == AnalyticsEvent.SEARCH_PAGE_CLICKED.value) {
      currentModel().searchLandingResponse?.widgets?.forEach {
        when (it) {
          is RecentSearchWidgetData -> {
            eventMeta["recent_search_json"] = getRecentSearchJson(it)
          }

          is BubbleWidgetData -> {
            eventMeta["trending_search_json"] = getTrendingSearchJson(it)
          }

          is AutoScrollCarouselWidgetRevamped -> {
            eventMeta["banner_json"] = getSearchLandingBannerJson(it)
          }
        }
      }
      eventMeta["page_name"] = source
      eventMeta["store_dzid"] = getDzIdForDDSearch()
    } else if (eventName == AnalyticsEvent.SP_ITEM_IMAGE_CLICKED.value ||
      eventName == AnalyticsEvent.ITEM_ADD_CLICKED.value
    ) {
      eventMeta["page_name"] = source
      eventMeta["type"] = "searched"
    }
    map?.run {
      // The caller's map is merged with the active tab's meta before the shared keys are added.
      val mapWithEventMeta = getEventMetaFromActiveTabAndMerge(this.toMutableMap())
      val model = currentModel()
      postEvent(
        `in`.calteria.store.viewModel.AnalyticsEvent(
          eventName,
          mapWithEventMeta.addValueNullable(
            mapOf(
              "tag" to (this["tag"] ?: model.getCurrentCartTag()),
              "subTag" to (this["subTag"] ?: model.getCurrentCartSubTag()),
              "area_id" to model.screenData.taskSession.selectedAddress.areaId.toString(),
              "city_id" to model.screenData.taskSession.selectedAddress.cityId.toString(),
              "store_dzid" to getDzIdForDDSearch(),
              "cat_page_name" to model.screenData.category,
              "sub_cat_page_name" to model.screenData.subCategory,
              "page_name" to pageId,
            ),
          )
            .addValueNullable(eventMeta),
          currentModel().screenData.sourcePage ?: source,
          pageId,
        ),
      )
    }
  }

  /**
   * Merges the active page's own meta into the map; a tab type other than ITEM or STORE merges
   * nothing. search_string falls back to the model's input when missing or empty, and the tab and
   * search type keys are always overwritten.
   */
  private fun getEventMetaFromActiveTabAndMerge(eventMeta: MutableMap<String, String?>): MutableMap<String, String?> {
    when (getSearchViewModel().activeTabType()) {
      SearchTabType.ITEM.toString() -> {
        (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.run {
          itemsListFragment()?.eventMeta?.let { iMap -> eventMeta.putAll(iMap) }
        }
      }
      SearchTabType.STORE.toString() -> {
        (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.run {
          slpFragment()?.eventMeta?.let { sMap -> eventMeta.putAll(sMap) }
        }
      }
    }
    if (eventMeta["search_string"].isNullOrEmpty()) {
      eventMeta["search_string"] = getSearchViewModel().searchInput
    }
    eventMeta["tab_clicked"] = getSearchViewModel().activeTabType()
    eventMeta["search_tab"] = getSearchViewModel().activeTabType()
    eventMeta["search_type"] = getSearchViewModel().searchType
    return eventMeta
  }

  override fun getQueryContext(): QueryContext? = getSearchViewModel().queryContext
  override fun onTabChanged() {
    logTabChangeAnalytics()
  }

  override fun onBackPressed() {
    activity?.onBackPressed()
  }

  override fun getSearchType(): String = getSearchViewModel().searchType
  /**
   * The landing response's search type wins; otherwise Calteria Daily is checked before food court.
   */
  override fun getQuerySearchType(): String = getSearchViewModel().searchLandingResponse?.searchType ?: when {
    currentModel().isCalteriaDailySearch() -> "calteriaDailySearch"
    currentModel().isFoodCourtSearch() -> "foodcourt_load"
    else -> "globalSearch"
  }

  /**
   * Starts the login flow described by the data built in openOthersPage.
   */
  override fun openLoginBottomSheet(
    loginScreenData: BottomSheetLoginUtils.OpenLoginActivityData,
  ) {
    BottomSheetLoginUtils.openLoginActivityWithBottomSheet(loginScreenData)
  }

  /**
   * Seeds the action performer with the address and funnel id from the arguments, and only when
   * injection has set it.
   */
  private fun setupActionPerformer() {
    if (::actionPerformer.isInitialized) {
      actionPerformer.setAddress(readBundle().taskSession.selectedAddress)
      actionPerformer.setFunnelId(readBundle().taskSession.funnelId)
    }
  }

  /**
   * A guest has the action stored as pending and sees the login sheet; onActivityResult replays it
   * after a successful login. A logged-in user opens it right away, with the stored others cart
   * when one exists.
   */
  private fun openOthersPage(action: OthersAction) {
    if (ConfigPreferences.isGuestMode) {
      postEvent(
        PendingUserAction(
          action,
        ),
      )
      postEvent(
        StartLoginBottomSheetEvent(
          BottomSheetLoginUtils.OpenLoginActivityData(
            requireContext(),
            LoginFromScreen.OTHERS,
            action.funnelId,
            "global_search",
          ) { nIntent: Intent, bInt: Int ->
            startActivityForResult(nIntent, bInt)
          },
        ),
      )
    } else {
      OthersCartHelper.getOthersCartItems(
        requireContext().applicationContext,
        DefaultSchedulersProvider,
      )
        .subscribe {
          // None opens the page without a request; Some passes the stored cart as an
          // ItemListDataRequest.
          when (it) {
            is None -> {
              startOthersActivity(action)
            }

            is Some -> {
              startOthersActivity(action, it.value as ItemListDataRequest)
            }
          }
        }
        .addToDispose(compositeDisposable)
    }
  }

  /**
   * Passes the trimmed search text and the current cart's dzid, subTag and tag with the action.
   */
  private fun startOthersActivity(action: OthersAction, request: ItemListDataRequest? = null) {
    val searchViewModel = getSearchViewModel()
    val storeDetailsData = StoreDetailsData(
      binding.searchEditText.text?.trim().toString(),
      searchViewModel.getCurrentCartDzid(),
      searchViewModel.getCurrentCartSubTag(),
      searchViewModel.getCurrentCartTag(),
    )
    actionPerformer.perform(
      LocalOthersAction(
        action,
        storeDetailsData,
        request,
        type = "LOCAL_OTHERS_ACTION",
      ),
    )
  }

  /**
   * Shows the shimmer and empties the landing adapter, so stale widgets are not shown while the
   * new landing loads.
   */
  override fun resetLandingPage() {
    binding.shimmerLayout.startShimmer()
    binding.shimmerLayout.visibility = View.VISIBLE
    (binding.searchLandingRecyclerView.adapter as? BaseHomeAdapter)?.setData(emptyList())
  }

  /**
   * Uses the revamp snackbar when the flag is on and the response has snackbar info; otherwise it
   * uses the default clear-cart snackbar over the pricing container.
   */
  fun showClearCartSnackBarGlobalSearchFragment() {
    if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && currentModel().searchResponse?.revampSnackBarInfo.isNotNull()) {
      binding.revampSnackbarLayout.initGenericSnackbar(
        this,
        UISnackbarTextData(
          ContextCompat.getColor(requireContext(), R.color.white),
          resources.getString(R.string.cart_cleared),
          ContextCompat.getColor(requireContext(), R.color.cart_cleared),
        ),
        UIIconData(R.drawable.ic_tick_white_24dp, null),
        RevampedSnackbarLayout.SnackbarType.CLEAR_CART,
      )
    } else {
      showClearCartSnackBar(binding.bottomPricingFragmentLayout)
    }
  }

  /**
   * Null when no cart context can be formed for the product's store; callers then show a retry
   * error.
   */
  private fun getTaskSessionForCartContext(item: ProductItem) =
    currentModel().formAndFetchCartContextForCurrentStore(AppHelpers.parseStoreDetails(item.storeDetailsData))?.taskSession

  /**
   * The 450 ms animation and the 450 ms dismiss delay match, so the dialog is removed as the
   * slide-out ends.
   */
  override fun dismissTooltip() {
    val dismissAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.retail_bottom_pricing_cv_slide_out)
    dismissAnimation.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
    dismissAnimation.duration = 450L
    maxCartItemPopupDialog.performGivenAnimation(dismissAnimation)
    maxCartItemPopupDialog.dismissAfterDelay(450L)
  }

  /**
   * Keeps the pager adapter's stored query in step with the model, so pages read the current
   * input.
   */
  private fun updateQueryInAdapter() {
    (binding.searchViewPager.adapter as? GlobalSearchPagerAdapter)?.updateQuery(getSearchViewModel().searchInput)
  }
}

/*
 * Hosts one store category page as a Mobius loop: StoreCategoryInitLogic and StoreCategoryLogic
 * drive a StoreCategoryModel, StoreCategoryEffectHandler runs effects against the repositories,
 * and render hands every model to StoreCategoryViewRenderer, which calls back into the view and
 * navigator methods here. Screen data arrives as a parcelable intent extra, builds the Dagger
 * component and the initial model, and is read again for analytics and navigation. User actions
 * from widgets, the search bar and bottom sheets are turned into events with postEvent, so state
 * changes flow through the update logic rather than being made here. EventBus registration follows
 * onResume and onPause, while the login subscription lives from onCreate to onDestroy.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.SkuSearchActivity
import com.calteria.store.SkuSearchScreenData
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding3.view.clicks
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.base.ApiException
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.CategoryResponse
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.di.DaggerStoreComponent
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreComponent
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.di.StoreModule
import `in`.calteria.store.fragment.SkuPagerAdapterRevamped
import `in`.calteria.store.fragment.TabItemRevamped
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.task.TaskSession
import `in`.calteria.util.showClearCartSnackBar
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.CartObserver
import widget.WidgetCallback
import app.cart.event.AnalyticsEvent as CartAnalyticsEvent
import cart.AddOrRemoveClickEvent
import cart.ClearCartData
import cart.NullStoreEvents
import cart.FetchCartItemsEvent
import cart.OpenSkuDetailsEvent
import cart.ProductClickEvent
import cart.RemoveProductEvent
import cart.withVariantImageOf
import app.product2.CartItemsRepo
import app.cart.UdfCartBottomSheet
import combo.AddComboEvent
import combo.ComboDismissEvent
import combo.ComboDetailEvent
import app.ui.binding.ComboBottomSheetBinding
import com.calteria.user.databinding.SearchBarWithVegFilterBinding
import com.calteria.user.databinding.ActivityStoreCategoryBinding
import logging.AppLogger as DebugLogger
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import app.haptics.vibrateCompat
import logging.CrashlyticsLogger
import listing.IUseBottomPricingFragment
import json.adapters.WidgetModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class StoreCategoryActivity : BaseMobiusVVMActivity<StoreCategoryModel, StoreCategoryEvent, StoreCategoryEffect, Any>(),
    AnalyticsLogger,
    StoreCategoryView,
    StoreCategoryNavigator,
    WidgetCallback,
    UDFEvents,
    AnalyticsInterface,
    IUseBottomPricingFragment,
    DismissCartLimitReachedTooltip {
  /**
   * Injected in onCreate by daggerStoreComponent; none of the shown methods read it.
   */
  @Inject
  lateinit var actionPerformer: ActionPerformer
  private lateinit var binding: ActivityStoreCategoryBinding
  /**
   * Holds the most recent remove-item sheet so initUdfOnRemoveBottomSheet can show the
   * delivery-fee popup inside it; it is replaced each time removeCartItem runs.
   */
  private var bottomSheetDialog: UdfCartBottomSheet? = null
  private lateinit var comboBottomsheetLayoutBinding: ComboBottomSheetBinding
  private lateinit var errorViewHolder: ContextualErrorViewHolder
  @Inject
  lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
  /**
   * Tab index of the last selected page, compared in onPageSelected to tell a backward swipe from
   * a forward one.
   */
  private var previousMenuPosition: Int = 0
  /**
   * Created once by setupPager; a non-null value means the pager, listener and tab layout are
   * already wired.
   */
  private var skuPagerAdapter: SkuPagerAdapterRevamped? = null
  /**
   * Set in readBundle from the screen data during onCreate, so reading it before then throws
   * because it is lateinit.
   */
  override lateinit var source: String
  @Inject
  lateinit var storeRepository: StoreRepository
  /**
   * Latest delivery-fee discount data, cached so the popup can be re-initialised after combo
   * dismissal, cart sheet callbacks and the customization screen.
   */
  private var udfData: UDFDiscount? = null
  @Inject
  lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager
  private lateinit var vibratorService: Vibrator

  /**
   * Sent as the page id in analytics and passed to the ActionPerformerModule when the Dagger
   * component is built.
   */
  override var pageId: String = "sp_category_page_load"
  private val screenDataStore: StoreCategoryScreenData by fastLazy {
    // On API 33 and above the typed overload is used; older releases read the extra untyped and
    // cast it, so a missing extra or one of the wrong type becomes null on both paths.
    val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra(EXTRA_SCREEN_DATA, StoreCategoryScreenData::class.java)
    } else {
      intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN_DATA) as? StoreCategoryScreenData
    }
    // A null result fails on first access, so any member that reads screen data, including the
    // Dagger component, cannot be used without the extra.
    screenData ?: throw RuntimeException("$TAG store category screen data is null")
  }
  private val compositeDisposable: CompositeDisposable by fastLazy { CompositeDisposable() }
  private val maxCartItemPopupDialog: PopupDialog by fastLazy { PopupDialog(this) }
  /**
   * Built on first access in onCreate; it reads pageId, screen data and compositeDisposable, so
   * those must already be usable when inject is called.
   */
  val daggerStoreComponent: StoreComponent by lazy(LazyThreadSafetyMode.NONE) {
      DaggerStoreComponent
          .builder()
          .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
          .storeDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(this)))
          .storeModule(StoreModule())
          .actionPerformerModule(ActionPerformerModule(this.pageId, this, this.screenDataStore.taskSession.funnelId, this.screenDataStore.taskSession.selectedAddress))
          .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, this.compositeDisposable))
          .build()
  }
  private val renderer: StoreCategoryViewRenderer by fastLazy { StoreCategoryViewRenderer(this) }
  private var tabItems: List<TabItemRevamped> = ArrayList()
  private var previousMenuName: String = ""
  /**
   * Three states: false at start, true after a login event, and null once onResume has consumed
   * it, which is also the state it returns to after each refresh.
   */
  private var refreshPage: Boolean? = false
  /**
   * Supplies the API path logged with both full-screen error views.
   */
  private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

  /**
   * Reads viewModel.model on every access, so each use sees the latest model rather than a copy
   * taken earlier.
   */
  private val categoryViewModel: StoreCategoryModel
    get() = viewModel.model

  private val foodType: String
    get() = if (categoryViewModel.vegEnabled) "VEG" else "NON_VEG"

  private fun attachListener() {
    // The click subscription is kept in compositeDisposable together with the disposables handed
    // to the cart database wrapper module.
    compositeDisposable.add(setupStoreSearchBarDisposable())
  }

  /**
   * Callers only pass a non-null error after their isNotNull check; the not-null assertion below
   * depends on that.
   */
  private fun getActionButton(serverError: ServerErrorResponse.ServerError?): ActionButton {
    // R.string.retry_label: retry label, R.string.store_closed_label: store closed label
    return when (serverError!!.type) {
      "CATEGORY_PAGE_ABSENT", "NoNetwork" -> {
        ActionButton(getString(R.string.retry_label), action = { retryNetworkCall() })
      }
      "ClosedStoreFullScreenError" -> {
        ActionButton(getString(R.string.store_closed_label), action = { onBackPressed() })
      }
      else -> {
        ActionButton(getString(R.string.retry_label), action = { retryNetworkCall() })
      }
    }
  }

  /**
   * Builds the shared analytics extras from the task session and category; the two widget keys are
   * added only when analyticsEventMeta contains them, and a present key with a null value becomes
   * an empty string.
   */
  private fun getAnalyticsData(): Map<String, String> {
    val taskSession: TaskSession = categoryViewModel.storeCategoryScreenData.taskSession
    val analyticsData = mutableMapOf<String, String?>(
      "order_tag" to taskSession.tag,
      "order_subtag" to taskSession.subTag,
      "funnel_id" to taskSession.funnelId,
      "global_tag" to taskSession.globalTag,
      "category" to categoryViewModel.storeCategoryScreenData.category
    )
    if (categoryViewModel.storeCategoryScreenData.analyticsEventMeta?.containsKey("source_widget_title") == true) {
      analyticsData["source_widget_title"] = categoryViewModel.storeCategoryScreenData.analyticsEventMeta?.get(
        "source_widget_title") ?: ""
    }
    if (categoryViewModel.storeCategoryScreenData.analyticsEventMeta?.containsKey("source_widget_type") == true) {
      analyticsData["source_widget_type"] = categoryViewModel.storeCategoryScreenData.analyticsEventMeta?.get(
        "source_widget_type") ?: ""
    }
    // Narrows the map to non-null string values for the Analytics calls that take Map<String,
    // String>.
    return analyticsData.mapValues { it.value as String }
  }

  /**
   * The caller's pageId is logged as the error source and this screen's pageId as the landing
   * page; the HTTP code is always left null.
   */
  private fun getAnalyticsExtra(errorType: String, status: String, pageId: String, title: String? = null, url: String, errorMessage: String? = null): AnalyticsExtras {
    return AnalyticsExtras(
        dzid = categoryViewModel.dzId(),
        errorType = errorType,
        errorPresentationType = status,
        errorSourceApi = url,
        httpCode = null,
        underlyingError = errorMessage,
        errorMessage = title,
        source = pageId,
        landingPage = this.pageId
    )
  }

  private fun initToolBar() {
    setSupportActionBar(binding.toolbar)
    // supportActionBar exists only after setSupportActionBar, so the up arrow and hidden title are
    // applied after that call.
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(false)
      // back arrow drawable
      setHomeAsUpIndicator(R.drawable.store_category_up_indicator)
    }
    // The category name from screen data becomes the visible title instead of the action bar
    // title.
    binding.titleText.text = screenDataStore.category
  }

  /**
   * Hides the page-level delivery-fee popup and shows the same discount inside the remove-item
   * sheet, so only one popup is visible at a time.
   */
  private fun initUdfOnRemoveBottomSheet(udfData: UDFDiscount) {
    this.udfData = udfData
    binding.udfPopUpLayoutNewStoreCategory.root.setVisibility(false)
    bottomSheetDialog?.showUdfPopup(udfData, categoryViewModel.dzId(), this, this)
  }

  /**
   * Logs the answer to a cart alert; the sheet in showGlobalCartBottomSheet passes "Clear" or
   * "Cancel".
   */
  internal fun logCartAlertClickedEvent(action: String) {
    Analytics.logCartAlertClicked(
        action,
        categoryViewModel.storeCategoryScreenData.dzid,
        category = "store",
        orderType = "buy",
        source = source,
        pageId = pageId
    )
  }

  private fun logCategoryPageLoad() {
    Analytics.logCategoryPageLoad(screenDataStore.dzid,
        screenDataStore.category,
        getAnalyticsData(),
        source,
        pageId)
  }

  private fun logCategoryPageSearchClicked() {
    Analytics.logCategoryPageSearchClicked(screenDataStore.dzid,
        screenDataStore.category,
        getAnalyticsData(),
        source,
        pageId)
  }

  /**
   * Collects cart-level figures from the event's cart items: item count and cart value are sums
   * that treat a null count or amount as 0, and the out-of-stock figures come from the latest
   * variant of each product.
   */
  private fun logSpContinueClicked(analyticsEvent: CartAnalyticsEvent) {
    val variantIds = analyticsEvent.cartItems.getCartVariantIds()
    Analytics.logContinueClicked(
        analyticsEvent.getCartDzid(),
        if (categoryViewModel.storeCategoryScreenData.storeBundle.enableChangeStore == true) "yes" else "no",
        "sku",
        source = source,
        extras = getAnalyticsData(),
        pageId = pageId,
        cartType = analyticsEvent.cartType.value,
        cityId = getCurrentAddress()?.cityId.toString(),
        areaId = getCurrentAddress()?.areaId.toString(),
        skuDetails = analyticsEvent.getProduct(),
        productItemDataContainer = AnalyticsUtils.ProductItemDataContainer(
            productId1 = variantIds[0],
            productId2 = variantIds[1],
            productId3 = variantIds[2],
            cartTotal = analyticsEvent.cartItems.getOfferAmount().toString(),
            skuAddSource = "browsed",
            totalItemsInCart = analyticsEvent.cartItems?.sumOf { it.count ?: 0 }.toString(),
            totalCartValue = analyticsEvent.cartItems?.sumOf { it.amount ?: 0 }.toString(),
            itemExtraDataForCart = analyticsEvent.cartItems.getItemExtraDataForCart(false),
            itemExtraData = analyticsEvent.cartItems.getItemExtraDataForCart(true),
            unavailableOOSProducts = (analyticsEvent.cartItems?.mapNotNull { it.product?.latestVariant }
                ?: emptyList()).getTotalVariantOOS().toString(),
            unavailableOOSInCart = analyticsEvent.cartItems.getTotalItemInCartOOS()
        )
    )
  }

  /**
   * Refresh and retry send the same dzid, category and request; only the event type differs, so
   * the update logic can treat a silent refresh and an error retry differently.
   */
  private fun refreshScreen() {
    postEvent(RefreshCategoryPageApi(
        dzid = categoryViewModel.storeCategoryScreenData.dzid,
        category = categoryViewModel.storeCategoryScreenData.category,
        request = categoryViewModel.categoryPageRequest))
  }

  private fun retryNetworkCall() {
    postEvent(RetryCategoryPageApi(
        dzid = categoryViewModel.storeCategoryScreenData.dzid,
        category = categoryViewModel.storeCategoryScreenData.category,
        request = categoryViewModel.categoryPageRequest))
  }

  /**
   * First call builds the adapter and listeners; later calls only re-select the tab and update
   * visibility, so the adapter keeps the category list it was created with.
   */
  private fun setupPager() {
    // Guards against adding the page-change listener and tab binding twice when new tab items
    // arrive.
    if(skuPagerAdapter == null){
      skuPagerAdapter = SkuPagerAdapterRevamped(
          fragmentManager = supportFragmentManager,
          dzid = screenDataStore.dzid,
          taskSession = screenDataStore.taskSession,
          source = source,
          currentStoreName = "",
          category = screenDataStore.category,
          categories = ArrayList(tabItems),
          screenContext = categoryViewModel.storeCategoryResponse?.context ?: screenDataStore.screenContext,
          pageId = pageId,
          footerWidgets = categoryViewModel.getFooterWidget(),
          analyticsEventMeta = null)
      binding.pager.adapter = skuPagerAdapter
      binding.pager.addOnPageChangeListener(object  :ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Logs one direction event and then a menu-changed event for every selection, and finally
        // records the new tab as the previous one for the next comparison.
        override fun onPageSelected(position: Int) {
          val pageTitle = skuPagerAdapter!!.getPageTitle(position).toString()
          // Moving from tab 2 to tab 1 logs a previous-menu event; moving forward, or re-selecting
          // the same index, logs a next-menu event.
          if(previousMenuPosition > position){
            Analytics.logPreviousMenuSelected(
                screenDataStore.dzid,
                previousMenuName,
                pageTitle,
                source,
                pageId,
                getAnalyticsData())
          }
          else{
            Analytics.logNextMenuSelected(
                screenDataStore.dzid,
                previousMenuName,
                pageTitle,
                source,
                pageId,
                getAnalyticsData())
          }
          Analytics.logMenuChanged(
              dzid = screenDataStore.dzid,
              previousMenu = previousMenuName,
              nextMenu = pageTitle,
              source = screenDataStore.source,
              funnelId = screenDataStore.taskSession.funnelId,
              pageId =  pageId,
              extras = getAnalyticsData())
          previousMenuName = pageTitle
          previousMenuPosition = position
        }
      })
      // Binding the tab layout after the adapter is set lets it build one tab per page title.
      binding.tabLayout.setupWithViewPager(binding.pager)
    }

    val selectOrderItemIndex = categoryViewModel.selectSubCategoryIndex
    // Seeds the previous menu name only once, from the selected sub-category or from tab 0 when no
    // index is set, so the first swipe has a starting name.
    if(previousMenuName.isEmpty()){
      previousMenuName = skuPagerAdapter!!.getPageTitle(selectOrderItemIndex ?: 0).toString()
    }
    // A single sub-category hides the tab strip, while the pager still shows its one page.
    binding.tabLayout.setVisibility(tabItems.size > 1)
    // Without a selected index no tab is chosen here and TabSelectedEvent is not posted.
    selectOrderItemIndex?.let {
      val  tab = binding.tabLayout.getTabAt(it)
      tab?.select()
      postEvent(TabSelectedEvent.INSTANCE)
    }
  }

  /**
   * The same screen-data hint, or the default string when it is null, fills both the hint and the
   * text; the veg switch appears only when the veg filter is enabled.
   */
  private fun setupSearchBar() {
    val searchBarBinding = SearchBarWithVegFilterBinding.bind(binding.storeSearchBar.searchBarWithVegFilterContainer)
    val searchBar = searchBarBinding.barSearch.searchText
    // R.string.store_search_hint: default search hint
    searchBar.hint = screenDataStore.searchHint ?: searchBar.resources.getString(R.string.store_search_hint)
    searchBar.text = screenDataStore.searchHint ?: searchBar.resources.getString(R.string.store_search_hint)
    val searchLayout = searchBarBinding.vegSwitchLayout
    searchLayout.setVisibility(screenDataStore.vegFilterEnabled)
  }
  
  /**
   * Each tap on the search container posts a SearchClickEvent carrying the current store, session,
   * cart context and response context; opening the page happens later in openSearchPage.
   */
  private fun setupStoreSearchBarDisposable(): Disposable {
    val searchBarBinding = SearchBarWithVegFilterBinding.bind(binding.storeSearchBar.searchBarWithVegFilterContainer)
    val search = searchBarBinding.barSearch.searchContainer
    return search.clicks().subscribe {
      postEvent(
          SearchClickEvent(
              skuSearchScreenData = SkuSearchScreenData(
                  dzid = categoryViewModel.storeCategoryScreenData.dzid,
                  storeName = categoryViewModel.storeCategoryScreenData.storeBundle.title ?: "",
                  taskSession = categoryViewModel.storeCategoryScreenData.taskSession,
                  searchType = DEFAULT_SKU_SEARCH_TYPE,
                  showThumbnails = screenDataStore.hasThumbnails,
                  source = pageId,
                  enableNonCatalogue = false,
                  storeScreenContext = categoryViewModel.storeCategoryResponse?.context,
                  cartContext = categoryViewModel.cartContext)))
    }
  }

  /**
   * Puts the contextual error over the pager inside the content root, logging a type of
   * "SystemError" when the server error has none, and keeps the holder so hideError can restore
   * the content.
   */
  private fun showErrorSheet(serverError: ServerErrorResponse.ServerError?, actionButton: ActionButton) {
    val rootViewGroup = findViewById<ViewGroup>(android.R.id.content)
    errorViewHolder =  ErrorHandler.showContextualError(
        rootViewGroup,
        R.id.view_pager,
        R.id.errorContainer,
        serverError!!,
        actionButton,
        null,
        extras = getAnalyticsExtra(
            errorType = serverError.type ?: "SystemError",
            status = ErrorPresentationType.FULLSCREEN.toString(),
            pageId = pageId,
            title = serverError.title,
            url = errorLoggingConstants.oldStoreCategoryPageApi,
            errorMessage = serverError.toString())
    )
    errorViewHolder.showError()
  }

  /**
   * HTTP errors with a parseable body get a typed error sheet and otherwise the generic one;
   * ApiException is parsed the same way, and every other throwable, including null, goes straight
   * to the generic error.
   */
  private fun showNetworkError(errorObj: Throwable?) {
    if (errorObj is HttpException) {
      val serverError = ErrorHandler.tryParse(errorObj)?.error
      if (serverError.isNotNull()) {
        showErrorSheet(serverError, getActionButton(serverError))
      } else {
        showUnknownError(errorObj)
      }
    } else if (errorObj is ApiException) {
      val serverError = ErrorHandler.tryParse(errorObj)
      if (serverError.isNotNull()) {
        showErrorSheet(serverError, getActionButton(serverError))
      }
    } else {
      showUnknownError(errorObj)
    }
  }

  /**
   * The generic error always offers retry, which re-posts RetryCategoryPageApi with the current
   * request, and logs "error_message_not_found" when the throwable has no message.
   */
  private fun showUnknownError(errorObj: Throwable?) {
    val rootViewGroup = findViewById<ViewGroup>(android.R.id.content)
    errorViewHolder = ErrorHandler.showUnknownContextualError(
        rootViewGroup,
        R.id.view_pager,
        R.id.errorContainer,
        getAnalyticsExtra(
            errorType = "SystemError",
            status = ErrorPresentationType.FULLSCREEN.toString(),
            pageId = pageId,
            url = errorLoggingConstants.oldStoreCategoryPageApi,
            errorMessage = (errorObj?.message ?: "error_message_not_found"))
    ) {
      retryNetworkCall()
    }
    errorViewHolder.showError()
  }

  /**
   * A login while this screen is alive only marks the page for a refresh, which onResume carries
   * out; the subscription is tied to this activity and removed by unSubscribeToAppEvents in
   * onDestroy.
   */
  private fun subscribeToAppEvents() {
    AppSubscription.eventsSubject
        .ofType(LoginEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          refreshPage = true
          CrashlyticsLogger.log(TAG, "login event on Subscribe ")
        }
        .subscribe(this)
  }

  /**
   * Stores the new tabs before setupPager, which reads tabItems when it first creates the adapter.
   */
  private fun updateItems(tabItems: List<TabItemRevamped>) {
    this.tabItems = tabItems
    setupPager()
  }

  override fun dismissTooltip() {
    // 2130772031: fade-out animation
    val animation = AnimationUtils.loadAnimation(this, 2130772031).apply {
      // The easing and 450 ms duration set here match the dismissal delay below, so the dialog
      // closes when the animation ends.
      interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
      duration = 450L
    }
    maxCartItemPopupDialog.performGivenAnimation(animation)
    maxCartItemPopupDialog.dismissAfterDelay(450L)
  }

  /**
   * The effect handler is built from the injected repository and cart wrapper, so it relies on
   * inject having run in onCreate.
   */
  override fun effectHandler(consumer: Consumer<Any>): ObservableTransformer<StoreCategoryEffect, StoreCategoryEvent> {
    return StoreCategoryEffectHandler.createEffectHandler(
      storeRepository,
      this,
      globalCartDatabaseWrapper,
      CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
      DefaultSchedulersProvider
    )
  }

  /**
   * Threshold amount comes from the response's delivery-fee offer and may be null before the page
   * loads; area and city come from the session's selected address.
   */
  override fun getCartAnalyticsData(): AnalyticsUtils.CartBottomSheetAnalyticsData {
    return AnalyticsUtils.CartBottomSheetAnalyticsData(
      pageId,
      source,
      categoryViewModel.storeCategoryResponse?.udfOfferInfo?.thresholdAmount,
      getCurrentAddress()?.areaId,
      getCurrentAddress()?.cityId,
      getAnalyticsData()
    )

  }

  /**
   * The holder exists only after an error view has been shown, so the isInitialized check avoids
   * an exception on the first hide.
   */
  override fun hideError() {
    if (::errorViewHolder.isInitialized) {
      errorViewHolder.showContent()
    }
    binding.shimmerLayout.setVisibility(false)
    binding.errorContainer.errorContextual.setVisibility(false)
    binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(true)
  }

  override fun hideLoading() {
    binding.shimmerLayout.stopShimmer()
    binding.shimmerLayout.setVisibility(false)
    binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(true)
  }

  /**
   * Caches the discount first so later popups, sheets and the customization screen can reuse it,
   * then lays out the popup in the page layout.
   */
  override fun initUDF(udfDiscount: UDFDiscount) {
    udfData = udfDiscount
    udfPopUpLayoutManager.init(
        binding.udfPopUpLayoutNewStoreCategory,
        udfDiscount,
        categoryViewModel.dzId(),
        this,
        this,
        this
    )
  }

  /**
   * Null values are filtered out before the non-null assertion, so {"a": "1", "b": null} is sent
   * as {"a": "1"}.
   */
  override fun logAnalytics(eventName: String, extras: Map<String, String?>?) {
    postEvent(AnalyticsEvent(eventName, extras?.filterValues { it != null }?.mapValues { it.value!! }, source, pageId))
  }

  /**
   * Logs under a fixed event name with the shared analytics extras.
   */
  override fun logUDFDisappearEvent(eventName: String?) {
    Analytics.logUdfWidgetEvent(
      eventName = "sp_delivery_fee_widget_dissapear",
      dzid = categoryViewModel.storeCategoryScreenData.dzid,
      source = source,
      pageId = pageId,
      extras = getAnalyticsData()
    )
  }

  override fun logUDFLoadEvent(eventName: String?) {
    Analytics.logUdfWidgetEvent(
      eventName = "sp_delivery_fee_widget_load",
      dzid = categoryViewModel.storeCategoryScreenData.dzid,
      source = source,
      pageId = pageId,
      extras = getAnalyticsData()
    )
  }

  /**
   * eventName is sent as the cart type here, while the logged event name stays fixed.
   */
  override fun logUDFThresholdReachedEvent(eventName: String?) {
    Analytics.logUdfWidgetCompletedEvent(
      eventName = "sp_delivery_fee_widget_complete",
      dzid = categoryViewModel.storeCategoryScreenData.dzid,
      cartType = eventName,
      source = source,
      pageId = pageId,
      extras = getAnalyticsData()
    )
  }

  // Emits the cart count and variant state of the given product each time the model changes.
  override fun observable(model: WidgetModel): Observable<TrackingEvent> {
    // Only product widgets can be tracked; any other widget model throws.
    if(model !is ProductItem) throw NotImplementedError()
    // Emits once per model change until the subscription is disposed or this activity's lifecycle
    // ends.
    return Observable.create<TrackingEvent> { emitter ->
      val observer = Observer<StoreCategoryModel> { storeCategoryModel ->
        val currentCartItems = storeCategoryModel.currentCartItems ?: return@Observer
        // A cart line belongs to this widget only when both the SKU id and the store dzid match,
        // so the same SKU from another store is ignored.
        val matchingItems = currentCartItems.filter {
          it.skuId == model.skuId && it.product?.dzid == model.dzid
        }
        if (matchingItems.isNotEmpty()) {
          // Maps the first selected variant id of each matching cart line to that line's count; a
          // second line with the same variant id overwrites the earlier count.
          val variantCounts = LinkedHashMap<String?, Int>()
          // Stays true unless some variant is found below its limit, so a model without variants,
          // or with an empty variant list, reports maxed out whenever it is in the cart.
          var maxedOut = true
          if (model.hasVariants()) {
            matchingItems.forEach { cartItem ->
              if (cartItem.product?.hasVariants() == true &&
                  cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                val selectedVariant = cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!
                variantCounts[selectedVariant.variantId!!] = cartItem.count ?: 1
              }
            }
            // A variant without a limit compares against Int.MAX_VALUE and is practically never
            // flagged; with limits A=2 and B=3 and cart counts A=2 and B=1, A is flagged, B is
            // not, and maxedOut becomes false.
            model.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
              variant.maxAddLimitReached = variantCounts.containsKey(variant.variantId) &&
                  (variantCounts[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
              if (variant.maxAddLimitReached == false) {
                maxedOut = false
              }
            }
            // Writes the result onto each matching cart line's product, so the model's cart items
            // carry the flag after this observer runs.
            matchingItems.forEach { it.product?.maxedOut = maxedOut }
          }
          // Null counts count as 1, so lines of 2, 1 and null give a total of 4.
          val totalCount = matchingItems.sumOf { it.count ?: 1 }
          // The line with the largest count decides which variant image the widget shows.
          val latestItem = matchingItems.sortedByDescending { it.count }[0]
          var displayVariant: AddOn? = null
          if (latestItem.product?.hasVariants() == true) {
            // A variant product always gets a non-null display variant, empty unless a selected
            // variant is found below.
            displayVariant = AddOn()
            val selectedVariant = latestItem.product?.customizationData?.variantTypes?.firstOrNull()
                ?.selectedVariants?.firstOrNull()
            if (selectedVariant != null) {
              // Copies availability from the widget's own variant list onto the cart line's
              // selected variant, so stock status follows the widget's product data.
              selectedVariant.availabilityStatus = model.customizationData?.variantTypes?.firstOrNull()?.variants
                  ?.firstOrNull { it.variantId == selectedVariant.variantId }?.availabilityStatus
              displayVariant = withVariantImageOf(model, selectedVariant)
            }
          }
          emitter.onNext(CartObserver(totalCount, matchingItems.size, displayVariant, maxedOut))
          return@Observer
        }
        // With no matching cart line, every variant's limit flag is cleared so the widget can add
        // again after its items are removed.
        if (model.hasVariants()) {
          model.customizationData?.variantTypes?.get(0)?.variants?.forEach { it.maxAddLimitReached = false }
        }
        // matchingItems is empty here, so this always emits a count of 0 and 0 lines.
        emitter.onNext(CartObserver(matchingItems.sumOf { it.count ?: 1 }, matchingItems.size))
      }
      // Observing with the activity as lifecycle owner stops callbacks once the activity is
      // destroyed; cancelling the stream removes the observer earlier.
      viewModel.models.observe(this, observer)
      emitter.setCancellable { viewModel.models.removeObserver(observer) }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The snackbar appears only when request code 333 returns with result code 334; other results
    // do nothing here.
    if (resultCode == 334 && requestCode == 333) {
      showClearCartSnackBar(binding.bottomPricingFragmentLayout)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAnalyticsEvent(analyticsEvent: CartAnalyticsEvent) {
    logSpContinueClicked(analyticsEvent)
  }

  /**
   * Translates widget actions into loop events; the store name for added SKUs falls back from the
   * response, to the screen data title, to an empty string.
   */
  override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    when (action) {
      is AddSkuAction -> {
        postEvent(
          ProductClickEvent(
            action = action.withStoreName(categoryViewModel.storeCategoryResponse?.storeInfo?.storeName ?: screenDataStore.storeBundle.title
            ?: ""),
            resetAction = resetAction))
      }
      is RemoveSkuAction -> {
        postEvent(AddOrRemoveClickEvent(action))
      }
      is ComboDismissAction -> {
        // Restores the page-level delivery-fee popup before the combo sheet's dismissal is
        // processed, when discount data is cached.
        udfData?.let {
          initUDF(it)
        }
        postEvent(ComboDismissEvent(false))
      }
      is SkuDetailsAction -> postEvent(OpenSkuDetailsEvent(action =  action))
      is ComboDetailAction -> postEvent(ComboDetailEvent(screenAction = action))
      is AddComboAction -> postEvent(AddComboEvent(
          cartItemList = categoryViewModel.currentCartItems,
          screenAction = action,
          skuAdded = resetAction))
      is SkuCustomizationAction -> postEvent(ProductClickEvent(action = action, resetAction =  resetAction))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate, so injected fields are set before any base-class
    // setup runs.
    daggerStoreComponent.inject(this)
    super.onCreate(savedInstanceState)
    // readBundle must precede setupPager and the analytics helpers, because they read the lateinit
    // source.
    readBundle()
    initToolBar()
    setupSearchBar()
    attachListener()
    // Links the bottom pricing fragment to this store while the screen exists; onDestroy resets it
    // to "unknown".
    setDzidToFragment()
    subscribeToAppEvents()
  }

  override fun onDestroy() {
    super.onDestroy()
    resetDzidToFragment()
    unSubscribeToAppEvents()
  }

  override fun onItemClicked(action: HomeScreenAction) {
  }

  override fun onPause() {
    super.onPause()
    // Paired with the registration in onResume, so EventBus events such as the cart analytics
    // event reach this screen only while it is in the foreground.
    unSubscribeToEvent()
  }

  override fun onResume() {
    super.onResume()
    // Every resume re-posts these events, so the cart is fetched again after returning from
    // search, details or customization screens.
    postEvent(NullStoreEvents)
    postEvent(FetchCartItemsEvent())
    subscribeToEvent()
    // A pending login triggers one refresh, and the flag then drops to null; a later login sets it
    // back to true for the next resume.
    refreshPage?.let {
      if (it)
        refreshScreen()
      refreshPage = null
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Opens the add-ons screen for the SKU with the cached discount data, so that screen can show
   * the same delivery-fee snackbar; veg-only follows the model's veg flag.
   */
  override fun openCustomization(sku: ProductItem, cartItem: CartItem?, resetAction: () -> Unit, position: Int) {
    AddonsActivity.start(
        context = this@StoreCategoryActivity,
        screen =  AddonsActivity.Screen(
            taskSession = categoryViewModel.storeCategoryScreenData.taskSession,
            product = sku,
            cartItem = null,
            source = source,
            landingPage = pageId,
            vegInclusion = null,
            isVegOnly = foodType.equals("VEG", true),
            pageTypeName = "store_category",
            cartContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
        ),
        udfSnackbarData = AddonsActivity.UdfSnackbarData(
            udfDiscount = udfData,
            dzId = categoryViewModel.dzId(),
            udfEvents = this@StoreCategoryActivity,
            dismissCartLimitReachedTooltip = this@StoreCategoryActivity
        )
    )
  }

  override fun openSearchPage(skuSearchScreenData: SkuSearchScreenData) {
    logCategoryPageSearchClicked()
    SkuSearchActivity.start(this, skuSearchScreenData)
  }

  /**
   * Opens product details only when both the store response context and the SKU's dzid exist;
   * otherwise a message is recorded in Crashlytics and nothing opens.
   */
  override fun openSkuDetailsPage(sku: ProductItem, cartCount: Int, eventSource: Int, screenContext: Map<String, String>?) {
    categoryViewModel.storeCategoryResponse?.context?.let { context ->
      sku.dzid?.let { dzid->
        ProductDetailsActivity.startActivity(
          context = this,
          screenData = ProductDetailsScreenData.from(skuID = sku.skuId,
            dzId = dzid,
            context = context,
            variantID = sku.latestVariant?.variantId,
            taskSession = categoryViewModel.storeCategoryScreenData.taskSession,
            source = pageId,
            location = categoryViewModel.storeCategoryScreenData.location,
            subtag = categoryViewModel.storeCategoryResponse?.flowSubtag,
            fromCheckout = false,
            product = sku,
            itemPosition = eventSource))
      } ?: CrashlyticsLogger.recordLog("Trying to open PDP when store context is null in StoreCategoryActivity")
    } ?: CrashlyticsLogger.recordLog("Trying to open PDP when store context is null in StoreCategoryActivity")
  }

  /**
   * The product's dzid and title must be non-null, or the assertions throw before the sheet is
   * built.
   */
  override fun removeCartItem(productItem: ProductItem) {
    val dzid = productItem.dzid!!
    val skuId = productItem.skuId
    val title = productItem.title!!
    var cartItemCount = 0
    
    // Total units in the cart, counting a null count as 1.
    categoryViewModel.currentCartItems?.forEach {
      cartItemCount += it.count ?: 1
    }

    // Sums the first variant's unit weight times the count for each line; a line of 2 at 250 plus
    // a line without variants gives 500.
    var weight = 0
    categoryViewModel.currentCartItems?.forEach {
      var variantWeight = 0
      if (it.variants?.isNotEmpty() == true)
        it.variants?.get(0)?.unitWeight?.let { unitWeight ->
          variantWeight = unitWeight * (it.count ?: 1)
        }
      weight += variantWeight
    }
    bottomSheetDialog =
      UdfCartBottomSheet(
        this,
        this,
        dzid,
        skuId,
        title,
        cartItemCount,
        weight,
        categoryViewModel.storeCategoryScreenData.taskSession,
        source,
        pageId,
        "store_category",
        { _, _ ->
          postEvent(FetchCartItemsEvent())
          udfData?.let {
            initUDF(it)
          }
        },
        { _, _ ->
          postEvent(FetchCartItemsEvent())
          postEvent(RemoveProductEvent(productItem))
          udfData?.let {
            initUDF(it)
          }
        },
        categoryViewModel.formAndFetchCartContextForCurrentStore(null)
      )
    bottomSheetDialog?.show()
    // Shows the cached discount inside the new sheet, hiding the page-level popup while the sheet
    // is open.
    udfData?.let {
      initUdfOnRemoveBottomSheet(it)
    }

  }

  override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, position: Int) {
    val skuCartBottomSheet = SkuCartBottomSheet(
        this,
        categoryViewModel.storeCategoryScreenData.taskSession,
        cartItem,
        productItem,
        categoryViewModel.vegEnabled,
        source,
        pageId,
        SkuCartBottomSheet.CartUpdateListener {
          // Cart changes from the repeat sheet are posted straight into the loop as events.
          postEvent(it)
        },
        false,
        null,
        categoryViewModel.formAndFetchCartContextForCurrentStore(null))
    skuCartBottomSheet.show()
  }

  override fun showComboBottomSheet(productItem: ProductItem) {
  }

  override fun setupViewBinding() {
    binding = ActivityStoreCategoryBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  /**
   * Hides the search bar and shimmer and reveals the error container before choosing which error
   * view to show.
   */
  override fun showError(errorObj: Throwable?) {
   DebugLogger.e(errorObj?.printStackTrace().toString())
   binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(false)
   binding.shimmerLayout.stopShimmer()
   binding.shimmerLayout.setVisibility(false)
   binding.errorContainer.errorContextual.setVisibility(true)
   showNetworkError(errorObj)
  }

  override fun showGlobalCartBottomSheet(
    cartType: CartType,
    toStore: String?,
    fromStore: String?,
    skuAction: ScreenAction,
    resetAction: () -> Unit
  ) {
    // NONE and EMPTY carts show no alert; the other types show the clear-cart sheet with their own
    // value.
    when (cartType) {
      CartType.NONE -> {}
      CartType.EMPTY -> {}
      CartType.PND -> {
        showGlobalCartBottomSheet(cartType.value, toStore, fromStore, skuAction, resetAction)
      }
      CartType.BUY -> {
        showGlobalCartBottomSheet(cartType.value, toStore, fromStore, skuAction, resetAction)
      }
      CartType.OTHERS -> {
        showGlobalCartBottomSheet(cartType.value, toStore, fromStore, skuAction, resetAction)
      }
    }
  }

  /**
   * Asks the user to clear a conflicting cart: Clear posts ClearCartData with the pending action
   * so the update logic can act on it, while Cancel and dismissing the sheet both call resetAction
   * to undo the widget's pending state.
   */
  private fun showGlobalCartBottomSheet(
    cartTypeValue: String,
    toStore: String?,
    fromStore: String?,
    skuAction: ScreenAction,
    resetAction: () -> Unit
  ) {
    val dzid = categoryViewModel.storeCategoryScreenData.dzid
    val storeName = categoryViewModel.storeCategoryResponse?.storeInfo?.storeName
    Analytics.logGlobalCartAlertShown(
        fromStore,
        dzid,
        "store",
        categoryViewModel.storeCategoryScreenData.taskSession.globalTag,
        source,
        pageId)
    // BUY's value is passed first and the conflicting cart type second, with the target store and
    // the current store name.
    val message = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, cartTypeValue, toStore, storeName)
    val serverError = ServerErrorResponse.ServerError("CLEAR_CART", "Clear cart?", message, null)
    val analyticsExtras = AnalyticsExtras(
        errorType = "CLEAR_CART",
        errorSourceApi = "",
        errorMessage = message,
        underlyingError = serverError.toString(),
        errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
        source = source,
        landingPage = pageId
    )
    ErrorHandler.showBottomSheetError(
        this,
        serverError,
        ActionButton("Clear cart", action = {
          logCartAlertClickedEvent("Clear")
          postEvent(ClearCartData(skuAction))
        }),
        ActionButton("Cancel", action = {
          logCartAlertClickedEvent("Cancel")
          resetAction.invoke()
        }),
        R.drawable.ic_store_closed,
        true,
        analyticsExtras,
        { resetAction.invoke() }
    )
  }

  override fun showLoading() {
    binding.shimmerLayout.setVisibility(true)
    binding.shimmerLayout.startShimmer()
    binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(false)
  }

  /**
   * Resets the widget first, then vibrates and shows the limit tooltip in the combo sheet when
   * that sheet is open, otherwise on the page.
   */
  override fun showMaxCartToolTip(
      text: String,
      textColor: String,
      position: Int,
      imageUrl: String?,
      overlayImageUrl: String?,
      resetAction: () -> Unit
  ) {
    resetAction.invoke()
    // The vibrator service is fetched on the first tooltip and reused afterwards.
    if (!::vibratorService.isInitialized) {
      vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    vibratorService.vibrateCompat()

    if (categoryViewModel.comboBottomSheetShown) {
      udfPopUpLayoutManager.init(
          comboBottomsheetLayoutBinding.udfPopUpLayoutCombo,
          text,
          textColor,
          imageUrl,
          overlayImageUrl,
          this)
    } else {
      udfPopUpLayoutManager.init(binding.udfPopUpLayoutNewStoreCategory, text, textColor, imageUrl, overlayImageUrl, this)
    }
  }

  override fun showStoreCategoryWidgets(categoryResponse: CategoryResponse?) {
    // The loggedAnalytics flag in the model keeps the page-load event to once, even when widgets
    // render again after a refresh.
    if(!categoryViewModel.loggedAnalytics){
      logCategoryPageLoad()
      postEvent(LoggedAnalyticsEvent.INSTANCE)
    }
    // Each sub-category becomes one tab; a null response or a null sub-category list leaves the
    // current tabs unchanged.
    val newTabItemList = categoryResponse?.subCategories?.map {
      TabItemRevamped(
          hasThumnails = categoryResponse.hasThumbnails ?: false,
          tabTitle = it.title,
          layoutType = categoryResponse.layoutType)
    }
    newTabItemList?.let {
      updateItems(tabItems = it)
    }
  }

  private fun readBundle() {
    source = screenDataStore.source
  }

  /**
   * Runs in onDestroy to undo setDzidToFragment.
   */
  private fun resetDzidToFragment() {
    (supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment)?.setStoreDzid("unknown")
  }

  private fun setDzidToFragment() {
    (supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment)?.setStoreDzid(screenDataStore.dzid)
  }

  private fun subscribeToEvent() {
    EventBus.getDefault().register(this)
  }

  private fun unSubscribeToAppEvents() {
    AppSubscription.unregister(this)
  }

  private fun unSubscribeToEvent() {
    EventBus.getDefault().unregister(this)
  }

  override fun dismissComboBottomSheet() {
    comboBottomsheetLayoutBinding.root.dismissBottomSheet()
  }

  /**
   * The loop starts from a model built from the intent's screen data, so a missing extra fails
   * here too.
   */
  override fun initialModel(): StoreCategoryModel {
    return StoreCategoryModel.initialModel(screenDataStore)
  }

  /**
   * Mobius runs StoreCategoryInitLogic on the initial model to produce the first effects, and
   * StoreCategoryLogic handles every event after that.
   */
  override fun init(): Init<StoreCategoryModel, StoreCategoryEffect> = StoreCategoryInitLogic

  /**
   * Called with each new model; the renderer decides which view methods above to call.
   */
  override fun render(model: StoreCategoryModel) {
    renderer.render(model)
  }

  override fun setup() {
  }

  override fun update(): Update<StoreCategoryModel, StoreCategoryEvent, StoreCategoryEffect> {
    return StoreCategoryLogic(ConfigPreferences)
  }

  override fun hideStoreCategoryWidgets() {}

  override fun filterStorePage(isNonVegDisplay: Boolean) {}

  override fun logSnackbarShownEvent(eventData: Map<String, String>) { }

  override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String>) { }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onContinueEvent() {}

  override fun getCurrentAddress(): Addresses? {
    return screenDataStore.taskSession.selectedAddress
  }

  override fun getCurrentPageId(): String {
    return pageId
  }

  override val pageName: String get() {
    return TAG
  }

  override val lifeCycle: Lifecycle get() {
    return this.lifecycle
  }

  override fun parseExtras() {}

  companion object {
    const val DEFAULT_SKU_SEARCH_TYPE = "SERVER"
    private val TAG = StoreCategoryActivity::class.java.simpleName
    private const val EXTRA_SCREEN_DATA = "CATEGORY_SCREEN_DATA"
    private const val ONE = 1
    private const val TWO = 2

    /**
     * Clears stored products through CalteriaUtils before opening the page; the empty bundle adds
     * no extras, so the screen data travels only under EXTRA_SCREEN_DATA.
     */
    @JvmStatic
    fun startActivity(context: Context, screenDataStore: StoreCategoryScreenData) {
      CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
      val intent = Intent(context,
          StoreCategoryActivity::class.java)
      val bundle = Bundle()
      intent.putExtra(EXTRA_SCREEN_DATA, screenDataStore)
      intent.putExtras(bundle)
      context.startActivity(intent)
    }
  }
}

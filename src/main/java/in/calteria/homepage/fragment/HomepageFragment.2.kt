package `in`.calteria.homepage.fragment

import com.calteria.user.R
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.UtilsCallback
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import logging.AppLogger
import app.functional.EitherFactory
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.WidgetCallback
import base.BaseFragment
import logging.CrashlyticsLogger
import cart.AddOrRemoveClickEvent
import cart.CartItemUpdateEvent
import cart.ProductAddedEvent
import cart.ProductClickEvent
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.FABCategoryClickAction
import `in`.core.GlobalCartClickAction
import `in`.core.LazyLoadAction
import `in`.core.MaxItemReachedOrDegradeFromMaxItemAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.core.TrackedItemsPositions
import `in`.calteria.app.PlatformReferenceIdProvider
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.globalCart.EmptyGlobalCart
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.action.BxGyBottomSheetAction
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.action.EmptyCartAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.home.action.OrdersTabAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.analytics.getTaskSession
import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.FetchLazyLoadingEvent
import `in`.calteria.homepage.components.HomePageRefreshEvent
import `in`.calteria.homepage.components.ShowFABPopupEvent
import `in`.calteria.homepage.components.ViewGlobalCartEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.profile.ProfileActivity
import `in`.calteria.revampedorderlisting.activity.OrderListingActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.storeUtil.CouponBottomSheetHelper
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip

class HomepageFragment : BaseFragment(),
    HomeNavigator,
    HomeViewCallback,
    HomeView,
    WidgetCallback,
    HomeUtil,
    DismissCartLimitReachedTooltip,
    AnalyticsLogger,
    StaleCartBottomSheetCallbacks,
    UtilsCallback,
    FABCategoryPopupDialog.PopupListener {

    private var iUseMainActivityUtil: IUseMainActivityUtil? = null

    private lateinit var repeatLastCustomizationDialog: SkuCartBottomSheet

    private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null

    private var loaderStartTime: Long = 0L

    private var disableScrollListener: Boolean = false

    private var refreshHomeScreen: Boolean = false

    private fun attachLoginSubscriber() {
        AppSubscription.eventsSubject
            .ofType(LoginEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                AppLogger.d("HomepageFragment", "login event on Subscribe ")
                // Refresh at once only while resumed. Otherwise the need is kept in
                // refreshHomeScreen, so a login that arrives in the background does not post a
                // refresh then.
                if (this.isResumed) {
                    postEvent(HomePageRefreshEvent(isGpsOn()))
                } else {
                    refreshHomeScreen = true
                }
            }.subscribe(this)
    }

    private fun fwdHideLoading() {
        myViewClass.showOrHideUdfPopupLayout(
            udfPopupLayoutManager = udfPopupLayoutManager,
            newHomeScreen = useNewHomeDesign((viewModel as HomeModel).abContext?.pageType)
        )
        val stopLoaderInMs = SystemClock.uptimeMillis()
        // Shimmer time is logged only if a start time was recorded. For example, a start at 10000
        // and a stop at 10850 logs "850". uptimeMillis is monotonic, so wall-clock changes cannot
        // skew the value.
        if (loaderStartTime > 0L) {
            HomepageFragmentAnalytics.logHomePageShimmer(
                (stopLoaderInMs - loaderStartTime).toString(),
                (viewModel as HomeModel),
                lifecycleScope
            )
        }
        // Resetting to 0 keeps a repeated hide from logging the same shimmer twice.
        loaderStartTime = 0L

        // Scroll tracking is re-enabled once content replaces the shimmer.
        disableScrollListener = false
        myViewClass.hideShimmerLayout()
    }

    private fun fwdNavigateToProfilePage(source: String?) {
        val lat = (viewModel as HomeModel).currentPickup
        val dzid = (viewModel as HomeModel).storeInfo
        // A null storeInfo passes a null dzid to the profile screen.
        ProfileActivity.start(requireContext(), source, lat, dzid?.dzid)
    }

    private fun fwdOnClick(function: () -> Unit, action: ScreenAction) {
        // The isInitialized check is needed because reading an unset lateinit property throws.
        // While the repeat-customization sheet is showing, the callback runs directly and the
        // action is never dispatched as an event.
        if (::repeatLastCustomizationDialog.isInitialized && repeatLastCustomizationDialog.isShowing) {
            function()
            return
        }
        when (action) {
            is TrackedItemsPositions -> scrollListener.updateTrackedItemsInNestedRecyclerView(
                action.index, action.lastTrackedPositions
            )

            is LazyLoadAction -> {
                // With no lazy-load URL, nothing is fetched.
                action.lazyLoadUrl?.apply {
                    postEvent(FetchLazyLoadingEvent(this, action.widgetId))
                }
            }

            is MaxItemReachedOrDegradeFromMaxItemAction -> postEvent(CartItemUpdateEvent(action.cartItem))
            is GlobalCartClickAction -> {
                postEvent(ViewGlobalCartEvent)
                HomepageFragmentAnalytics.logSpContinueClicked(viewModel as HomeModel)
            }

            is AddSkuAction -> postEvent(ProductClickEvent(action.withStoreName((viewModel as HomeModel).storeInfo?.storeName ?: ""), function))
            is RemoveSkuAction -> postEvent(AddOrRemoveClickEvent(action))
            is SkuCustomizationAction -> postEvent(ProductClickEvent(action, function))
            is SkuDetailsAction -> postEvent(ProductAddedEvent(action))
            is ComboDismissAction -> {
                (viewModel as HomeModel).udfOfferInfo?.let {
                    // The UDF offer is restored, when one exists, before the combo dismiss event
                    // is posted.
                    initUDF(it)
                }
                postEvent(ComboDismissEvent(false))
            }

            is ComboDetailAction -> postEvent(ComboDetailEvent(action))
            is AddComboAction -> postEvent(AddComboEvent((viewModel as HomeModel).currentCartItems, action, function))
            is FABCategoryClickAction -> {
                postEvent(ShowFABPopupEvent)
            }
        }
    }

    private fun fwdOpenCustomization(productItem: ProductItem, index: Int) {
        // If the fragment is detached from its activity, the customization screen is not opened.
        activity?.let {
            AddonsActivity.start(
                it,
                AddonsActivity.Screen(
                    taskSession = getTaskSession(viewModel as HomeModel),
                    product = productItem,
                    cartItem = null,
                    source = HomepageFragmentAnalytics.getSource(),
                    landingPage = "home_page_load",
                    vegInclusion = null,
                    isVegOnly = false,
                    "Homepage",
                    cartContext = (viewModel as HomeModel).formAndFetchCartContextForCurrentStore(
                        null
                    ),
                    position = index
                ),
                AddonsActivity.UdfSnackbarData(
                    udfOfferInfo = (viewModel as HomeModel).udfOfferInfo,
                    store_id = (viewModel as HomeModel).storeInfo?.dzid,
                    HomePageUdfEvents { event -> postEvent(event) },
                    this
                ),
                RevampSnackbarData(
                    presenterRevampSnackBarInfo = presenterRevampSnackBarInfo,
                    store_id = (viewModel as HomeModel).storeInfo?.dzid,
                    HomePageUdfEvents { event -> postEvent(event) },
                    globalCartDatabaseWrapper
                )
            )
        }
    }

    private fun fwdOnItemClicked(action: HomeScreenAction, deleteItemId: String?) {
        when (action) {
            is RetryAction -> postEvent(
                CallApiEvent(
                    isGpsOn = isGpsOn(),
                    page = (viewModel as HomeModel).pageNumber + 1,
                    launchSessionId = launchSessionId,
                    screenContentId = PlatformReferenceIdProvider.getPlatformReferenceProviderClient().getPlatformReferenceId("home_page_load")
                )
            )

            is HomeSearchAction -> {
                openGlobalSearch()
            }

            is EmptyCartAction -> {
                // deleteItemId may be null and is passed through unchanged.
                EmptyGlobalCart.start(requireContext(), deleteItemId)

            }

            is PillionAction -> {
                // Navigation to pillion happens before the action is performed, so both run for
                // every PillionAction.
                goToPillion(action, deleteItemId)
                actionPerformer.perform(action)
            }

            is OrdersTabAction -> {
                // The new home design opens order listing as its own activity. The old one
                // switches the host's tab, which does nothing if iUseMainActivityUtil is null.
                if (useNewHomeDesign((viewModel as HomeModel).abContext?.pageType)) {
                    OrderListingActivity.startActivity(
                        requireContext(),
                        HomepageFragmentAnalytics.getSource(),
                        true
                    )
                } else {
                    iUseMainActivityUtil?.selectTab(R.id.tab_orders, false)
                }
            }

            is StoreCategoryPageAction -> {
                // The flag is cleared before perform so the action is treated as coming from home
                // rather than a store page.
                action.fromStorePage = false
                actionPerformer.perform(action)
            }

            is CouponBottomSheetAction -> {
                CouponBottomSheetHelper.createAndShowCouponBottomSheet(action, requireContext(), this, this)
            }

            is BxGyBottomSheetAction -> {
                showBxgyBottomSheet()
            }

            else -> {
                // When guestUserAction returns true the action is treated as handled and the
                // performer is skipped.
                if (!guestUserAction(action)) {
                    actionPerformer.perform(action)
                }
            }
        }
    }

    private fun fwdOpenLocationChooser(source: String?) {
        // Location infra assignment is set before the chooser starts.
        setAssignmentForLocationInfra()
        // The result comes back under request code 1235, so the result handler must check for that
        // same value.
        LocationChooserActivity.startForResult(
            EitherFactory.create(requireActivity()),
            requesterRole = "USER",
            requesterName = "HOMEPAGE",
            requestCode = 1235,
            source = source,
            analyticsData = LocationChooserAnalyticsData(),
            taskSession = getTaskSession(viewModel as HomeModel),
            location = (viewModel as HomeModel).currentPickup?.location,
            showNewFlow = ConfigPreferences.isShowNewLocationFlow(),
            cartInfoRequestData = (viewModel as HomeModel).currentCartDzId?.let {
                CartInfoRequestData(
                    it, (viewModel as HomeModel).cartOrigin
                )
            }
        )
    }

    /**
     * The logging branch runs when the store context, the item dzid or the fragment context is
     * null, because a null from either inner let makes the whole chain null. The activity opens
     * only when all three are present.
     */
    private fun fwdOpenSkuDetailsPage(itemInfo: ProductItem, index: Int, sdSourceFrom: Map<String, String>?) {
        (viewModel as HomeModel).context?.let { storeScreenContext ->
            itemInfo.dzid?.let { dzid ->
                context?.let { safeContext ->
                    ProductDetailsActivity.startActivity(
                        safeContext,
                        ProductDetailsScreenData.from(
                            skuId = itemInfo.skuId,
                            dzid = dzid,
                            storeScreenContext = storeScreenContext,
                            currentVariantId = itemInfo.latestVariant?.variantId,
                            taskSession = getTaskSession(viewModel as HomeModel),
                            landingPage = "home_page_load",
                            location = Location((viewModel as HomeModel).currentPickup?.lat, (viewModel as HomeModel).currentPickup?.lng),
                            flowSubtag = (viewModel as HomeModel).flowSubtag,
                            item = itemInfo,
                            showAddon = false,
                            prefillInputIndex = index,
                            prefillValueMappings = sdSourceFrom
                        )
                    )
                }
            }
        } ?: kotlin.run {
            CrashlyticsLogger.error("Trying to open PDP when store context is null in HomepageFragment")
        }

    }


}

/*
 * Runs the home, stores and grocery pages as a Mobius loop. init() and initialModel() seed a
 * HomeModel, update() supplies HomeLogic, effectHandler() wires the repositories with this
 * fragment as navigator, and render() passes each model to HomeViewRenderer. View work goes to
 * myViewClass, and most clicks, widget callbacks and lifecycle steps become HomeEvents through
 * postEvent, so state changes return through the loop instead of being applied in place. Setup
 * order matters: onAttach creates the performance logger, onCreate injects before
 * BaseFragment.onCreate, and onViewCreated binds views, resolves the activity-scoped
 * SharedViewModel and only then creates the pagination listener. Flags such as
 * disableScrollListener, refreshHomeScreen and loaderStartTime are shared by the loading, error,
 * pagination and login paths.
 */
package `in`.calteria.homepage.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import app.cart.UdfCartBottomSheet
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.Addresses
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.HomeCallbacks
import com.calteria.user.databinding.FragmentHomepageBinding
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.components.view.HomeViewRenderer
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.mainActivity.mainActivityComponents.HomepageCartNavigatorImpl
import `in`.calteria.homepage.pagination.PaginationListener
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.homepage.viewModel.SharedViewModel
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.di.PillionTaskCheckApiProvider
import `in`.calteria.pillion.navigator.Dependencies
import `in`.calteria.pillion.navigator.PillionActionExecutor
import `in`.calteria.pillion.navigator.PillionNavigator
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.Job
import outline.RoundedOutlineProvider
import app.product2.CartItemsRepo
import home.recycling.HomeViewHolderFactory
import home.recycling.RecycledPools
import home.viewholders.WidgetViewHolderFactory
import widget.AnalyticsLogger
import widget.WidgetCallback
import com.calteria.user.R
import android.os.SystemClock
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.AddonsActivity
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import logging.AppLogger
import arrow.core.Either
import app.feedback.action.ScreenAction
import logging.CrashlyticsLogger
import cart.AddOrRemoveClickEvent
import cart.CartItemUpdateEvent
import cart.OpenSkuDetailsEvent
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
import `in`.calteria.home.action.BxGyBottomSheetAction
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.action.EmptyCartAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.home.action.OrdersTabAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.homepage.analytics.getTaskSession
import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.FetchLazyLoadingEvent
import `in`.calteria.homepage.components.HomePageRefreshEvent
import `in`.calteria.homepage.components.ShowFABPopupEvent
import `in`.calteria.homepage.components.ViewGlobalCartEvent
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.profile.ProfileActivity
import `in`.calteria.revampedorderlisting.activity.OrderListingActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.storeUtil.CouponBottomSheetHelper
import androidx.lifecycle.Lifecycle
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.defer.CalteriaMallClickedEvent
import `in`.calteria.defer.GoogleActionClickedEvent
import `in`.calteria.defer.HomeBannerClickedEvent
import `in`.calteria.defer.HomeScreenDeferEvent
import `in`.calteria.defer.OthersClickedEvent
import `in`.calteria.defer.PnDClickedEvent
import `in`.calteria.obvetec.ObveTecWrapper
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.home.PopupDialogCallbacks
import `in`.calteria.home.ServerTooltip
import `in`.calteria.home.Tooltip
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeBannerLoginAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.SetLocationManuallyAction
import `in`.calteria.homepage.components.ApiRetryEvent
import `in`.calteria.homepage.components.ChangeLocationClickEvent
import `in`.calteria.homepage.components.DismissToolTipEvent
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.di.DaggerHomepageFragmentComponent
import `in`.calteria.homepage.di.HomepageFragmentModule
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calteria.utils.NullUtils
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import json.adapters.WidgetModel
import cart.withVariantImageOf
import `in`.calteria.defer.HomeScreeDeferLoginState
import `in`.calteria.defer.HomeScreenDeferView
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.home.http.ContainerWidget
import widget.CartObserver
import io.reactivex.ObservableEmitter
import android.Manifest
import android.view.View
import com.calteria.utils.AppHelpers
import com.spotify.mobius.Init
import com.spotify.mobius.functions.Consumer
import cart.FetchCartItemsEvent
import cart.RemoveProductEvent
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.home.StaleCartBottomSheetStatus
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.home.utils.NotificationPermissionUtils
import `in`.calteria.homepage.bottomsheets.INotificationPermissionBottomSheetHandler
import `in`.calteria.homepage.bottomsheets.NotificationPermissionBottomSheet
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.UpdateIsHeaderAnimatedEvent
import `in`.calteria.homepage.components.UpdateNotificationPermissionViewStatusEvent
import `in`.calteria.homepage.components.UpdateQCAFABVisibilityEvent
import `in`.calteria.homepage.components.UpdateStaleCartBottomSheetStatus
import `in`.calteria.homepage.components.effects.HomeEffectHandler
import `in`.calteria.homepage.components.logic.HomeInitLogic
import `in`.calteria.homepage.components.state.HomeAbContextChangeType
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.location.LocationPermissionBlockerState
import `in`.calteria.homepage.location.UserLocationProvider
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.viewModel.SharedData
import app.shared.FtueEventBus
import app.shared.subscribeTo
import io.reactivex.android.schedulers.AndroidSchedulers
import widget.TrackingEvent
import android.app.Activity
import android.content.Intent
import com.calteria.utils.StateChangeListener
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
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.globalCart.GlobalCartDelegate
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.home.http.BottomPricingViewWidget
import `in`.calteria.home.uimodels.ItemCardWidgetUiModel
import `in`.calteria.home.uimodels.MediaMatrixWidgetUiModel
import `in`.calteria.homepage.HomeThemeManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.PromoTimerType
import io.reactivex.Observable
import widgets.AnalyticsCardUiModel
import widgets.AnalyticsWidgetUiModel
import androidx.lifecycle.ViewModelProvider
import cart.NullStoreEvents
import com.calteria.utils.ElapsedClock
import com.calteria.utils.PermissionUtils
import `in`.calteria.homepage.components.CheckLocationTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.CheckTTLExpiryAndRefreshHomePage
import `in`.calteria.homepage.components.FetchGlobalCartEvent
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEvent
import `in`.calteria.homepage.components.QCAPopUpDismissEvent
import `in`.calteria.homepage.mainActivity.MainActivity
import app.payments.GPayClientWrapper
import app.payments.GPayManager
import androidx.core.content.ContextCompat
import com.calteria.utils.Analytics
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.spotify.mobius.Update
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.components.ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent
import `in`.calteria.homepage.components.ShowToolTipEvent
import `in`.calteria.homepage.components.ToolbarThemeApplied
import `in`.calteria.homepage.components.logic.HomeLogic
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.network.api.FTUEData
import `in`.calteria.homepage.network.api.FabData
import `in`.calteria.homepage.network.api.TooltipConfig
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.util.showClearCartSnackBar
import java.security.NoSuchAlgorithmException
import widget.AnalyticsMeta
import app.sync.FirebaseChatDownloadManager
import app.sync.PushBasedSystem
import org.json.JSONException
import androidx.lifecycle.LifecycleCoroutineScope
import `in`.calteria.homepage.BxgyBottomSheetHelper
import `in`.calteria.homepage.analytics.getAnalyticsData
import `in`.calteria.homepage.components.ClearStaleCartClickedEvent
import `in`.calteria.homepage.components.HideBxgyFtueBottomSheetEvent
import `in`.calteria.homepage.components.OnSpyScrollVisibleEvent
import home.recycling.FilteredViewPool
import `in`.calteria.homepage.network.api.EtaSupportData
import `in`.calteria.homepage.components.ViewProfileEvent
import `in`.calteria.homepage.components.LocationChangedEvent

/**
 * The fragment implements many callback interfaces, so the same instance is handed out as
 * navigator, view, widget callback, analytics logger and home utility. The effect handler, the
 * renderer and the adapters all call back into it.
 */
class HomepageFragment : BaseFragment<HomeModel, HomeEvent, HomeEffect, Any>(PageType.HOME),
    HomeNavigator, HomeViewCallback, HomeView, WidgetCallback,
    HomeUtil, DismissCartLimitReachedTooltip, AnalyticsLogger, StaleCartBottomSheetCallbacks,
    HomeCallbacks, FABCategoryPopupDialog.PopupListener {
    /**
     * Holds the bundle keys and the newInstance factory, plus the helpers that turn each new model
     * into a cart state for one product widget.
     */
    companion object {
        const val TAG = "HomepageFragment"
        const val STORES_TAB = "STORE_TAB"
        const val RECENT_ORDERS = "ORDER_TAB"
        const val PND_TAB = "PND_TAB"
        /**
         * Both values are in milliseconds: 3 seconds before showing and 10 seconds before
         * dismissing. showFAB and showFABTooltip use the same numbers as literals.
         */
        const val FAB_TOOLTIP_SHOW_DELAY = 3000L
        const val FAB_TOOLTIP_DISMISS_DELAY = 10000L
        const val FAB_TOOLTIP_SHOW_COUNT = "fab_tooltip_show_count"
        /**
         * Compared with the source string passed into fwdShowTooltip to decide whether the
         * skip-address view is hidden or the no-delivery-point snackbar is shown.
         */
        private const val SOURCE_SKIP_AND_PLACE = "skip_and_place"

        /**
         * Passed as the first argument to VideoFactory when the media factory is first read.
         */
        private const val DEFAULT_FACTORY_LIMIT = 4

        private const val PAGE_TYPE_STORES = "STORES"
        /**
         * PAGE_TYPE and CURRENT_USER_ADDRESS are the argument keys written by newInstance and read
         * back by the lazy pageType and currentUserAddress properties.
         */
        private const val PAGE_TYPE = "PAGE_TYPE"
        private const val CURRENT_USER_ADDRESS = "CURRENT_USER_ADDRESS"
        /**
         * Request code passed to LocationChooserActivity.startForResult in fwdOpenLocationChooser.
         * The chooser is started from the activity, not from this fragment.
         */
        private const val REQUEST_CODE_LOCATION_CHANGE = 1235

        /**
         * The page type string is later mapped to a HomePageType in initialModel; an unknown
         * string becomes NONE. addresses may be null, and then the model starts without a user
         * address.
         */
        fun newInstance(pageType: String, addresses: Addresses?): HomepageFragment {
            return HomepageFragment().also {
                it.arguments = Bundle().apply {
                    putString(PAGE_TYPE, pageType)
                    putParcelable(CURRENT_USER_ADDRESS, addresses)
                }
            }
        }

        /**
         * Each model the loop publishes is handed to emitCartState with this fragment as the
         * lifecycle owner, so cart updates for the widget follow the fragment's lifecycle.
         */
        private fun HomepageFragment.observeCartUpdates(
            item: WidgetModel,
            it: ObservableEmitter<CartObserver>,
        ) {
            loopViewModel.models.observe(this) { model ->
                emitCartState(item, it, this, model)
            }

        }

        /**
         * Builds the CartObserver for one product widget. It keeps the cart lines whose skuId and
         * store id match the item, sums their counts and, for products with variants, works out
         * per-variant limits and a variant image. If currentCartItems is null, nothing is emitted.
         */
        private fun emitCartState(
            item: WidgetModel,
            it: ObservableEmitter<CartObserver>,
            fragment: HomepageFragment,
            model: HomeModel
        ) {
            // A null cart list means the cart has not been loaded yet, so no state is pushed to
            // the widget.
            val cartItems: List<CartItem> ?= model.currentCartItems
            if (cartItems != null) {
                val selectedVariants = mutableListOf<CartItem>()

                cartItems.forEach {
                    // Precondition: item must be a ProductItem, or the cast throws. A line matches
                    // only when both SKU and store id match, so the same SKU bought from another
                    // store is not counted.
                    if(it.skuId==(item as ProductItem).skuId && it.product?.dzid == item.dzid)
                        selectedVariants.add(it)
                }
                if(selectedVariants.isNotEmpty()){
                    val productItem = item as ProductItem
                    var maxedOut = true

                    // Maps variantId to the count of the cart line whose first selected variant is
                    // that variant. If two lines share a variant, the later line overwrites the
                    // earlier count.
                    val varCountMap: MutableMap<String?, Int> = mutableMapOf()
                    if (productItem.hasVariants()) {
                        selectedVariants.forEach { cartItem ->
                            val product = cartItem.product
                            if (product != null && product.hasVariants()) {
                                val selectedVariant =
                                    product.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)
                                selectedVariant?.let {
                                    // Both the variant id and the line count must be non-null
                                    // here, or `!!` throws.
                                    varCountMap[it.variantId!!] = cartItem.count!!
                                }
                            }
                        }
                        // A variant reaches its limit when its cart count is at least limit.value.
                        // A missing limit counts as Int.MAX_VALUE, so it never reaches it.
                        // Example: limit 3 with 3 in the cart gives true, and 2 gives false. A
                        // variant that is not in the cart gives false.
                        productItem.customizationData?.variantTypes?.get(0)?.variants?.forEach {
                            it.maxAddLimitReached =  if(varCountMap.containsKey(it.variantId)){
                                (varCountMap[it.variantId]?:0) >= (it.limit?.value?: Int.MAX_VALUE)
                            }else{
                                false
                            }
                            // One variant below its limit is enough to clear maxedOut. With two
                            // variants, A at its limit and B not in the cart, B keeps the product
                            // from counting as maxed out. If the variant list is null or empty,
                            // maxedOut stays true.
                            if(it.maxAddLimitReached==false){
                                maxedOut=false
                            }
                        }
                        // The result is stored on each matching line's product so the block below
                        // can read it through cardItem[0].
                        selectedVariants.forEach {
                            it.product?.maxedOut = maxedOut
                        }
                    }
                    else{
                        maxedOut=true
                    }

                    // Lines with a null count add 1. Example: counts 2, null and 1 give 4.
                    var count = 0
                    selectedVariants.forEach {
                        count += it.count ?: 1
                    }
                    // The number of distinct matching cart lines, separate from the unit count
                    // above.
                    val selectedVarianst = selectedVariants.size
                    // Sorted by count, highest first (null counts sort last), so cardItem[0] is
                    // the line with the most units. It always exists here because selectedVariants
                    // is non-empty.
                    val cardItem = selectedVariants.sortedByDescending { it.count }
                    var cartObServerData: AddOn? = null
                    // The max-item refresh and the variant image apply only when that top line's
                    // product has variants.
                    if(cardItem[0].product?.hasVariants()==true){
                        if(cardItem[0].product?.maxedOut==true){
                            // Both branches run the same refresh: once when the product is maxed
                            // out, and once when its last state was maxed out, so widgets can
                            // leave the maxed state again.
                            fragment.maxItemReachedOrDegradeFromMaxItemUpdateItems(cardItem[0])
                        }
                        else if(cardItem[0].product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView==true){
                            fragment.maxItemReachedOrDegradeFromMaxItemUpdateItems(cardItem[0])
                        }
                        // Starts from an empty AddOn and is replaced by the variant image only
                        // when the top line has a selected variant.
                        cartObServerData = AddOn()
                        val selectedVariant = cardItem[0].product?.customizationData?.variantTypes?.firstOrNull()?.selectedVariants?.firstOrNull()
                        if (selectedVariant!=null){
                            // Availability is copied from the product item's own variant list onto
                            // the selected variant. It becomes null when no variant with that id
                            // is found.
                            val selectedVariantL0 = productItem.customizationData?.variantTypes?.firstOrNull()?.variants?.firstOrNull { selectedVariant.variantId==it.variantId }
                            selectedVariant.availabilityStatus = selectedVariantL0?.availabilityStatus
                            cartObServerData = withVariantImageOf(productItem, selectedVariant)
                        }
                    }
                    // Emits the summed units, the number of lines, the variant add-on (null for
                    // products without variants) and the maxed-out flag.
                    it.onNext(CartObserver(count, selectedVarianst, cartObServerData, maxedOut))
                }else{
                    var count = 0
                    selectedVariants.forEach {
                        count += it.count ?: 1
                    }
                    val selectedVarianst = selectedVariants.size
                    it.onNext(CartObserver(count, selectedVarianst))

                }

            }

        }
    }

    /**
     * Set in onViewCreated and set to null in onDestroyView, so it is null outside the view
     * lifecycle; callers read it with `?.`.
     */
    override var binding: FragmentHomepageBinding? = null
    /**
     * The most recent remove-item sheet from removeCartItem, which
     * initialiseUdfOnRemoveBottomSheet reads right after it is assigned.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null
    /**
     * Built on first use and already forced during construction by the renderer field below. It
     * owns the view-level work this fragment delegates.
     */
    internal val myViewClass by lazy { MyViewClass(this) }
    /**
     * Assigned only by repeatLastCustomization; fwdOnClick checks isInitialized before reading it.
     */
    private lateinit var repeatLastCustomizationDialog: SkuCartBottomSheet
    /**
     * Opened once per fragment instance from the application context and used only to build
     * StoreDbModule during injection.
     */
    private val calteriaRoomDatabase =
        CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance())
    /**
     * Cleared in onStop, which keeps it usable after the next start, and disposed in onDestroy,
     * after which RxJava disposes anything added at once.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var orderLocalDS: OrderLocalDS

    @Inject
    lateinit var actionPerformer: ActionPerformer

    private val scheduler = DefaultSchedulersProvider
    /**
     * Handed to the effect handler, which drives location detection with the default schedulers.
     */
    private val locationDetectionDriver: LegacyLocationDetectionDriver =
        LegacyLocationDetectionDriver(
            scheduler
        )
    /**
     * A rounded outline with a 20 dp radius, applied to the widget list and to the search bar.
     */
    private val outLineProvider =
        RoundedOutlineProvider(
            CalteriaUtils.dpToPx(
                20,
                context
            )
        )
    /**
     * Bound to the main looper, so the delayed FAB steps in showFAB run on the UI thread. The
     * effect handler also receives it.
     */
    private val handler by fastLazy {
        Handler(
            Looper.getMainLooper()
        )
    }
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Built lazily because it needs requireContext; first use must happen while attached.
     * dismissTooltip passes it to myViewClass.
     */
    private val maxCartItemPopupDialog: PopupDialog by fastLazy { PopupDialog(requireContext()) }
    /**
     * Registered as a field initializer because the Activity Result API accepts registration only
     * before the fragment is created. The answer goes to onPermissionResult.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
    private val ftuePopupDialog: PopupDialog by fastLazy { PopupDialog(requireContext()) }
    /**
     * The quick-category popup. showFABPopup shows it only when it is not already visible, and
     * this fragment receives its show and dismiss callbacks.
     */
    private val fabPopupDialog: FABCategoryPopupDialog by fastLazy {
        FABCategoryPopupDialog(requireActivity())
    }
    /**
     * Tooltip for the category FAB. It is dismissed on hideFAB, when the popup opens, and on hide
     * or on the stores page in onHiddenChanged.
     */
    private val fabTooltip: PopupDialog by fastLazy { PopupDialog(requireActivity()) }

    @Inject
    lateinit var cartItemsRepo: CartItemsRepo

    /**
     * Set in onCreate and exposed as homeThemeManager; the full-screen error view reads it.
     */
    private lateinit var themeManager: ThemeManager

    @Inject
    lateinit var homeRepository: HomeRepository
    /**
     * Set in onAttach before anything traces with it; the page-load trace starts right after.
     */
    private lateinit var performanceLogger: PerformanceLogger

    /**
     * Shared with homeWidgetsAdapter, which fills it during scrolling. onPause logs its contents
     * through the scrolled-down event.
     */
    private val homeWidgetsScrolledSetDetail: MutableSet<Int> = mutableSetOf()
    /**
     * Read by the header animation listener. The reload callback sets it to false and
     * expandHeaderView sets it back to true.
     */
    private var shouldLoadAnimation = true

    /**
     * Null when the fragment has no context on first read, or when the service is not an
     * AudioManager.
     */
    private val mAudioManager: AudioManager? by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    /**
     * Tied to the fragment lifecycle. expandHeaderView and onDestroy release all of its players
     * through mediaFactory.
     */
    private val factory: VideoFactory by lazy {
        VideoFactory(DEFAULT_FACTORY_LIMIT, requireContext(), lifecycle)
    }

    private val recyclerViewPoolProductCollection by fastLazy {
        ProductCollectionRecyclerViewPoolProvider()
    }
    private val recyclerViewPool by fastLazy {
        RecyclerViewPoolProvider()
    }

    // Widget view types that share the pools above
    private val recyclerViewPoolFactory by fastLazy {
        // The widget adapter looks views up by key; keys that point to the same provider share its
        // pooled views. The first two share the product collection pool and the last three share
        // the general pool.
        RecycledPools().apply {
            putViewPool(
                2131558947,
                recyclerViewPoolProductCollection
            )
            putViewPool(
                R.layout.store_grid_row_x_widget,
                recyclerViewPoolProductCollection
            )
            putViewPool(
                R.layout.grid_widget,
                recyclerViewPool
            )
            putViewPool(
                2131558586,
                recyclerViewPool
            )
            putViewPool(
                R.layout.container_shimmer,
                recyclerViewPool
            )
        }
    }
    /**
     * Created during construction, which also evaluates the lazy pool map because
     * HomeViewHolderFactory receives it here.
     */
    private val homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget> =
        HomeAdapter<BaseCalteriaWidget>(
            homeWidgetsScrolledSetDetail,
            this,
            factory = HomeViewHolderFactory(recyclerViewPoolFactory)
        )
    /**
     * Separate adapter for sticky widgets, filled by showStickyWidgets and passed to myViewClass
     * when loading.
     */
    private val stickyWidgetsAdapter: BaseHomeAdapter =
        BaseHomeAdapter(
            widgetCallback = this,
            viewHolderFactory = WidgetViewHolderFactory()
        )

    /**
     * Lazy because it needs requireContext. The effect handler is the first to read it.
     */
    private val homepageCartNavigatorImpl by fastLazy {
        newHomepageCartNavigator("home_page_load")
    }
    /**
     * Receives this fragment twice, as view and as callback, with myViewClass in between. render()
     * only forwards to it.
     */
    private val renderer: HomeViewRenderer =
        HomeViewRenderer(this, myViewClass, this)
    /**
     * Built on first pillion click. The navigator captures currentPickup at that moment, so later
     * pickup changes do not reach this executor.
     */
    private val pillionActionExecutor by fastLazy {
        PillionActionExecutor(
            userId = AppPreferences.getInstance().userId,
            api = PillionTaskCheckApiProvider(requireContext()).taskCheckApi,
            listener = PillionNavigator(requireActivity(), (viewModel as HomeModel).currentPickup),
            schedulersProvider = schedulersProvider,
            dependencies = Dependencies()
        )
    }

    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * Resolved in onViewCreated. Before that it is null, so readers use `?.` and treat null as "no
     * bottom sheet".
     */
    private var activityScopedVM: SharedViewModel? = null
    /**
     * Pagination gate: showLoading and fwdShowError set it to true, while fwdHideLoading,
     * showWidgets and setDisableScrollListener can set it to false. The pagination lambda reads it
     * on each scroll.
     */
    private var disableScrollListener = false
    private val schedulersProvider by fastLazy {
        DefaultSchedulersProvider
    }
    /**
     * One subject shared by the pagination listener and by the analytics widgets, which get it
     * from observable(). showWidgets pushes the first page's fully visible range into it.
     */
    private val analyticsMetaPublishSubject = PublishSubject.create<AnalyticsMeta>()

    /**
     * Lazy because the listener captures binding?.secondaryRecyclerView when it is created. The
     * first read is in onViewCreated, after binding is set.
     */
    private val scrollListener by fastLazy {
        newPaginationListener()
    }


    /**
     * Last position the pagination listener reported. showLoading resets it to 0 when a load
     * begins.
     */
    private var lastItemReachedPosition: Int = 0
    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach. Every use goes through `?.`, so the calls do nothing in other hosts.
     */
    private var iUseMainActivityUtil: IUseMainActivityUtil? = null
    /**
     * Each call to its computation replaces the job. onPause cancels only the latest one, and only
     * if it is still active.
     */
    private lateinit var maxItemComputationJob: Job
    private lateinit var maxItemVariantOrProductCompletelyRemovedComputationJob: Job

    /**
     * Falls back to an empty string when no argument is set, which initialModel maps to
     * HomePageType.NONE.
     */
    private val pageType: String by fastLazy {
        arguments?.getString(PAGE_TYPE) ?: ""
    }

    /**
     * API 33 and later use the typed getParcelable. Older versions cast instead, giving null when
     * the stored value is not an Addresses.
     */
    private val currentUserAddress: Addresses? by fastLazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(CURRENT_USER_ADDRESS, Addresses::class.java)
            else it.getParcelable<Parcelable>(CURRENT_USER_ADDRESS) as? Addresses
        }
    }

    /**
     * Set when a login event arrives while the fragment is not resumed. onResume consumes it by
     * posting a refresh, and disableRefreshHomeScreen clears it.
     */
    private var refreshHomeScreen = false
    /**
     * Uptime when loading started. 0 means there is no measurement, so fwdHideLoading logs only
     * when it is above 0 and then resets it.
     */
    private var loaderStartTime: Long = 0L
    private var currentFragmentHidden = false
    /**
     * Kept even when initSnackbar does not render it, so AddonsActivity can still receive it
     * later.
     */
    private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null
    override var fullScreenBlockerError: ContextualErrorViewHolder? = null

    /**
     * Created during construction. Its view callbacks call requireContext and the injected
     * actionPerformer only when they run, which happens after attach and injection.
     */
    private val homeScreenDeferLoginController: HomeScreenDeferLoginController =
        newHomeScreenDeferLoginController("home_page_load")

    /**
     * Connects each header and toolbar view in myViewClass to a handler below. Most handlers only
     * post a HomeEvent; search clicks go through onItemClicked.
     */
    private fun attachListeners() {
        myViewClass.deliverToAddressListener(
            deliverToLayoutHandler = ::handleDeliverToLayoutClick,
            lifecycleCoroutineScope = this.lifecycleScope,
            addressClickListener = { addresses: Addresses ->
                this.handleDeliverToAutoCompleteListener(
                    addresses
                )
            }
        )

        // Arguments in order: the count click handler, the scope, a sink for deferred-login
        // events, and the recent-orders tab opener.
        myViewClass.countLayoutListener(
            ::handleCountLayoutClick,
            this.lifecycleScope,
            homeScreenDeferLoginController::notifyEvent,
            ::startRecentOrdersTab
        )

        myViewClass.globalCartIconLayoutListener {
            this.handleGlobalCartIconLayoutClick(
                it
            )
        }

        myViewClass.searchIconLayoutListener {
            this.handleActionSearchIconLayoutClick(
                it
            )
        }

        // infoRequestApi does not call the network. getSearchBarInfoApi shows the placeholder
        // already held by the model.
        myViewClass.homeSearchBarListener(
            layoutHandler = ::handleSearchLayoutClick,
            coroutineScope = this.lifecycleScope,
            infoRequestApi = ::getSearchBarInfoApi
        )

        myViewClass.headerLottieClickListener()


        // The header animation checks shouldLoadAnimation, clears it through reloadAnimation once
        // it reloads, and re-expands the header through fetchLottieAnimationDetails.
        myViewClass.headerLottieAnimationListeners(
            reloadAnimation = {
                this.shouldLoadAnimation = false
            },
            shouldLoadAnimation = { this.shouldLoadAnimation },
            fetchLottieAnimationDetails = {
                this.fetchLottieAnimationDetails()
            }
        )

        myViewClass.etaIconAnimationListener {
            this.handleEtaAnimationLayoutClick(
                it
            )
        }

        myViewClass.categoryFABClickListener {
            this.handleCategoryFABLayoutClick(
                it
            )
        }
    }


    /**
     * Listens on the app-wide event subject for LoginEvent on the main thread. The subscription is
     * registered under this fragment and removed by detachLoginSubscriber in onDestroy.
     */
    private fun attachLoginSubscriber() {
        AppSubscription.eventsSubject
            .ofType(LoginEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                AppLogger.d(TAG, "login event on Subscribe ")
                // When resumed, refreshes at once. Otherwise the refresh waits in
                // refreshHomeScreen until onResume, so a hidden or paused page does not load.
                if (this.isResumed) {
                    postEvent(HomePageRefreshEvent(isGpsOn()))
                } else {
                    refreshHomeScreen = true
                }
            }.subscribe(this)
    }

    /**
     * Runs when the loop ends a load. It updates the discount popup for the current design, logs
     * how long the shimmer was shown, re-enables pagination and hides the shimmer.
     */
    private fun fwdHideLoading() {
        myViewClass.showOrHideUdfPopupLayout(
            udfPopupLayoutManager = udfPopupLayoutManager,
            newHomeScreen = useNewHomeDesign((viewModel as HomeModel).abContext?.pageType)
        )
        val stopLoaderInMs = SystemClock.uptimeMillis()
        // The duration is logged as a string. Example: start 1000 and stop 2400 give "1400". With
        // no recorded start, nothing is logged.
        if (loaderStartTime > 0L) {
            HomepageFragmentAnalytics.logHomePageShimmer(
                (stopLoaderInMs - loaderStartTime).toString(),
                (viewModel as HomeModel),
                lifecycleScope
            )
        }
        // Reset so that a second hide without a new showLoading logs nothing.
        loaderStartTime = 0L

        disableScrollListener = false
        myViewClass.hideShimmerLayout()
    }

    private fun fwdNavigateToProfilePage(source: String?) {
        val lat = (viewModel as HomeModel).currentPickup
        val dzid = (viewModel as HomeModel).storeInfo
        ProfileActivity.start(requireContext(), source, lat, dzid?.dzid)
    }

    /**
     * Routes a ScreenAction from a widget to a HomeEvent. function is the widget's reset callback;
     * it is passed along with add and combo clicks.
     */
    private fun fwdOnClick(function: () -> Unit, action: ScreenAction) {
        // While the repeat-customization sheet is open, only the reset callback runs and no action
        // is routed.
        if (::repeatLastCustomizationDialog.isInitialized && repeatLastCustomizationDialog.isShowing) {
            function()
            return
        }
        // Each action maps to one event, except two cases: TrackedItemsPositions only updates the
        // pagination listener's nested tracking and never reaches the loop, and ComboDismissAction
        // also redraws the discount popup first.
        when (action) {
            is TrackedItemsPositions -> scrollListener.updateTrackedItemsInNestedRecyclerView(
                action.index, action.lastTrackedPositions
            )

            is LazyLoadAction -> {
                // A null lazy-load URL means nothing is fetched for that widget.
                action.lazyLoadUrl?.apply {
                    postEvent(FetchLazyLoadingEvent(this, action.widgetId))
                }
            }

            is MaxItemReachedOrDegradeFromMaxItemAction -> postEvent(CartItemUpdateEvent(action.cartItem))
            is GlobalCartClickAction -> {
                postEvent(ViewGlobalCartEvent)
                // The continue click is logged after the global cart event is posted.
                HomepageFragmentAnalytics.logSpContinueClicked(viewModel as HomeModel)
            }

            is AddSkuAction -> postEvent(ProductClickEvent(action.withStoreName((viewModel as HomeModel).storeInfo?.storeName ?: ""), function))
            is RemoveSkuAction -> postEvent(AddOrRemoveClickEvent(action))
            is SkuCustomizationAction -> postEvent(ProductClickEvent(action, function))
            is SkuDetailsAction -> postEvent(OpenSkuDetailsEvent(action))
            is ComboDismissAction -> {
                (viewModel as HomeModel).udfOfferInfo?.let {
                    // Re-applies the current discount popup before the dismiss event, and only
                    // when the model has an offer.
                    initUDF(it)
                }
                postEvent(ComboDismissEvent(false))
            }

            is ComboDetailAction -> postEvent(ComboDetailEvent(action))
            is AddComboAction -> postEvent(AddComboEvent((viewModel as HomeModel).currentCartItems, action, function))
            is FABCategoryClickAction -> {
                // Opening the quick-category popup is decided by the loop; this only asks for it.
                postEvent(ShowFABPopupEvent)
            }
        }
    }

    /**
     * Opens the add-ons screen for a product with no existing cart line, at the widget's index.
     * The discount and snackbar data get providers that read the current viewModel on each call,
     * not a snapshot.
     */
    private fun fwdOpenCustomization(productItem: ProductItem, index: Int) {
        activity?.let {
            AddonsActivity.start(
                it,
                AddonsActivity.Screen(
                    taskSession = (viewModel as HomeModel).getTaskSession(),
                    product = productItem,
                    cartItem = null,
                    source = HomepageFragmentAnalytics.source,
                    landingPage = "home_page_load",
                    vegInclusion = null,
                    isVegOnly = false,
                    "Homepage",
                    cartContext = (viewModel as HomeModel).formAndFetchCartContextForCurrentStore(
                        null
                    ),
                    itemPosition = index
                ),
                AddonsActivity.UdfSnackbarData(
                    udfDiscount = (viewModel as HomeModel).udfOfferInfo,
                    dzId = (viewModel as HomeModel).storeInfo?.dzid,
                    HomePageUdfEvents { viewModel },
                    this
                ),
                RevampSnackbarData(
                    presenterRevampSnackBarInfo = presenterRevampSnackBarInfo,
                    dzId = (viewModel as HomeModel).storeInfo?.dzid,
                    HomePageUdfEvents { viewModel },
                    globalCartDatabaseWrapper
                )
            )
        }
    }

    /**
     * The second parameter is used as the item id for EmptyGlobalCart and as the source for
     * pillion; onItemClicked passes "home_page_load". Actions with no branch of their own go to
     * actionPerformer unless guest mode takes them.
     */
    private fun fwdOnItemClicked(action: HomeScreenAction, deleteItemId: String) {
        // Retry asks for the page after the current one. Example: pageNumber 2 posts a call for
        // page 3.
        when (action) {
            is RetryAction -> postEvent(
                CallApiEvent(
                    isGpsOn = isGpsOn(),
                    pageNumber = (viewModel as HomeModel).pageNumber + 1,
                    launchSessionId = launchSessionId,
                    platformReferenceId = PlatformReferenceIdProvider.platformReferenceProviderClient.getPlatformReferenceId("home_page_load")
                )
            )

            is HomeSearchAction -> {
                openGlobalSearch()
            }

            is EmptyCartAction -> {
                EmptyGlobalCart.start(requireContext(), deleteItemId)

            }

            is PillionAction -> {
                // Pillion runs both the executor's check and the generic actionPerformer for the
                // same action.
                goToPillion(action, deleteItemId)
                actionPerformer.perform(action)
            }

            is OrdersTabAction -> {
                // The daily-type design opens the orders listing screen. Other designs switch the
                // host's bottom tab, which does nothing when no host utility is attached.
                if (useNewHomeDesign((viewModel as HomeModel).abContext?.pageType)) {
                    OrderListingActivity.startActivity(
                        requireContext(),
                        HomepageFragmentAnalytics.source,
                        true
                    )
                } else {
                    iUseMainActivityUtil?.selectTab(R.id.tab_orders, false)
                }
            }

            is StoreCategoryPageAction -> {
                // The flag is cleared before performing so the action is treated as coming from
                // the home page.
                action.fromStorePage = false
                actionPerformer.perform(action)
            }

            is CouponBottomSheetAction -> {
                // This fragment is passed twice, as context owner and as callback for the coupon
                // sheet.
                CouponBottomSheetHelper.createAndShowCouponBottomSheet(action, requireContext(), this, this)
            }

            is BxGyBottomSheetAction -> {
                showBxgyBottomSheet()
            }

            else -> {
                // In guest mode, the three login-gated action types are taken by guestUserAction
                // and not performed directly.
                if (!guestUserAction(action)) {
                    actionPerformer.perform(action)
                }
            }
        }
    }

    /**
     * Records the first-load flag, then opens the chooser. Cart info is attached only when the
     * model has a current cart store id, together with its origin.
     */
    private fun fwdOpenLocationChooser(source: String) {
        // Has to run before the chooser opens so the location flag reflects the load that just
        // finished.
        setAssignmentForLocationInfra()
        LocationChooserActivity.startForResult(
            Either.Left(requireActivity()),
            locationType = "USER",
            type = "HOMEPAGE",
            requestCode = REQUEST_CODE_LOCATION_CHANGE,
            from = source,
            address = null,
            analyticsData = LocationChooserAnalyticsData(),
            taskSession = (viewModel as HomeModel).getTaskSession(),
            referenceLocationPoint = (viewModel as HomeModel).currentPickup?.location,
            cartInfoRequestData = (viewModel as HomeModel).getCurrentCartDzId()?.let {
                CartInfoRequestData(
                    it, (viewModel as HomeModel).getCartOrigin()
                )
            }
        )
    }

    /**
     * Opens the product details screen. It needs the model's store context, the item's store id
     * and an attached context. The elvis applies to the whole let chain, so the error is recorded
     * whenever an inner let yields null (for example, a null store id or a detached fragment), not
     * only when the store context is null.
     */
    private fun fwdOpenSkuDetailsPage(itemInfo: ProductItem, index: Int, sdSourceFrom: Map<String, String>?) {
        (viewModel as HomeModel).context?.let { storeScreenContext ->
            itemInfo.dzid?.let { dzid ->
                context?.let { safeContext ->
                    ProductDetailsActivity.startActivity(
                        safeContext,
                        ProductDetailsScreenData.from(
                            skuID = itemInfo.skuId,
                            dzId = dzid,
                            context = storeScreenContext,
                            variantID = itemInfo.latestVariant?.variantId,
                            taskSession = (viewModel as HomeModel).getTaskSession(),
                            source = "home_page_load",
                            location = Location((viewModel as HomeModel).currentPickup?.lat, (viewModel as HomeModel).currentPickup?.lng),
                            subtag = (viewModel as HomeModel).flowSubtag,
                            product = itemInfo,
                            fromCheckout = false,
                            itemPosition = index,
                            analyticsEventMeta = sdSourceFrom
                        )
                    )
                }
            }
        } ?: kotlin.run {
            CrashlyticsLogger.error("Trying to open PDP when store context is null in HomepageFragment")
        }

    }

    /**
     * Created in postViewCreation. showLoading and dismissToolTip check isInitialized, but
     * fwdShowTooltip uses it directly, so tooltips must not be shown before the view exists.
     */
    private lateinit var popupDialog: PopupDialog


    /**
     * Three outcomes. A full-screen error replaces the page with a contextual error view. A
     * session-expired error triggers a full refresh and records a non-fatal log. Anything else
     * only stops pagination. Pagination is disabled in all three.
     */
    private fun fwdShowError(
        showFullScreenError: Boolean,
        error: ServerError?,
        errorData: HomeErrorData?,
        source: String?
    ) {
        // Queued analytics are sent only while the fragment is visible, on the main dispatcher.
        if (isVisible) {
            lifecycleScope.launch(Dispatchers.Main) {
                HomepageFragmentAnalytics.triggerEventsFromQueue(lifecycleScope, viewModel as HomeModel)
            }
        }
        disableScrollListener = true
        // This is what showError's isHomePage flag controls.
        if (showFullScreenError) {
            myViewClass.hideSnackbar()
            myViewClass.showContextualErrorView(themeManager)
            ObveTecWrapper.turnOffInterrupts()
            // A known server error gets a view built from its type and data. A null error gets the
            // generic unknown-error view, whose retry posts ApiRetryEvent.
            if (error != null) {
                myViewClass.hideGlobalCartLayout(error, errorData, errorLoggingConstants)
                // Callbacks in order: clear the model's cart fetch state, hide the error and show
                // the content again, and show the back-press popup when errorData carries a cancel
                // option.
                fullScreenBlockerError = myViewClass.createContextualErrorViewHolder(
                    error, errorData, source, {
                        (viewModel as HomeModel).clearFetchCart()
                    }, errorLoggingConstants, {
                        fullScreenBlockerError?.hideError()
                        fullScreenBlockerError?.showContent()
                    }, { cancel ->
                        errorData?.cancel?.let {
                            myViewClass.showPopupDialog(errorData.getBackPressPopUp(cancel, this))
                        }
                    }
                )
            } else {
                myViewClass.hideGlobalCartLayoutView()
                fullScreenBlockerError = myViewClass.createContextualUnknownErrorViewHolder(
                    errorData,
                    errorLoggingConstants,
                    { cancel -> errorData?.cancel?.let {
                        myViewClass.showPopupDialog(errorData.getBackPressPopUp(cancel, this))
                    } },
                    { postEvent(ApiRetryEvent(isGpsOn())) })
            }

            // Ends the page-load trace as an error so it is not left open.
            performanceLogger.stopPageLoadErrorTracing()
        } else if (error?.type == "SESSION_EXPIRED_ERROR") {
            // Refreshes the whole page and records where the session expired: tab page type,
            // experiment page type and server time.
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

    /**
     * Acts only when the lifecycle is at least RESUMED; otherwise the tooltip is dropped. Only a
     * ServerTooltip on a visible fragment is shown. Any other case posts DismissToolTipEvent so
     * the model's tooltip state is cleared.
     */
    private fun fwdShowTooltip(tooltip: Tooltip, addresses: Addresses?, s: String?) {
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (tooltip is ServerTooltip && this.isVisible) {
                popupDialog.setCustomContentView(R.layout.popup_tooltip, 0)
                popupDialog.setupData(object : PopupDialogCallbacks(tooltip) {
                    override fun onNegativeClicked() {
                        // The negative click does nothing, and logs nothing, when the tooltip has
                        // no second button.
                        tooltip.button2?.action?.let {
                            handleTooltipActions(it, s)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, false, lifecycleScope)
                        }
                    }

                    override fun onPositiveClicked() {
                        // button1 is not nullable, so the positive action always runs and is
                        // logged as a positive tap.
                        tooltip.button1.action.let {
                            handleTooltipActions(it, s)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, true, lifecycleScope)
                        }
                        // For a tooltip that is not of the skip-and-place type, a skip_and_place
                        // source also hides the skip-address view when the user accepts.
                        if ((viewModel as HomeModel).doesTooltiptypeSkipnPlace(tooltip).not() && s == SOURCE_SKIP_AND_PLACE) {
                            myViewClass.hideSkipAddress()
                        }
                    }

                    override fun onCloseClicked() {
                        // Nothing happens on close if the fragment has no fragment manager.
                        fragmentManager?.let {
                            postEvent(DismissToolTipEvent)
                            HomepageFragmentAnalytics.logTooltipAction(tooltip, viewModel as HomeModel, false, lifecycleScope)
                            // On close with the same skip_and_place condition, the skip state is
                            // set and the no-delivery-point snackbar is shown, where a positive
                            // tap hides the skip view.
                            if ((viewModel as HomeModel).doesTooltiptypeSkipnPlace(tooltip).not() && s == SOURCE_SKIP_AND_PLACE) {
                                myViewClass.isSkip = true
                                myViewClass.showSnackbarForNDP()
                            }
                        }
                    }
                })
                myViewClass.showPopupDialog(popupDialog)
                HomepageFragmentAnalytics.logTooltipShown(tooltip, viewModel as HomeModel, lifecycleScope)
                HomepageFragmentAnalytics.logLocationTooltipLoad(addresses, tooltip, viewModel as HomeModel, lifecycleScope)
                // The popup closes by itself after the tooltip's own time to live.
                popupDialog.dismissAfterDelay(tooltip.ttlInMillis)
            } else
                postEvent(DismissToolTipEvent)
        }
    }

    /**
     * Only "NoLocationError" gets a second button. It opens manual location selection and logs the
     * click; other types get null.
     */
    private fun getErrorNegativeButton(e: ServerError): ActionButton? {
        return if (e.type == "NoLocationError") ActionButton(
        getString(R.string.manually_pick_location)
        ) {
            postEvent(ChangeLocationClickEvent)
            HomepageFragmentAnalytics.logBlockerNoGpsManualLocationClicked(viewModel as HomeModel, lifecycleScope)
        } else null
    }

    /**
     * Maps an error type to a label resource and a click action, and wraps them in an
     * ActionButton. Example: "OutOfServiceError" gives the change_location label, which posts
     * ChangeLocationClickEvent and logs the click.
     */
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
                    // For "NoNetwork" the blocker is hidden and the content shown right after the
                    // retry is posted, before the retry result is known.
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

    /**
     * Returns true when it consumed the action: guest mode is on and the action is one of three
     * login-gated types. The controller then gets the matching deferred event and the caller does
     * not perform the action.
     */
    private fun guestUserAction(action: HomeScreenAction): Boolean {
        return if (ConfigPreferences.isGuestModeEnabled()
            && (action is GoogleAction || action is HomeBannerLoginAction || action is CalteriaMallAction)
        ) {
            homeScreenDeferLoginController.notifyEvent(
                getHomeScreenDeferEvent(action)
            )
            true
        } else false
    }

    internal fun handleTooltipActions(action: HomeScreenAction, s: String?) {
        when (action) {
            is SetLocationManuallyAction -> {
                this.postEvent(ChangeLocationClickEvent)
            }
            else -> {
                // Any tooltip action other than manual location selection ends in a generic error
                // toast tagged as SystemError, with the tooltip's source as additional data.
                ErrorHandler.showToast(requireContext(), getString(R.string.something_went_wrong), extras =
                AnalyticsExtras(
                    errorType = "SystemError",
                    errorPresentationType = ErrorPresentationType.TOAST.toString(),
                    landingPage = HomepageFragmentAnalytics.source,
                    // Name of this method, read through an anonymous object declared inside it
                    errorMessage = object{}.javaClass.enclosingMethod?.name,
                    additionalInfo = s))
            }
        }
    }

    /**
     * Does nothing without a discount offer. Otherwise it attaches the offer to the sheet that
     * removeCartItem stored just before.
     */
    private fun initialiseUdfOnRemoveBottomSheet() {
        (viewModel as HomeModel).udfOfferInfo?.let { udfOfferInfo ->
            myViewClass.initUdfOnRemoveBottomSheet(udfOfferInfo, {(viewModel as HomeModel)}, bottomSheetDialog, this)
        }
    }

    /**
     * Must run before performanceLogger is read; onAttach calls it first. "STORES" gets the store
     * page trace and every other page type, "" included, gets the home page trace.
     */
    private fun initializeFirebasePerformanceLogger() {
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
    private fun injectWithDagger(account: String) {
        DaggerHomepageFragmentComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .homepageFragmentModule(
                HomepageFragmentModule(BaseUrlProvider.getServerBaseUrl())
            ).globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), compositeDisposable))
            .storeDbModule(StoreDbModule(calteriaRoomDatabase))
            .actionPerformerModule(ActionPerformerModule(account, requireActivity(), null))
            .build().inject(this)
    }

    /**
     * Logs the answer to the system dialog as "1" for allowed and "0" for denied.
     */
    private fun logNotificationPermissionPopClicked(isAllowed: Boolean) {
        val eventMap = mapOf(
            "pop_up_type" to "notification_permission",
            "allow_notification_action" to if (isAllowed) "1" else "0"
        )
        logAnalytics(AnalyticsEvent.POP_UP_CLICKED.value, eventMap)
    }

    /**
     * The options value is the list's toString, so the logged string is "[Allow, Don't Allow]".
     */
    private fun logNotificationPermissionPopViewed() {
        val eventMap = mapOf(
            "pop_up_type" to "notification_permission",
            "options" to mutableListOf("Allow", "Don't Allow").toString()
        )
        logAnalytics(AnalyticsEvent.POP_UP_VIEWED.value, eventMap)
    }

    /**
     * Creates new login controller for this screen under specific page id
     */
    private fun newHomeScreenDeferLoginController(pageId: String) =
        HomeScreenDeferLoginController(object : HomeScreenDeferView {
            // Login opens as a bottom sheet through startActivityForResult on this fragment. The
            // answer returns in onActivityResult, which turns the screen type back into a
            // controller event.
            override fun openLoginActivity(requestType: LoginFromScreen, message: String?) {
                BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
                    BottomSheetLoginUtils.OpenLoginActivityData(
                        requireContext(),
                        requestType,
                        message,
                        pageId,
                        { intent, code -> startActivityForResult(intent, code) }
                    )
                )
            }

            override fun openCalteriaMall(calteriaMallAction: CalteriaMallAction) {
                actionPerformer.perform(calteriaMallAction)
            }

            override fun openPillionActivity(pillionAction: PillionAction) {
                goToPillion(pillionAction, pageId)
            }

            override fun openOtherActivity(othersAction: OthersAction) {
                actionPerformer.perform(othersAction)
            }

            override fun gotoOrders() {
                // For Calteria Daily the orders action opens the store tab instead of the orders tab.
                if ((viewModel as HomeModel).isCalteriaDaily()) {
                    iUseMainActivityUtil?.selectTab(R.id.action_store, true)
                } else {
                    iUseMainActivityUtil?.selectTab(R.id.action_orders, true)
                }
            }

            override fun gotoCalteriaCash() {
                iUseMainActivityUtil?.selectTab(R.id.action_store)
            }

            override fun gotoMyProfile() {
                navigateToProfilePage()
            }

            override fun openGoogleActionOtherActivity(googleAction: GoogleAction) {
                actionPerformer.perform(googleAction)
            }

            override fun openPndActivity(pndAction: PickUpDropAction) {
                actionPerformer.perform(pndAction)
            }

        }, HomeScreeDeferLoginState())

    /**
     * Lazy through homepageCartNavigatorImpl, because requireContext throws before attach.
     */
    private fun newHomepageCartNavigator(pageId: String): HomepageCartNavigatorImpl =
        HomepageCartNavigatorImpl(
            this,
            requireContext(),
            pageId,
            HomepageFragmentAnalytics.source,
            this
        )


    /**
     * The lambdas read fields when they are called, not when the listener is built, so later
     * changes to disableScrollListener, isResumed and lastItemReachedPosition reach the listener.
     */
    private fun newPaginationListener(): PaginationListener {
        val modelProvider = { viewModel as HomeModel }
        // Loading more needs three things: the model can load a next page, pagination is not
        // disabled, and the fragment is resumed.
        val canLoadMore = {
            fwdCanLoadMore(
                { viewModel as HomeModel },
                disableScrollListener,
                isResumed
            )
        }
        val onLoadMoreItems = { event: CallApiEvent -> postEvent(event) }
        val onLastItemPositionReached = { lastItem: Int -> lastItemReachedPosition = lastItem }
        val coroutineScope = lifecycleScope
        val lastItemReachedPositionProvider = { lastItemReachedPosition }
        val analyticsMetaPublishSubject = analyticsMetaPublishSubject
        // binding?.secondaryRecyclerView is taken once here. If the binding is still null at this
        // point, the listener gets null.
        return PaginationListener.newInstance(
            analyticsMetaPublishSubject,
            modelProvider,
            canLoadMore,
            onLoadMoreItems,
            onLastItemPositionReached,
            coroutineScope,
            lastItemReachedPositionProvider, binding?.secondaryRecyclerView
        )
    }

    /**
     * Synchronized so two cart updates do not replace the job at the same time. The callbacks let
     * the helper read the widget list, refresh a position (the item there must be a
     * ContainerWidget for the cast) and post a CartItemUpdateEvent for the line when done.
     */
    @Synchronized
    private fun maxItemReachedOrDegradeFromMaxItemUpdateItems(cartItem: CartItem){
        maxItemComputationJob =  fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(
            cartItem,
            { MaxItemReachedDispatcherProvider() },
            { homeWidgetsAdapter.dataSet as List<WidgetModel> },
            { position -> homeWidgetsAdapter.notifyItemChangedAtPosition(position,homeWidgetsAdapter.dataSet[position] as ContainerWidget) },
            { position -> myViewClass.refreshAdapterAndNotifyItemChanged(position, homeWidgetsAdapter) },
            { postEvent(CartItemUpdateEvent(cartItem)) }
        )
    }

    /**
     * The auto-dismiss path also posts RemoveProductEvent for the item, which a plain dismiss does
     * not.
     */
    private fun onRemoveCartBottomSheetAutoDismiss(modelProvider: () -> HomeModel, item: ProductItem) {
        modelProvider().udfOfferInfo?.let { initUDF(it) }
        postEvent(FetchCartItemsEvent())
        postEvent(RemoveProductEvent(item))
    }

    /**
     * Re-applies the discount offer, if any, and reloads the cart after the remove sheet closes.
     */
    private fun onRemoveCartBottomSheetDismiss(modelProvider: () -> HomeModel) {
        modelProvider().udfOfferInfo?.let { initUDF(it) }
        postEvent(FetchCartItemsEvent())
    }

    /**
     * Reads the search context and page type from the current model. Nothing happens when the host
     * activity has no utility interface.
     */
    private fun openGlobalSearch() {
        iUseMainActivityUtil?.apply {
            openGlobalSearchActivity(
                viewModel.context,
                viewModel.searchContext,
                viewModel.pageType,
                viewModel.tag,
                viewModel.flowSubtag
            )
        }
    }

    /**
     * Order: listeners, then recycler views with the two adapters and the shared pool, then the
     * tooltip popup. The popup is made only when a context is present.
     */
    private fun postViewCreation() {
        attachListeners()
        myViewClass.setupRecyclerViews(
            requireContext(),
            stickyWidgetsAdapter,
            homeWidgetsAdapter,
            recyclerViewPool
        )
        if (context != null) {
            popupDialog = PopupDialog(requireContext())
        }
    }

    private fun registerForFTUEEvent() {
        // Only the grocery page listens for FTUE events. The subscription is kept under this
        // fragment.
        if (viewModel.pageType == HomePageType.GROCERY) FtueEventBus.getEventSubject().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ data: DisabledTabData? ->
                showFtueForItem(
                    data
                )
            }).subscribeTo(this)
    }

    /**
     * True only on counted sessions 1, 5 and 10. Example: a counter of 4 gives false and 5 gives
     * true.
     */
    private fun requestNotificationPermissionRequired(): Boolean {
        val sessionCounter = preferences.sessionCounterNotificationPermissionCount
        return listOf(1, 5, 10).contains(sessionCounter)
    }

    /**
     * Sets the router's first-load flag once location is marked updated and the last home call
     * succeeded. Nothing here clears it again.
     */
    private fun setAssignmentForLocationInfra() {
        if (InMemoryServerConfigRouter.locationAlreadyUpdated == LocationPermissionBlockerState.UPDATED &&
            viewModel.networkCallState == NetworkCallState.SUCCEEDED
        ) {
            InMemoryServerConfigRouter.homepageSuccessfullyLoadedForTheFirstTime = true
        }
    }

    /**
     * Only the "ORDER_TAB" entry (the value of RECENT_ORDERS) shows a tooltip. Other types and
     * null data are ignored.
     */
    private fun showFtueForItem(data: DisabledTabData?) {
        if (data?.type == "ORDER_TAB") myViewClass.showRecentOrdersToolTip(
            data,
            ftuePopupDialog,
            { viewModel },
            lifecycleScope
        )
    }

    /**
     * Increments the counter that requestNotificationPermissionRequired checks.
     */
    private fun updateNotificationSessionCounter() {
        val sessionCounter = preferences.sessionCounterNotificationPermissionCount
        preferences.sessionCounterNotificationPermissionCount = sessionCounter + 1
    }

    /**
     * Logs the blocker button, asks the loop to retry, and shows the content under the error
     * overlay at once.
     */
    internal fun retryApiCall() {
        HomepageFragmentAnalytics.logErrorApiBlockerButtonClicked(
            viewModel,
            lifecycleScope
        )
        postEvent(
            ApiRetryEvent(isGpsOn = isGpsOn())
        )
        fullScreenBlockerError?.hideError()
        fullScreenBlockerError?.showContent()
    }

    override fun callHomeEvent(event: HomeEvent) {
        postEvent(event)
    }

    /**
     * Acts only when the model has FAB data and the quick-category FAB is not yet shown. swap
     * marks it visible and reveals the banner container directly; otherwise it goes through
     * showFAB with no delay.
     */
    override fun callShowFab(swap: Boolean) {
        val fabBlocker = viewModel.fabData
            if (fabBlocker != null && !viewModel.isQCAFabVisible) {
            if (swap) {
                postEvent(UpdateQCAFABVisibilityEvent(isVisible = true))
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
        // Uses || rather than &&, so this is true when either latitude or longitude differs.
        // Moving from (12.9, 77.5) to (12.9, 77.6) gives true. A null address against a non-null
        // pickup compares unequal.
        val changeLocationPostAppStart =
            addresses?.lat != activityScopedVM?.sharedDataObj?.pickupAddress?.lat ||
                    addresses?.lng != activityScopedVM?.sharedDataObj?.pickupAddress?.lng
        // True when the shared experiment context is set and equals the new response's one. The
        // shared data then reports isContextChanged as false.
        val breadCrumbNavigation = activityScopedVM?.sharedDataObj?.abContext != null &&
                activityScopedVM?.sharedDataObj?.abContext == response.abContext

        // The stores page does not overwrite the store name and tab data that the other page types
        // keep in the shared view model.
        if (viewModel.pageType != HomePageType.STORES) {
            activityScopedVM?.currentCalteriaDailyStoreName = response.storeInfo?.storeName
            activityScopedVM?.disabledTabData = response.tabData
        }

        val sharedData = SharedData(
            addresses,
            changeLocationPostAppStart,
            viewModel.pageType,
            response.abContext,
            isContextChanged = !breadCrumbNavigation,
            abContextChangeType = type,
        )
        activityScopedVM?.updateSharedData(sharedData)
    }

    /**
     * Marks the header as animated in the model after collapsing, as expandHeaderView does.
     */
    override fun collapseHeaderView() {
        myViewClass.collapseHeaderView()
        postEvent(UpdateIsHeaderAnimatedEvent(isHeaderAnimated = true))
    }

    /**
     * After dismissing, the status moves to INSTANTIATED_AND_SHOWED so the model does not open the
     * sheet again.
     */
    override fun dismissStaleCartBottomSheet() {
        myViewClass.dismissStaleCartBottomSheet()
        postEvent(UpdateStaleCartBottomSheetStatus(StaleCartBottomSheetStatus.INSTANTIATED_AND_SHOWED))
    }

    override fun dismissToolTip() {
        if (::popupDialog.isInitialized) {
            popupDialog.dismiss()
        }
    }

    /**
     * This fragment is passed as both navigator and utility, so effects call back into it. The
     * handler shares compositeDisposable and lifecycleScope, which stops its work on stop and
     * destroy.
     */
    override fun effectHandler(consumer: Consumer<Any>) = HomeEffectHandler().createEffectHandler(
        homeNavigator = this,
        scheduler = scheduler,
        coroutineScope = lifecycleScope,
        repository = homeRepository,
        globalCartDatabaseWrapper = globalCartDatabaseWrapper,
        cartItemRepo = cartItemsRepo,
        locationDetectionDriver = locationDetectionDriver,
        compositeDisposable = compositeDisposable,
        homeUtil = this,
        handler = handler,
        homepageCartNavigator = homepageCartNavigatorImpl,
        orderLocalDS = orderLocalDS,
        errorLoggingConstants = errorLoggingConstants,
        userLocationProvider = UserLocationProvider(),
        platformReferenceIdProviderClient = PlatformReferenceIdProvider.platformReferenceProviderClient
    )

    /**
     * Re-arms the header animation and releases all video players before the header expands again.
     */
    override fun expandHeaderView() {
        postEvent(UpdateIsHeaderAnimatedEvent(isHeaderAnimated = true))
        shouldLoadAnimation = true
        mediaFactory?.releaseAll()
        myViewClass.expandHeaderView({
            viewModel
        }, requireContext())
    }

    override fun handleNotificationPermissionBottomSheet() {
        // Leaves early only while the shared view model reports no visible bottom sheet
        if (activityScopedVM?.isBottomSheetVisible == false){
            return
        }
        // The sheet shows only on counted sessions 1, 5 or 10 and when the permission is not
        // already recorded as enabled. Otherwise the status is INSTANTIATED_BUT_NOT_SHOWN.
        val isNotificationPermissionSaved =
            preferences.isNotificationPermissionEnabled
        if (requestNotificationPermissionRequired() && !isNotificationPermissionSaved) {
            NotificationPermissionBottomSheet(
                context = requireContext(),
                widgetCallback = this,
                callback = object : INotificationPermissionBottomSheetHandler {
                    override fun turnOnPermission() {
                        val notificationPermissionAskedTwice =
                            preferences.notificationPermissionAskedTwiceCount
                        // The first two taps ask the system (count 0 becomes 1, then 1 becomes 2).
                        // At a count of 2 the app settings open instead and the sheet is marked
                        // shown.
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
            // Posted right after show(), before the user answers. The dismiss and permission
            // callbacks later move it to INSTANTIATED_AND_SHOWN.
            postEvent(UpdateNotificationPermissionViewStatusEvent(ViewStatus.INSTANTIATED_AND_VISIBLE))
        } else {
            postEvent(UpdateNotificationPermissionViewStatusEvent(ViewStatus.INSTANTIATED_BUT_NOT_SHOWN))
        }
        // The session counter advances on every call while the permission is not saved; the check
        // above reads it before this increment.
        if (isNotificationPermissionSaved == false) {
            updateNotificationSessionCounter()
        }
    }

    /**
     * A hidden fragment does not change the host's bottom bar.
     */
    override fun hideBottomNavigationView() {
        if (isVisible) {
            iUseMainActivityUtil?.hideBottomNavigationBar()
        }
    }

    /**
     * Updates the model first, closes any tooltip, then hides the FAB view and its tooltip popup.
     */
    override fun hideFAB() {
        postEvent(UpdateQCAFABVisibilityEvent(isVisible = false))
        postEvent(DismissToolTipEvent)
        myViewClass.hideFAB()
        fabTooltip.dismiss()
    }

    /**
     * The first effects get the current GPS state, the app session id and a fresh platform
     * reference id for the home page.
     */
    override fun init(): Init<HomeModel, HomeEffect> = HomeInitLogic(
        isGpsOn = isGpsOn(),
        launchSessionId = launchSessionId,
        platformReferenceId = PlatformReferenceIdProvider.platformReferenceProviderClient.getPlatformReferenceId(
            "home_page_load"
        )
    )

  override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
    this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
    // Shows the snackbar only when the shared view model exists and reports no location or
    // app-update sheet. A null view model gives true here, so the method returns without showing
    // it.
    if (activityScopedVM?.isLocationOrAppUpdateBottomSheetVisible != false) {
      return
    }

    myViewClass.initRevampSnackbar(presenterRevampSnackBarInfo, this, HomePageUdfEvents({ viewModel }), globalCartDatabaseWrapper)
  }

  override fun initUDF(udfDiscount: UDFDiscount) {
    myViewClass.initUDF(udfDiscount, { viewModel }, this, this, udfPopupLayoutManager)
  }

  override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
    HomepageFragmentAnalytics.logAnalytics(eventName, map, viewModel, lifecycleScope)
  }

  override fun logAnalyticsEvent(eventName: String, map: Map<String, String>?) {
    logAnalytics(eventName, map)
  }

  /**
   * A null error logs "SystemError" for type, title and subtitle, and "null" as additional_info
   * because toString on a null reference gives that string.
   */
  override fun logErrorApiLoad(e: ServerErrorResponse.ServerError?) {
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
   * Clears max-item state on widgets after a variant or product at its limit leaves the cart. The
   * job is replaced on each call and onPause cancels the latest one.
   */
  @Synchronized
  fun maxItemVariantOrProductIsRemovedCompletelyFromCart(maxOrderQuantityItemId: String?, cartInstanceId: String?) {
    maxItemVariantOrProductCompletelyRemovedComputationJob = fwdMaxItemVariantOrProductIsRemovedCompletelyFromCart(
        skuId = maxOrderQuantityItemId,
        dzId = cartInstanceId,
        widgetsProvider = {
          homeWidgetsAdapter.dataSet as List<BaseCalteriaWidget>
        },
        itemChangedAtPositionCallback = {
          myViewClass.updateAdapter(it, homeWidgetsAdapter)
        },
        mainDispatcherProvider = { MaxItemVariantRemovedDispatcherProvider() },
        ioDispatcherProvider = { MaxItemVariantRemovedFallbackDispatcherProvider() }
    )
  }

  override fun navigateToGlobalCartScreen() {
    // Opens the global cart flow. The delegate adds logging and adjusts the address when a cart is
    // bought.
    globalCartDatabaseWrapper.navigateToGlobalCartFlow(object : GlobalCartDelegate(actionPerformer.appNavigator) {
      override fun onBuyCart(skuCartItem: SkuCartItem, fromGlobalCart: Boolean) {
        // Uses the current pickup as the selected address when one exists. Both branches pass true
        // as the global cart flag, whatever the caller passed.
        viewModel.currentPickup?.let {
          super.onBuyCart(
              skuCartItem.copy(taskSession = skuCartItem.taskSession.copy(selectedAddress = it)),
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

  /**
   * Returns the tracking stream for a widget model. Only the listed types are supported; any other
   * model throws. The analytics widget types share one subject, so they all see the same
   * visibility metadata.
   */
  override fun observable(model: WidgetModel): Observable<TrackingEvent> {
    return when (model) {
      is ProductItem -> {
        Observable.create<Any> {
          HomepageFragmentAnalytics.apply {
            // The visibility subscription is kept in compositeDisposable and ends at onStop. The
            // store load event is logged once at subscribe time and again on each visibility
            // change.
            compositeDisposable.add(model.isFullyVisible.subscribe({ isFullyVisible ->
              logDealBecomeVisible(model, isFullyVisible, lifecycleScope, viewModel)
              logStoreLoadForStoreVibeWidget(lifecycleScope, viewModel, model)
            }, onErrorHandler))
            logStoreLoadForStoreVibeWidget(lifecycleScope, viewModel, model)
          }
        } as Observable<TrackingEvent>
      }
      is BottomPricingViewWidget -> {
        // Emits one empty AnalyticsMeta on subscribe, as the inline comment says.
        Observable.create<AnalyticsMeta> {
          //Emitting this onNext so that onSubscribe in observable is triggered
          it.onNext(AnalyticsMeta(emptySet(), emptySet(), emptyMap()))
        } as Observable<TrackingEvent>
      }
      is AnalyticsWidgetUiModel, is AnalyticsCardUiModel, is ItemCardWidgetUiModel -> {
        analyticsMetaPublishSubject as Observable<TrackingEvent>
      }
      is MediaMatrixWidgetUiModel -> {
        analyticsMetaPublishSubject as Observable<TrackingEvent>
      }
      else -> {
        throw RuntimeException("Click listeners not set for $model")
      }
    }
  }

  /**
   * Only request code 2329 is handled. Its result holds the screen data of the login sheet, read
   * with the typed call on API 33 and later and with a cast on older versions.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    CrashlyticsLogger.logger.log("HomePageFragment onActivityResult Called with requestCode $requestCode resultCode $resultCode")
    if (requestCode == 2329) {
      val screenData: OnBoardingWithBottomSheetScreenData? = if (data != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          data.getSerializableExtra("onboardingwithbottomsheetscreendatakey", OnBoardingWithBottomSheetScreenData::class.java)
        } else {
          data.getSerializableExtra("onboardingwithbottomsheetscreendatakey") as? OnBoardingWithBottomSheetScreenData
        }
      } else {
        null
      }
      AppLogger.i(TAG, "+++++ login callback ++++ ${screenData?.type}")
      //Get the Result of code here..
      if (resultCode == Activity.RESULT_OK) {
        HomepageFragmentAnalytics.clearDataSet()
        AppSubscription.broadcast(LoginEvent)
      }
      val isSuccess = resultCode == Activity.RESULT_OK
      // Each login origin has a success event and a cancel event, chosen by the result code.
      // Example: PROFILE with RESULT_OK gives LoginFromMyProfileSuccessfulEvent. A missing or
      // other type gives NoEvent.
      val event: HomeScreenDeferEvent = when (screenData?.type) {
        LoginFromScreen.OTHERS -> if (isSuccess) LoginFromOthersSuccessfulEvent else LoginFromOthersCancelledEvent
        LoginFromScreen.GOOGLE_ACTION -> if (isSuccess) LoginFromGoogleActionSuccessfulEvent else LoginFromGoogleActionCancelledEvent
        LoginFromScreen.PND -> if (isSuccess) LoginFromPndSuccessfulEvent else LoginFromPndCancelledEvent
        LoginFromScreen.CALTERIA_CASH -> if (isSuccess) LoginFromCalteriaCashTabSuccessfulEvent else LoginFromCalteriaCashTabCancelledEvent
        LoginFromScreen.PILLION -> if (isSuccess) LoginFromPillionSuccessfulEvent else LoginFromPillionCancelledEvent
        LoginFromScreen.ORDER_LISTING -> if (isSuccess) LoginFromOrdersTabSuccessfulEvent else LoginFromOrdersTabCancelledEvent
        LoginFromScreen.PROFILE -> if (isSuccess) LoginFromMyProfileSuccessfulEvent else LoginFromMyProfileTabCancelledEvent
        LoginFromScreen.HOME_BANNER -> if (isSuccess) LoginFromHomeBannerSuccessfulEvent else LoginFromHomeBannerCancelledEvent
        LoginFromScreen.CALTERIA_MALL -> if (isSuccess) LoginFromCalteriaMallActionSuccessfulEvent else LoginFromCalteriaMallActionCancelledEvent
        else -> NoEvent
      }
      homeScreenDeferLoginController.notifyEvent(event)
    }
  }

  /**
   * The logger is created and tracing started before super.onAttach, so the trace covers the whole
   * attach.
   */
  override fun onAttach(context: Context) {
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

  /**
   * Injection comes before super.onCreate so the injected fields exist when BaseFragment sets up.
   * requireActivity is valid here because the fragment is already attached.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    injectWithDagger(account = "home_page_load")
    super.onCreate(savedInstanceState)
    CrashlyticsLogger.logger.log("HomePageFragment onCreate Called")
    themeManager = HomeThemeManager.newInstance(requireActivity(), requireContext())
    attachLoginSubscriber()

    AppHelpers.clearDeeplinkIfStale()

    //Add as state listener
    ChatApplication.appHelper.addStateListener(requireActivity(), this)
  }

  /**
   * Releases media, disposes subscriptions, stops the home promo timer and removes the login and
   * state listeners before super.onDestroy.
   */
  override fun onDestroy() {
    CrashlyticsLogger.logger.log("HomePageFragment onDestroy Called")
    mediaFactory?.releaseAll()
    compositeDisposable.dispose()
    PromoTimer.disposeMyTimer(PromoTimerType.PROMO_TIMER_HOME)
    detachLoginSubscriber()

    //Remove as state listener
    ChatApplication.appHelper.removeStateListener(requireActivity(), this)

    super.onDestroy()
  }

  /**
   * myViewClass is torn down before binding is cleared, while it can still reach the views.
   */
  override fun onDestroyView() {
    CrashlyticsLogger.logger.log("HomePageFragment onDestroyView Called")
    myViewClass.onDestroy()
    binding = null
    super.onDestroyView()
  }

  override fun onDetach() {
    CrashlyticsLogger.logger.log("HomePageFragment onDetach Called")
    super.onDetach()
    iUseMainActivityUtil = null
  }

    /**
     * When the fragment becomes shown again, queued analytics are sent off the main thread and the
     * loop checks whether the page has expired and should reload. The FAB tooltip is closed when
     * hidden, or always on the stores page.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.i("hidden state - " + hidden + viewModel.pageType)
        this.currentFragmentHidden = hidden
        if(!hidden) {
            lifecycleScope.launch(Dispatchers.Default) {
                HomepageFragmentAnalytics.triggerEventsFromQueue(
                    lifecycleScope,
                    viewModel
                )
            }

            postEvent(
                CheckTTLExpiryAndRefreshHomePage(
                    this@HomepageFragment.isGpsOn(),
                    launchSessionId,
                    ElapsedClock.getUptimeMillis(),
                    PlatformReferenceIdProvider.platformReferenceProviderClient
                        .getPlatformReferenceId("home_page_load")
                )
            )
        }
        if (this.fabTooltip.isShowing()) {
            if (hidden || viewModel.pageType == HomePageType.STORES) this.fabTooltip.dismiss()
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        fwdOnItemClicked(action, "home_page_load")
    }

    /**
     * Logs how far the list was scrolled, cancels running max-item jobs and stops FTUE delivery.
     * showFtue registers again later.
     */
    override fun onPause() {
        CrashlyticsLogger.recordLog("HomePageFragment onPause Called")
        super.onPause()
        HomepageFragmentAnalytics.logHomepageScrolledDown(
            this@HomepageFragment.homeWidgetsScrolledSetDetail,
            viewModel,
            lifecycleScope
        )
        AppLogger.i("HomePageFragment - onPause " + viewModel.pageType)

        if (::maxItemVariantOrProductCompletelyRemovedComputationJob.isInitialized && maxItemVariantOrProductCompletelyRemovedComputationJob.isActive) {
            maxItemVariantOrProductCompletelyRemovedComputationJob.cancel()
        }
        if (::maxItemComputationJob.isInitialized && maxItemComputationJob.isActive) {
            maxItemComputationJob.cancel()
        }
        FtueEventBus.unsubscribe(this)
    }

    /**
     * Logs the close, tells the loop, and turns the FAB back from the cross icon to the animation.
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

    /**
     * On each resume: check whether the page expired, reset store state, and reload cart items and
     * the global cart. A refresh deferred by the login subscriber is posted last.
     */
    override fun onResume() {
        super.onResume()
        CrashlyticsLogger.recordLog("HomePageFragment onResume Called")
        CrashlyticsLogger.recordLog(
            "HomePageFragment onResume Called currentPickup - " + activityScopedVM?.sharedDataObj?.pickupAddress?.let {
                AppHelpers.isAddressValid(
                    it
                )
            } +
                    " " + activityScopedVM?.sharedDataObj?.pickupAddress?.tag + " " + viewModel?.currentPickup?.tag
        )
        val homePageTTLExpiryEvent = CheckTTLExpiryAndRefreshHomePage(
            this@HomepageFragment.isGpsOn(),
            launchSessionId,
            ElapsedClock.getUptimeMillis(),
            PlatformReferenceIdProvider.platformReferenceProviderClient
                .getPlatformReferenceId("home_page_load")
        )
        postEvent(
            homePageTTLExpiryEvent
        )
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        postEvent(FetchGlobalCartEvent)
        // Cleared before posting so the refresh happens once per deferred login.
        if (refreshHomeScreen) {
            refreshHomeScreen = false
            postEvent(HomePageRefreshEvent(isGpsOn()))
        }
    }

    /**
     * Checks the cart origin on every start and starts the home promo timer, which onDestroy
     * disposes.
     */
    override fun onStart() {
        super.onStart()
        postEvent(FetchIsCartOriginMarketPlaceEvent)
        CrashlyticsLogger.recordLog("HomePageFragment onStart Called")
        PromoTimer.setupScreenLevelGlobalTimer(PromoTimerType.PROMO_TIMER_HOME)
    }

    /**
     * Called by the app helper when the location setting changes. The loop decides, from GPS,
     * permission and elapsed time, whether to reload.
     */
    override fun onStateChanged(enabled: Boolean) {
        postEvent(
            CheckLocationTTLExpiryAndRefreshHomePage(
                this@HomepageFragment.isGpsOn(),
                ElapsedClock.getUptimeMillis(), enabled,
                launchSessionId,
                PermissionUtils.hasLocationPermission(),
                PlatformReferenceIdProvider.platformReferenceProviderClient
                    .getPlatformReferenceId("home_page_load")
            )
        )
    }

    /**
     * clear() rather than dispose(), so the same container can be reused after the next onStart.
     */
    override fun onStop() {
        CrashlyticsLogger.recordLog("HomePageFragment onStop Called")
        super.onStop()
        compositeDisposable.clear()
    }

    /**
     * Binding comes first because the scroll listener, created on first read below, captures the
     * recycler view from it. The shared view model is the main activity's own instance when
     * possible, else one scoped to the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashlyticsLogger.recordLog("HomePageFragment onViewCreated Started")
        binding = FragmentHomepageBinding.bind(view)
        activityScopedVM = if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).activityVM
        } else {
            ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        }
        this.postViewCreation()
        myViewClass.addRecyclerViewScrollListener(scrollListener)
        performanceLogger.onCreateComplete(view)
        CrashlyticsLogger.recordLog("HomePageFragment onViewCreated Ended")
    }

    /**
     * Only the product and position are used; cartItem and resetAction are ignored.
     */
    override fun openCustomization(
        pi: ProductItem, cartItem: CartItem?, resetAction: Function0<Unit>,
        position: Int
    ) {
        fwdOpenCustomization(pi, position)
    }

    override fun openLocationChooser() {
        fwdOpenLocationChooser("home_page_load")
    }

    /**
     * actionType is not passed on; only the product, position and analytics source map are.
     */
    override fun openSkuDetailsPage(
        pi: ProductItem, actionType: Int,
        position: Int,
        map: Map<String, String>?
    ) {
        fwdOpenSkuDetailsPage(pi, position, map)
    }

    /**
     * Creates the remove-item sheet with two close paths, a plain dismiss and an auto-dismiss, and
     * stores it before the discount offer is attached to it.
     */
    override fun removeCartItem(productItem: ProductItem) {
        val modelProvider: () -> HomeModel = { viewModel }
        val context = requireContext()
        val udfCartBottomSheet =
            UdfCartBottomSheet.create(
                context, this, productItem, modelProvider,
                { dialog, which -> onRemoveCartBottomSheetDismiss(modelProvider) },
                { dialog, which ->
                    onRemoveCartBottomSheetAutoDismiss(
                        modelProvider,
                        productItem
                    )
                }
            )
        this.bottomSheetDialog = udfCartBottomSheet
        udfCartBottomSheet!!.show()
        initialiseUdfOnRemoveBottomSheet()
    }


    /**
     * Does nothing when detached. Assigning the lateinit sheet here also turns on the guard in
     * fwdOnClick.
     */
    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, adapterPosition: Int) {
        val context = context ?: return
        val taskSession = viewModel.getTaskSession()
        val callBack: (FetchCartItemsEvent) -> Unit = { event -> postEvent(event) }
        repeatLastCustomizationDialog = SkuCartBottomSheet.newInstance(
            context, cartItem, productItem, taskSession, viewModel.formAndFetchCartContextForCurrentStore(
                null
            ), callBack
        )
        repeatLastCustomizationDialog.show()
    }


    override fun showBottomNavigationView() {
        if (isVisible) {
            iUseMainActivityUtil?.showBottomNavigationBar()
        }
    }

  override fun render(homeModel: HomeModel) {
    renderer.render(homeModel)
  }

  /**
   * Reloads the cart and closes the stale cart sheet. It then uses the revamped snackbar when the
   * flag is on and the model has it initialized, otherwise the bottom-bar snackbar. Only that
   * second path logs the cart event.
   */
  override fun showClearedCartSnackBar() {
    postEvent(FetchCartItemsEvent())
    dismissStaleCartBottomSheet()
    if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && viewModel.isRevampSnackbarInitialized) {
      binding?.let {
        it.snackbarContainer.initGenericSnackbar(viewLifecycleOwner, UISnackbarTextData(ContextCompat.getColor(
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
      this.logAnalytics(AnalyticsEvent.CART_ACTION_COMPLETED.value, mapOf("gps_status" to isGpsOn().toString(), "ldd_resolved_flag" to "1", "area_id" to viewModel.getTaskSession().selectedAddress.areaId.toString(), "city_id" to viewModel.getTaskSession().selectedAddress.cityId.toString(), "cart_type" to "empty"))
    }
  }

  /**
   * Updates the address view. A tooltip is requested only when one is given and none is showing.
   */
  override fun updateLocationInView(address: Addresses?, tooltip: Tooltip?) {
    myViewClass.setDeliveryAddress(requireContext(), address)
    if (tooltip != null && !(viewModel.isTooltipBeingShown)) {
      this.postEvent(ShowToolTipEvent(tooltip, address))
    }
  }

  /**
   * isHomePage is passed as the full-screen flag of fwdShowError.
   */
  override fun showError(it: ServerErrorResponse.ServerError?, errorData: HomeErrorData?,
                         isHomePage: Boolean) {
    fwdShowError(isHomePage, it, errorData, "home_page_load")
  }

  /**
   * A null store id clears the shared cart info. Either way the cart origin is checked again.
   */
  override fun updateCurrentCartDzid(cartDzId: String?) {
    activityScopedVM?.run {
      cartInfoRequestData =
          if (cartDzId != null) CartInfoRequestData(cartDzId, viewModel.getCartOrigin())
          else null
    }
    postEvent(FetchIsCartOriginMarketPlaceEvent)
  }

  /**
   * Skipped for a null address or before injection has set actionPerformer.
   */
  override fun updateAddressInActionPerformer(address: Addresses?) {
    address?.let {
      if (::actionPerformer.isInitialized) {
        actionPerformer.setAddress(it)
      }
    }
  }

  /**
   * Applies a new batch of widgets. The first page clears the list and restarts push and chat
   * listeners. Any page is diffed by identity for items and equality for contents, with the list's
   * saved state restored afterwards so the scroll position survives the update.
   */
  override fun showWidgets(list: List<HomeScreenWidget>, isFirstPage: Boolean, isResumingFragment: Boolean?) {
    disableScrollListener = false
    iUseMainActivityUtil?.showAppFeedback()
    if (isVisible) {
      lifecycleScope.launch(Dispatchers.IO) {
        HomepageFragmentAnalytics.triggerEventsFromQueue(lifecycleScope,
            viewModel)
      }
    }

    myViewClass.setupWidgetRecyclerViewLook(outLineProvider)
    val widgetRecyclerViewInstanceState: Parcelable?
    if (isFirstPage) {
      if (!viewModel.isRevampSnackbarInitialized)
        myViewClass.hideSnackbar()
      myViewClass.clearWidgetsRecyclerView(isResumingFragment, homeWidgetsAdapter)
      PushBasedSystem.startPushSystem()
      FirebaseChatDownloadManager.refreshChatListeners("HomepageFragment", false, viewLifecycleOwner)

    }

    // Saved before the diff so the restore below can put the scroll position back.
    widgetRecyclerViewInstanceState = myViewClass.widgetRecyclerViewInstanceState
    homeWidgetsAdapter.notifyChanges(list,
        { oldItem, newItem -> oldItem === newItem },
        { oldItem, newItem -> oldItem == newItem })

    // After the first page, the fully visible range goes out as analytics metadata. Example:
    // positions 0 to 3 give the set {0, 1, 2, 3} for both sets.
    if (isFirstPage) {
      myViewClass.widgetRecyclerViewVisibleRange?.let {
        val widgetsVisibleRangeSet = mutableSetOf<Int>()
        widgetsVisibleRangeSet.addAll(it.firstCompletelyVisible..it.lastCompletelyVisible)
        analyticsMetaPublishSubject.onNext(AnalyticsMeta(widgetsVisibleRangeSet,
            widgetsVisibleRangeSet, emptyMap()))

      }
    }
    myViewClass.widgetsRecyclerViewRestoreInstanceState(widgetRecyclerViewInstanceState)
    performanceLogger.stopPageLoadTracing(binding?.secondaryRecyclerView)
  }

  /**
   * Sets up the payments client with the app context and the model's funnel id. It may throw the
   * declared exceptions.
   */
  @Throws(NoSuchAlgorithmException::class, JSONException::class)
  override fun warmUpIsReadyToPayAPI() {
    GPayManager.initialize(ChatApplication.getInstance().applicationContext,
        Analytics.Companion, GPayClientWrapper(Wallet.getPaymentsClient()), viewModel.funnelId, "HomepageFragment")
  }

  /**
   * A new HomeLogic is built from the preference and feature flag singletons each time this is
   * called.
   */
  override fun update(): Update<HomeModel, HomeEvent, HomeEffect> {
    return HomeLogic(
        ConfigPreferences,
        AppPreferences.getInstance(), FeatureFlagProvider.featureFlagClient)
  }

  /**
   * Clears the model's pending flag before showing, so the snackbar appears once per load.
   */
  override fun showStaleCartClearedSnackBarOnHomePageLoad() {
    postEvent(ResetNeedToShowClearCartSnackBarOnHomePageLoadEvent(false))
    showClearedCartSnackBar()
  }

  /**
   * Shows the FAB only when the shared view model reports a visible bottom sheet and no stale cart
   * sheet is open. The fold is timed from this call, not from when the title shows. Example:
   * showTime 0 shows at once and folds at 3000 ms.
   */
  override fun showFAB(fabData: FabData, showTime: Long) {
    if (activityScopedVM?.isBottomSheetVisible == true && !myViewClass.isStaleCartBottomSheetVisible) {
      postEvent(UpdateQCAFABVisibilityEvent(true))
      HomepageFragmentAnalytics.logQuickCategoryFABViewed(
          isTooltip = false, model = viewModel,
          lifecycleScope)
      handler.postDelayed({ showFabWithTitle(this, fabData) }, showTime)
      handler.postDelayed({ foldFabTitle(this, fabData) }, 3000)
    }
  }

  /**
   * Skipped while the fragment is hidden. Otherwise it logs, shows the tooltip, and closes it
   * after 10 seconds.
   */
  override fun showFABTooltip(tooltipData: TooltipConfig) {
    if (currentFragmentHidden) {
      return
    }

    HomepageFragmentAnalytics.logQuickCategoryFABViewed(true, viewModel, lifecycleScope)
    myViewClass.showFABTooltip(fabTooltip, tooltipData)
    fabTooltip.dismissAfterDelay(10_000)
  }

  /**
   * Maps the argument string to a page type, with NONE as the fallback. The first model starts
   * with its network call in flight.
   */
  override fun initialModel(): HomeModel {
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

  /**
   * Opens at most one popup: the title text is hidden, the popup is anchored to the cart menu
   * view, its data is set after showing, and the FAB tooltip is closed.
   */
  override fun showFABPopup(quickCategoryData: FABQuickCategoryResponse) {
    if (!fabPopupDialog.isVisible) {
      val dismissViewContainer = binding?.includedBanner?.container
      val anchorView = activity?.findViewById<View>(R.id.menu_cart)
      myViewClass.hideFABTextView()
      fabPopupDialog.show(dismissViewContainer, anchorView, this, this)
      fabPopupDialog.setData(quickCategoryData)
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

  /**
   * Does nothing when there are no tooltips. Otherwise it subscribes (grocery page only) and
   * queues the tooltips on the FTUE bus.
   */
  override fun showFtue(it: FTUEData) {
    val disabledTabDataList = it.toolTips ?: return

    registerForFTUEEvent()
    FtueEventBus.enqueueEvents(disabledTabDataList)
  }

  /**
   * Records the loader start for the shimmer timing, resets the pagination position for a new
   * load, closes any tooltip and disables pagination. The last step happens even when isLoading is
   * false.
   */
  override fun showLoading(isLoading: Boolean) {
    loaderStartTime = SystemClock.uptimeMillis()
    myViewClass.showLoading(isLoading, { viewModel }, homeWidgetsAdapter, stickyWidgetsAdapter,
        scrollListener, layoutInflater)
    if (isLoading) {
      lastItemReachedPosition = 0
    }
    if (::popupDialog.isInitialized) {
      popupDialog.dismiss()
    }
    disableScrollListener = true
  }

  /**
   * Marks the toolbar theme as applied after the search bar is drawn.
   */
  override fun showSearchBar(searchText: String?) {
    myViewClass.showSearchBar(searchText, viewModel, outLineProvider)
    postEvent(ToolbarThemeApplied)
  }

  override fun showStickyWidgets(stickyWidgets: List<HomeScreenWidget>) {
    myViewClass.showStickyWidgets(stickyWidgets, stickyWidgetsAdapter)
  }

  /**
   * The sheet is shown only when the shared view model reports a visible bottom sheet. The SHOWING
   * status is posted in both cases.
   */
  override fun showStaleCartBottomSheet(action: StaleCartBottomSheetAction) {
    val currentPickUpForLDD = viewModel.getCurrentPickUpForLDD()
    activityScopedVM?.takeIf { it.isBottomSheetVisible }?.let {
      myViewClass.showStaleCartBottomSheet(action, requireContext(), this,
          currentPickUpForLDD, this)
    }
    postEvent(UpdateStaleCartBottomSheetStatus(StaleCartBottomSheetStatus
        .INSTANTIATED_AND_SHOWING))
  }

    override val homePageType: String
        get() = pageType!!

    /**
     * Recomputed from the current model on each read.
     */
    override val globalAnalyticsAttributes: Map<String, String>?
        get() {
            return viewModel.getAnalyticsData(pageId = "home_page_load")
        }

    override fun isFragmentVisible(): Boolean = isVisible

    override fun dismissComboBottomSheet() {
        //do nothing
    }

    override fun showComboBottomSheet(
        productItem: ProductItem,
    ) {
        //do nothing
    }

    /**
     * Passes deep link handling up to the host activity when it has the utility interface.
     */
    override fun handleDeepLink(deeplinkAddress: Addresses?) {
        iUseMainActivityUtil?.handleDeepLinkForChildFragment(deepLinkAddress = deeplinkAddress)
    }

    /**
     * The BxGy FTUE sheet is hidden as soon as this sheet reports being shown.
     */
    override fun showBxgyBottomSheet() {
        BxgyBottomSheetHelper.createAndShowBxgyBottomSheet(
            context = requireContext(), onBottomSheetShown = { postEvent(
                HideBxgyFtueBottomSheetEvent
            ) }
        )
    }

    override fun callHideFab() = hideFAB()

    /**
     * Resets the shared view model to its location-blocker model with the current GPS state.
     */
    override fun showLocationBlockerScreen() {
        activityScopedVM?.initialModelForLocationBlocker(isGpsOn())
    }

    override fun logTag() = "HomepageFragment"

    override fun layoutResId() = R.layout.fragment_homepage

    override fun dismissTooltip() {
        myViewClass.dismissTooltip(
            requireContext(),
            maxCartItemPopupDialog
        )
    }

    override val preferences: AppPreferences
        get() = AppPreferences.getInstance()

    override fun disableRefreshHomeScreen() {
        refreshHomeScreen = false
    }

    /**
     * A missing shared view model counts as no visible sheet.
     */
    override fun isLocationBlockerBottomSheetVisible() = activityScopedVM?.isBottomSheetVisible ?: false

    /**
     * The new design is used exactly for the daily page types recognized by the helper.
     */
    override fun useNewHomeDesign(pageType: String?): Boolean {
        return AppHelpers.isCalteriaDailyType(pageType)
    }

    override fun updateCartIconView(animate: Boolean, shouldShow: Boolean) {
        myViewClass.updateCartIconView(
            shouldShow,
            animate
        )
    }

    override fun isGpsOn(): Boolean = CalteriaUtils.isLocationEnabled()

    override fun onSpyScrollVisible() {
        postEvent(OnSpyScrollVisibleEvent)
    }

    override fun setDisableScrollListener(disable: Boolean) {
        disableScrollListener = disable
    }

    override fun dismissStaleCartBottomSheetOnLocationChange() = dismissStaleCartBottomSheet()

    override fun chooseOrAddAnotherAddressClicked() {
        postEvent(ChangeLocationClickEvent)
    }

    override fun clearCartAndProceedClicked() {
        postEvent(ClearStaleCartClickedEvent)
    }

    override fun clearAnalyticsDataSet() = HomepageFragmentAnalytics.clearDataSet()

    override fun hideLoading() {
        fwdHideLoading()
    }

    override val audioManager: AudioManager?
        get() = mAudioManager

    override val mediaFactory: VideoFactory?
        get() = factory

    /**
     * Read from the application each time, so every event built with it carries the current
     * session id.
     */
    override val launchSessionId: String
        get() = ChatApplication.getSessionId()

    override val lifeCycle: Lifecycle?
        get() = lifecycle

    override val lifeCycleCoroutineScope: LifecycleCoroutineScope
        get() = lifecycleScope

    /**
     * The pillion check is kept in compositeDisposable, so it ends at onStop.
     */
    private fun goToPillion(action: PillionAction, source: String) {
        compositeDisposable.add(pillionActionExecutor.pillionIconClicked(pillionAction = action, source = source))
    }

    /**
     * isLoading is the disableScrollListener value and shouldLoad is isResumed. Example:
     * canLoadNext true, not disabled and resumed gives true; any one of these false gives false.
     */
    private fun fwdCanLoadMore(model: () -> HomeModel, isLoading: Boolean, shouldLoad: Boolean): Boolean {
        return model().canLoadNext && !isLoading && shouldLoad
    }

    override val pageName: String
        get() = "HomepageFragment"

    /**
     * Each read generates a new session id.
     */
    override val mid: String?
        get() = CalteriaUtils.generateSessionId()

    override val identifier: String
        get() = "HOME"

    override val homeThemeManager: ThemeManager
        get() = themeManager

    override fun hideSearchBar() = myViewClass.hideSearchBar()

    private fun detachLoginSubscriber() = AppSubscription.unregister(this)

    /**
     * The system permission dialog's answer is logged and saved, and the sheet counts as shown.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        logNotificationPermissionPopClicked(isGranted)
        preferences.isNotificationPermissionEnabled = isGranted
        postEvent(UpdateNotificationPermissionViewStatusEvent(ViewStatus.INSTANTIATED_AND_SHOWN))
    }

    /**
     * Logs errors from the visibility subscriptions in observable() so they do not reach RxJava's
     * global error handler.
     */
    private val onErrorHandler = io.reactivex.functions.Consumer<Throwable> { AppLogger.logError(it) }

    /**
     * Runs after the caller's show time: the FAB appears with its title.
     */
    private fun showFabWithTitle(fragment: HomepageFragment, fabData: FabData) {
        if (fragment.isVisible) {
            fragment.myViewClass.showFAB(fabData.iconConfig.title.text)
        }
    }

    /**
     * Runs 3000 ms after the FAB was asked for: the title folds away and the icon stays.
     */
    private fun foldFabTitle(fragment: HomepageFragment, fabData: FabData) {
        fragment.myViewClass.hideFABTextView()
    }

    private fun handleDeliverToLayoutClick(event: ChangeLocationClickEvent) = postEvent(event)

    /**
     * An address picked from autocomplete becomes a location change with the current GPS state.
     */
    private fun handleDeliverToAutoCompleteListener(addresses: Addresses) =
        postEvent(LocationChangedEvent(addresses, isGpsOn()))

    private fun handleCountLayoutClick(event: ViewProfileEvent) = postEvent(event)

    /**
     * Unlike OrdersTabAction, this always switches the host tab and does not check the new design.
     */
    private fun startRecentOrdersTab() {
        iUseMainActivityUtil?.selectTab(R.id.tab_orders, true)
    }

    private fun handleGlobalCartIconLayoutClick(event: ViewGlobalCartEvent) = postEvent(event)

    private fun handleActionSearchIconLayoutClick(action: HomeSearchAction) = onItemClicked(action)

    private fun handleSearchLayoutClick(action: HomeSearchAction) = onItemClicked(action)

    /**
     * The search bar's text comes with the home response; it is shown once the model has it.
     */
    private fun getSearchBarInfoApi() {
        val model = viewModel
        val searchContext = model.searchContext
        if (model.showSearchBar == true && searchContext != null) {
            myViewClass.showSearchBar(searchContext.placeholder, model, outLineProvider)
        }
    }

    private fun fetchLottieAnimationDetails() {
        myViewClass.expandHeaderView({ viewModel }, requireContext())
    }

    /**
     * Shows the ETA description when present, otherwise the subtitle, as a short toast.
     */
    private fun handleEtaAnimationLayoutClick(eta: EtaSupportData) {
        val message = eta.description?.text ?: eta.subtitle.text
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses an empty reset callback, so the click runs through fwdOnClick and posts
     * ShowFABPopupEvent.
     */
    private fun handleCategoryFABLayoutClick(action: FABCategoryClickAction) = onClick(action) {}
}

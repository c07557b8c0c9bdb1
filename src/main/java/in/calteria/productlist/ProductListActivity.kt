/*
 * Runs a paginated product list screen on a Mobius loop. init sends the first ProductListRequest,
 * ProductListLogic updates ProductListModel, and ProductListEffectHandler runs side effects
 * against the cart database, the global cart wrapper and ProductListRepository. render hands each
 * model to ProductListRenderer, which calls back into the ProductListView methods here to show the
 * header, widgets, loading, errors and offer progress. Widget clicks, scroll position and cart
 * bottom sheets are turned into events for postEvent. onResume wires scroll-driven paging,
 * viewed-item tracking and EventBus, and onPause tears them down and flushes the viewed-item and
 * dismissal analytics.
 */
package `in`.calteria.productlist

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.store.sku.AddonsActivity
import com.calteria.utils.Analytics
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UiUtils
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.SkuAnalytics
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeScrollEvents
import com.calteria.utils.setVisibleOrGone
import com.calteria.utils.getVisibleRange
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import json.adapters.WidgetModel
import cart.withVariantImageOf
import cart.AddOrRemoveClickEvent
import cart.ClearCartData
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import cart.OpenSkuDetailsEvent
import cart.ProductClickEvent
import cart.RemoveProductEvent
import app.cart.event.AnalyticsEvent as CartAnalyticsEvent
import app.cart.event.CartItemList
import listing.CartActionListener
import listing.IUseBottomPricingFragment
import analytics.SkuViewed
import app.cart.UdfCartBottomSheet
import app.error.ServerErrorParser
import logging.AppLogger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.base.ApiException
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.action.TncBottomSheetAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.SUPPORTED_WIDGET_TYPES
import `in`.calteria.home.http.WrapperForProductItem
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.productlist.adapter.OfferProductListAdapter
import `in`.calteria.productlist.data.ProductListHeader
import `in`.calteria.productlist.data.ProductListRequest
import `in`.calteria.productlist.data.ProductListScreenData
import `in`.calteria.productlist.di.DaggerProductListComponent
import `in`.calteria.productlist.di.ProductListComponent
import `in`.calteria.productlist.di.ProductListModule
import `in`.calteria.productlist.mobius.ProductListApiEvent
import `in`.calteria.productlist.mobius.ProductListEffect
import `in`.calteria.productlist.mobius.ProductListEffectHandler
import `in`.calteria.productlist.mobius.ProductListEvent
import `in`.calteria.productlist.mobius.ProductListInitLogic
import `in`.calteria.productlist.mobius.ProductListLogic
import `in`.calteria.productlist.mobius.ProductListModel
import `in`.calteria.productlist.mobius.RetryProductListApiEvent
import `in`.calteria.productlist.mobius.SetNetworkStateEvent
import `in`.calteria.productlist.repo.ProductListRepository
import `in`.calteria.productlist.view.ProductListNavigator
import `in`.calteria.productlist.view.ProductListRenderer
import `in`.calteria.productlist.view.ProductListView
import `in`.calteria.productlist.view.ProductListViewCallback
import `in`.calteria.productlist.view.ProductListViewClass
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.AnalyticsEvent as StoreAnalyticsEvent
import `in`.calteria.task.TaskSession
import `in`.calteria.util.showClearCartSnackBar
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.CartObserver
import widget.TrackingEvent
import widget.WidgetCallback
import app.ui.binding.ComboBottomSheetBinding
import com.calteria.user.databinding.MainScreenBinding
import outline.RoundedOutlineProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import combo.AddComboEvent
import combo.ComboDismissEvent
import combo.ComboDetailEvent
import app.haptics.vibrateCompat
import retrofit2.HttpException
import timber.log.Timber
import home.viewholders.WidgetViewHolderFactory
import app.product2.CartItemsRepo

/**
 * The activity acts as the view, navigator, cart listener and widget callback for its own loop, so
 * `this` is handed to adapters, helpers and bottom sheets. Most of its state is read through
 * viewModelProductList() rather than kept in fields.
 */
class ProductListActivity : BaseMobiusVVMActivity<ProductListModel, ProductListEvent, ProductListEffect, ProductListEvent>(),
    DismissCartLimitReachedTooltip,
    UDFEvents,
    ProductListNavigator,
    AnalyticsInterface,
    ProductListView,
    CartActionListener, IUseBottomPricingFragment,
    ProductListViewCallback,
    WidgetCallback, AnalyticsLogger {

    private lateinit var binding: MainScreenBinding
    private lateinit var errorViewHolder: ContextualErrorViewHolder
    @Inject lateinit var productListRepository: ProductListRepository
    private lateinit var outLineProvider: RoundedOutlineProvider
    /**
     * Blocks the paging stream in onResume while true. showLoading and showError set it, and
     * hideLoading, hideError and showWidgets clear it, so no next-page request fires while a load
     * is in flight or an error screen is up.
     */
    private var disableScrollListener = false
    /**
     * Stays null here, so dismissComboBottomSheet and the combo branch of showMaxCartToolTip do
     * nothing until something assigns it.
     */
    private var comboBottomsheetLayoutBinding: ComboBottomSheetBinding? = null

    /**
     * The container is cleared in onPause and again in onDestroy. The same container is passed to
     * GlobalCartDatabaseWrapperModule, so each clear disposes whatever is in it at that moment.
     */
    private val compositeDisposable by fastLazy { CompositeDisposable() }

    /**
     * Assigned in parseExtras from the screen data. Reading it before parseExtras runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var source: String

    /**
     * Holds the last widget list that showWidgets actually applied. Analytics use its size as the
     * total widget count.
     */
    private var currentList: List<BaseCalteriaWidget> = emptyList()
    /**
     * The success callback turns the completely visible range into SkuViewed entries. Indices are
     * first clamped to the adapter: a first index of -1 becomes 0, and a last index of 12 with 10
     * items becomes 9. With 0 items the end becomes -1, so the loop range 0..-1 is empty.
     */
    private var trackingBus: RVTrackingBus = RVTrackingBus(onSuccess = { visibleRange ->
        val data = productListWidgetsAdapter
        val startView = visibleRange.firstCompletelyVisible
        val endView = visibleRange.lastCompletelyVisible
        val list = mutableListOf<SkuViewed>()

        val realStart = if (startView < 0) 0 else startView
        val realEnd = if (endView < 0) 0 else endView

        val size = data.itemCount

        val realEndPosition = if (realEnd >= size) size - 1 else realEnd

        for (index in realStart..realEndPosition) {
            // Only these four widget kinds produce SkuViewed entries. Any other widget at a
            // visible index is skipped.
            when (val widget = data.list[index]) {
                is ProductItem -> {
                    list.add(AnalyticsUtils.createItemData(widget, index.toString()))
                }

                is ListSkuWidget -> {
                    list.add(AnalyticsUtils.createItemData(widget.productItem, index.toString()))
                }

                is WrapperForProductItem -> {
                    // A wrapper contributes one entry per packed ProductItem. All of them use the
                    // wrapper's own adapter index as their position.
                    for (productItem in widget.listOfPackedProducts) {
                        if (productItem is ProductItem)
                            list.add(AnalyticsUtils.createItemData(productItem, index.toString()))
                    }
                }

                is CardSkuItemUiModel -> {
                    list.add(AnalyticsUtils.createItemData(widget.productItem, index.toString()))
                }
            }
        }
        if (trackedItems.isEmpty() && list.size > 0) {
            // Passes the size of this first batch as the viewed count, not the total list size.
            logProductListApiSuccessful(list.size)
        }
        trackedItems.addAll(list)
        logObservedList(false)
        val lastCompletelyVisible = binding.rvProductList.getCompletelyVisibleRange().lastCompletelyVisible
        if (lastCompletelyVisible > lastViewedItem) {
            logAnalytics(
                AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                mapOf(
                    "total_no_of_widget" to currentList.size.toString(),
                    "total_no_of_widget_viewed" to (lastCompletelyVisible + 1).toString(),
                    "widget_rank" to WIDGET_RANK_VERTICAL,
                    "scroll_direction" to "top_to_bottom",
                    "page_name" to "smart_list_page_load",
                    "widget_name" to viewModelProductList().productListResponse?.header?.title?.text,
                    "category_list_tag" to getSmartListPageName()
                )
            )
            // Raising the high-water mark here keeps each depth from being reported twice.
            lastViewedItem = lastCompletelyVisible
        }
    }, onError = {})
    /**
     * Passing this activity lets the adapter route item clicks to onItemClicked and cart state
     * requests to observable.
     */
    private val productListWidgetsAdapter = BaseHomeAdapter(
        this,
        viewHolderFactory = WidgetViewHolderFactory()
    )
    /**
     * Feeds rvAddedEligibleItems. It is filled only by showOfferImageProgress.
     */
    private val bxgyOfferProgressAdapter by lazy {
        OfferProductListAdapter()
    }
    override var pageId: String = "smart_list_page_load"
    /**
     * Built lazily without synchronization, so it must be first touched on one thread, as setup
     * does. It reads productListScreenData, so building it throws if the intent extra is missing.
     */
    private val daggerProductListComponent: ProductListComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerProductListComponent
            .builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId,
                    this,
                    productListScreenData.taskSession.funnelId,
                    productListScreenData.taskSession.selectedAddress
                )
            )
            .productListModule(ProductListModule(this))
            .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, compositeDisposable))
            .build()
    }
    /**
     * Created on first render. Every model update goes through it to the ProductListView
     * callbacks.
     */
    private val renderer by fastLazy { ProductListRenderer(this) }

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    override fun init(): Init<ProductListModel, ProductListEffect> {
        // The first request carries firstCall = true and no page identifier, so paging starts from
        // the top.
        return ProductListInitLogic(getProductListRequest(firstCall = true))
    }

    override fun update(): Update<ProductListModel, ProductListEvent, ProductListEffect> {
        return ProductListLogic(ConfigPreferences)
    }

    /**
     * A new CartItemsRepo over the Room database is built on each call. The injected
     * globalCartDatabaseWrapper and productListRepository must already be set by setup, or
     * lateinit access throws.
     */
    override fun effectHandler(consumer: Consumer<ProductListEvent>): ObservableTransformer<ProductListEffect, ProductListEvent> {
        return ProductListEffectHandler.createEffectHandler(
            this,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
            globalCartDatabaseWrapper,
            DefaultSchedulersProvider,
            productListRepository
        )
    }
    /**
     * Built on first use. dismissTooltip animates it out.
     */
    private val maxCartItemPopupDialog: PopupDialog by fastLazy {
        PopupDialog(this)
    }
    /**
     * Replaced on each removeCartItem call. initUdfOnRemoveBottomSheet reaches the latest sheet
     * through it.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null

    /**
     * Stays null until initSnackbar runs. openCustomization forwards whatever value it holds at
     * that time.
     */
    private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null
    /**
     * Highest completely visible adapter index already reported in a scroll event.
     */
    private var lastViewedItem: Int = 0
    /**
     * Insertion-ordered set, so adding an equal SkuViewed again does not grow it. Batch logging
     * relies on the stable order to slice from logStartIndex.
     */
    private var trackedItems = LinkedHashSet<SkuViewed>()
    /**
     * Index into trackedItems up to which items have already been sent. pickOffset advances it
     * after each send.
     */
    private var logStartIndex = 0
    private val errorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    private val productListViewClass: ProductListViewClass by lazy {
        ProductListViewClass(this)
    }
    private val videoFactory: VideoFactory by lazy {
        // VIDEO_SIZE and the activity lifecycle go to the factory. onDestroy releases every player
        // it holds.
        VideoFactory(VIDEO_SIZE, this, lifecycle)
    }

    private val mAudioManager: AudioManager? by lazy {
        // The safe cast yields null instead of throwing when the service is unavailable or of
        // another type.
        getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Assigned on the first showMaxCartToolTip call and reused after that.
     */
    private lateinit var vibratorService: Vibrator

    private val schedulersProvider = DefaultSchedulersProvider
    private val productListScreenData: ProductListScreenData by fastLazy {
        // API 33 and later use the typed getParcelableExtra overload. Older versions read an
        // untyped Parcelable and cast it safely.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, ProductListScreenData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN_DATA) as? ProductListScreenData
        }
        // A missing extra, or one of the wrong type, fails on first access. initialModel, the
        // analytics maps and the Dagger component all read this value, so the screen cannot run
        // without it.
        data ?: throw RuntimeException("ProductListActivity productListScreenData is null")
    }

    override fun initialModel(): ProductListModel = ProductListModel.initialModel(productListScreenData)

    override fun getCurrentAddress(): Addresses? = productListScreenData.taskSession.selectedAddress

    override fun getCurrentPageId(): String = pageId

    override fun setNetworkState(networkState: AsyncOp) {
        // Network state is posted into the loop rather than applied to the view directly. The next
        // render then reflects it.
        postEvent(SetNetworkStateEvent(networkState))
    }

    /**
     * Unchecked cast of the loop's current model. A model of any other type throws
     * ClassCastException.
     */
    fun viewModelProductList(): ProductListModel = viewModel.model as ProductListModel

    override fun setupViewBinding() {
        // binding is lateinit and assigned only here. Any view access before this call throws.
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
    }

    override fun render(model: ProductListModel) {
        renderer.render(model)
    }

    override fun parseExtras() {
        source = productListScreenData.source
    }

    override fun setup() {
        // Fills every @Inject field on this activity. actionPerformer, udfPopupLayoutManager,
        // productListRepository and globalCartDatabaseWrapper are unusable before it runs.
        daggerProductListComponent.inject(this)
    }

    private fun showGlobalCartBottomSheet(
        cartType: String,
        currentStoreName: String?,
        intendedStoreName: String?,
        skuAction: ScreenAction,
        dismissLastAddedSkuButton: () -> Unit,
    ) {

        // The store name comes from the loaded response and falls back to an empty string before
        // the first page arrives.
        val currentStore = viewModelProductList().productListResponse?.storeInfo?.storeName ?: ""
        val storeDzId = this.viewModelProductList().screenData.dzid

        // The intended store name and the screen's dzid are recorded when the clear-cart prompt is
        // shown.
        Analytics.logClearCartShown(
            intendedStoreName,
            storeDzId,
            "store",
            this.viewModelProductList().screenData.taskSession.globalTag,
            source,
            pageId
        )

        // The message is built with BUY as the first cart type, the incoming cartType string
        // second, and the two store names.
        val errorMessage =
            GlobalCartBottomSheetError.getMessage(
                CartType.BUY.value,
                cartType,
                currentStoreName,
                currentStore
            )

        // Create ServerError object
        val serverError = ServerErrorResponse.ServerError(
            type = "CLEAR_CART",
            title = "Clear cart?",
            subtitle = errorMessage,
            imageUrl = null
        )

        val analyticsExtras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            errorSourceApi = "",
            errorMessage = errorMessage,
            underlyingError = serverError.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source,
            landingPage = pageId
        )
        // Clear cart posts ClearCartData carrying the pending skuAction. Cancel and the final
        // callback both run dismissLastAddedSkuButton, so the add control is reset however the
        // sheet closes without clearing.
        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton("Clear cart") {
                postEvent(ClearCartData(skuAction))
            },
            ActionButton("Cancel") {
                dismissLastAddedSkuButton()
            },
            R.drawable.ic_g1_error_back_arrow,
            true,
            analyticsExtras,
            {
                dismissLastAddedSkuButton()
            }
        )
    }

    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        currentStoreName: String?,
        intendedStoreName: String?,
        skuAction: ScreenAction,
        dismissLastAddedSkuButton: () -> Unit
    ) {
        // Only PND, BUY and OTHERS open the sheet. For any other CartType nothing is shown and
        // dismissLastAddedSkuButton is not called.
        when (cartType) {
            CartType.PND,
            CartType.BUY,
            CartType.OTHERS -> {
                showGlobalCartBottomSheet(
                    cartType.value,
                    currentStoreName,
                    intendedStoreName,
                    skuAction,
                    dismissLastAddedSkuButton
                )
            }
            else -> Unit
        }
    }

    override fun logSnackbarShownEvent(eventData: Map<String, String?>) {
        // The event map is sent alongside the shared page analytics from getAnalyticsData.
        Analytics.logEventNew(
            AnalyticsEvent.SNACKBAR_SHOWN.value,
            eventData,
            getAnalyticsData()
        )
    }

    override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String?>) {
        Analytics.logEventNew(
            AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value,
            eventData,
            getAnalyticsData()
        )
    }

    override fun logUDFLoadEvent(storedId: String?) {
        // Reports the screen's dzid as the store, not the storedId argument.
        Analytics.logUdfWidgetEvent(
            "sp_delivery_fee_widget_load",
            viewModelProductList().screenData.dzid,
            source = source,
            pageId = pageId,
            extras = getAnalyticsData()
        )
    }

    override fun logUDFDisappearEvent(storedId: String?) {
        Analytics.logUdfWidgetEvent(
            "sp_delivery_fee_widget_dissapear",
            viewModelProductList().screenData.dzid,
            source = source,
            pageId = pageId,
            extras = getAnalyticsData()
        )
    }

    override fun logUDFThresholdReachedEvent(thresholdAmount: String?) {
        // The threshold amount is forwarded as given, with the screen's dzid and page meta.
        Analytics.logUdfCompleteEvent(
            "sp_delivery_fee_widget_complete",
            viewModelProductList().screenData.dzid,
            source = source,
            thresholdAmount = thresholdAmount,
            pagename = pageId,
            meta = getAnalyticsData()
        )
    }

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        // toMutableMap copies the caller's map, so the additions below never change it. A null map
        // stays null.
        var updatedMap = map?.toMutableMap()
        // Only the add, plus and minus item clicks are tagged with the list name and "browsed".
        // Other events pass through unchanged.
        if (listOf(
                AnalyticsEvent.ITEM_ADD_CLICKED.value,
                AnalyticsEvent.ITEM_PLUS_CLICKED.value,
                AnalyticsEvent.ITEM_MINUS_CLICKED.value
            ).contains(eventName)) {
            updatedMap = updatedMap?.apply {
                put("category_list_tag", getSmartListPageName())
                put("type", "browsed")
            }
        }
        // Analytics go through the loop as a StoreAnalyticsEvent, so logging happens in the effect
        // handler, not here.
        postEvent(
            StoreAnalyticsEvent(
                eventName,
                updatedMap.addValueNullable(getAnalyticsData()),
                productListScreenData.source,
                pageId
            )
        )
    }

    override fun getContext(): Context {
        return this
    }

    override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
        this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
        // The outline is set in a posted runnable so the view has its laid-out size when the
        // rounded top corners are computed from dp_12.
        binding.bottomPricingFragmentLayout.post {
            binding.bottomPricingFragmentLayout.setTopRoundedOutlineBounds(
                resources.getDimensionPixelSize(R.dimen.dp_12)
            )
        }
        binding.revampSnackbarLayout.initUdfSnackbar(
            this,
            presenterRevampSnackBarInfo,
            this.globalCartDatabaseWrapper,
            this
        )
    }

    override fun initUDF(udfDiscount: UDFDiscount) {
        // Binds the delivery fee popup layout to this screen's dzid, with this activity as the
        // callbacks.
        udfPopupLayoutManager.init(
            binding.udfPopUpLayoutProductList,
            udfDiscount,
            productListScreenData.dzid,
            this,
            this,
            this
        )
    }

    private fun getActionButton(error: ServerErrorResponse.ServerError?): ActionButton? {
        // A non-retryable error gets no button. A null retryable flag gets a button like a true
        // one.
        if (error?.retryable == false) {
            return null
        }

        // A null error passes the check above and then fails here, so callers must supply one.
        return when (error!!.type) {
            "ClosedStoreFullScreenError" -> {
                ActionButton(getString(R.string.store_closed)) {
                    onBackPressed()
                }
            }

            "CATEGORY_PAGE_ABSENT", "NoNetwork" -> {
                ActionButton(getString(R.string.unknown_error_action_button_text)) {
                    retryNetworkCall()
                }
            }

            else -> {
                ActionButton(getString(R.string.unknown_error_action_button_text)) {
                    retryNetworkCall()
                }
            }
        }
    }

    private fun setupActionPerformer() {
        // Guards against setup not having run. Otherwise it only records an error and leaves the
        // performer without address and funnel.
        if (::actionPerformer.isInitialized) {
            actionPerformer.setAddress(productListScreenData.taskSession.selectedAddress)
            actionPerformer.setFunnelId(productListScreenData.taskSession.funnelId)
        } else {
            AppLogger.recordError("ProductListActivity + actionPerformer not initialized")
        }
    }

    private fun getAnalyticsData(): Map<String, String> {
        // Null area or city ids turn into the string "null" through Kotlin's nullable toString.
        val map = listOf(
            "page_type" to PAGE_TYPE,
            "funnel_id" to productListScreenData.taskSession.funnelId,
            "tag" to productListScreenData.taskSession.tag,
            "subtag" to productListScreenData.taskSession.subTag,
            "global_tag" to productListScreenData.taskSession.globalTag,
            "area_id" to getCurrentAddress()?.areaId.toString(),
            "city_id" to getCurrentAddress()?.cityId.toString(),
            "store_dzid" to productListScreenData.dzid,
            "page_name" to "smart_list_page_load"
        ).putKeys()
        val productListResponse = viewModelProductList().productListResponse
        // Response event meta is merged first and the screen's own analytics meta second. Both
        // merges tolerate null maps through addValueNullable.
        var updatedMap = map.addValueNullable(productListResponse?.eventMeta)
        updatedMap = updatedMap.addValueNullable(productListScreenData.analyticsEventMeta)

        return updatedMap
    }

    private fun getAnalyticsExtra(
        errorType: String,
        presentationType: String,
        sourcePage: String,
        errorTitle: String? = null,
        apiName: String,
        errorMeta: String? = null
    ): AnalyticsExtras {
        // The dzid comes from the model, so the error extras match the store the model is showing.
        val dzId = viewModelProductList().dzId()
        return AnalyticsExtras(
            errorType = errorType,
            errorSourceApi = apiName,
            errorMessage = errorTitle,
            underlyingError = errorMeta,
            errorPresentationType = presentationType,
            source = sourcePage,
            dzid = dzId,
            landingPage = pageId
        )
    }

    override fun observable(item: WidgetModel): Observable<TrackingEvent> {
        // Each ProductItem widget gets a stream of cart state built from every model the loop
        // emits. Any other widget type throws at once.
        if (item is ProductItem) {
            return Observable.create<TrackingEvent> { emitter ->
                val observer = Observer<ProductListModel> { model ->
                    val productListModel = (model as ProductListModel)
                    // Models without cart data emit nothing, so the widget keeps its previous
                    // state until the cart has loaded.
                    val currentCartItems = productListModel.currentCartItems ?: return@Observer
                    // Cart lines match on both skuId and store dzid. The same SKU from another
                    // store is not counted.
                    val cartItem = currentCartItems.filter {
                        it.skuId == item.skuId && it.product?.dzid == item.dzid
                    }
                    if (cartItem.isNotEmpty()) {
                        // Maps the first selected variant of each matching line to its count, with
                        // a missing count treated as 1. A later line with the same variantId
                        // overwrites the earlier value.
                        val variantsLimit = LinkedHashMap<String, Int>()
                        cartItem.forEach {
                            if (it.product?.hasVariants() == true && it.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                                variantsLimit[it.product?.customizationData?.variantTypes?.get(0)
                                    ?.selectedVariants?.get(0)!!.variantId!!] = it.count ?: 1
                            }
                        }
                        var hasReachedMaxAddLimitReached = true
                        if (item.hasVariants()) {
                            item.customizationData?.variantTypes?.get(0)?.variants?.forEach {
                                // A variant is at its limit when its cart count is at least its
                                // limit. With limit 3 and count 3 the flag is true. A variant with
                                // no limit compares against Int.MAX_VALUE and never reaches it,
                                // and a variant not in the cart is false.
                                it.maxAddLimitReached = if (variantsLimit.containsKey(it.variantId)) {
                                    (variantsLimit[it.variantId] ?: 0) >= (it.limit?.value ?: Int.MAX_VALUE)
                                } else {
                                    false
                                }
                                // The overall flag starts true and drops to false as soon as one
                                // variant is still addable. For an item without variants it stays
                                // true.
                                if (it.maxAddLimitReached == false) {
                                    hasReachedMaxAddLimitReached = false
                                }
                            }
                            // The overall flag is written onto the product of each matching cart
                            // line. These model objects are changed in place.
                            cartItem.forEach {
                                it.product?.maxedOut = hasReachedMaxAddLimitReached
                            }
                        }
                        // Example: lines with counts 2 and null give a total of 3 and a line count
                        // of 2.
                        val totalCount = cartItem.sumOf { it.count ?: 1 }
                        val maxEatsReqQuantity = cartItem.size
                        // Sorting by count makes the line with the most units decide which
                        // selected variant is shown.
                        val sortedCartItems = cartItem.sortedByDescending { it.count }
                        // to find the matching cart and pdp customization group
                        var cartAddOn: AddOn? = null
                        if (sortedCartItems[0].product?.hasVariants() == true) {
                            cartAddOn = AddOn()
                            val selectedCartAddon = sortedCartItems[0].product?.customizationData?.variantTypes
                                ?.firstOrNull()?.selectedVariants?.firstOrNull()
                            if (selectedCartAddon != null) {
                                // The cart's selected variant takes the live availability from the
                                // item's matching variant, or null when no variant matches.
                                selectedCartAddon.availabilityStatus = item.customizationData?.variantTypes
                                    ?.firstOrNull()?.variants
                                    ?.firstOrNull { it.variantId == selectedCartAddon.variantId }
                                    ?.availabilityStatus
                                cartAddOn = withVariantImageOf(item, selectedCartAddon)
                            }
                        }

                        emitter.onNext(
                            CartObserver(
                                totalCount,
                                maxEatsReqQuantity,
                                cartAddOn,
                                hasReachedMaxAddLimitReached
                            )
                        )
                    } else {
                        // With nothing in the cart, every variant's limit flag is reset so it can
                        // be added again.
                        if (item.hasVariants()) {
                            item.customizationData?.variantTypes?.get(0)?.variants?.forEach {
                                it.maxAddLimitReached = false
                            }
                        }
                        // cartItem is empty on this branch, so both values are 0.
                        val totalCount = cartItem.sumOf { it.count ?: 1 }
                        val maxEatsReqQuantity = cartItem.size
                        emitter.onNext(
                            CartObserver(
                                totalCount,
                                maxEatsReqQuantity
                            )
                        )
                    }
                }
                // The observer is bound to this activity's lifecycle. setCancellable removes it
                // when the subscriber disposes, so dropped widgets stop receiving models.
                viewModel.models.observe(this@ProductListActivity, observer)
                emitter.setCancellable { viewModel.models.removeObserver(observer) }
            }
        } else {
            throw RuntimeException("Click listeners not set for $item")
        }
    }

    private fun observeRecyclerViewScroll(scrollEvents: Observable<Int>): Disposable {
        // doOnSubscribe posts the current range once, so items on screen before any scroll are
        // tracked. Each scroll event then posts the new range.
        return scrollEvents.subscribeOn(schedulersProvider.io)
            .doOnSubscribe {
                trackingBus.postFocusEvent(binding.rvProductList.getCompletelyVisibleRange())
            }
            .subscribe {
                trackingBus.postFocusEvent(binding.rvProductList.getCompletelyVisibleRange())
            }
    }

    //region override methods

    override val lifeCycle: Lifecycle get() {
        return lifecycle
    }

    override fun getBinding(): MainScreenBinding {
        return binding
    }

    override val mediaFactory: VideoFactory get() {
        return videoFactory
    }

    override val audioManager: AudioManager? get() {
        return mAudioManager
    }

    override fun getActivity(): Activity {
        return this
    }

    override val pageName: String get() {
        // Reports the class TAG as the page name, which differs from pageId.
        return TAG
    }

    /**
     * when [BaseCalteriaWidget] item is clicked
     */
    override fun onItemClicked(action: HomeScreenAction) {
        when (action) {
            is RetryAction -> {
                postEvent(
                    ProductListApiEvent(
                        getProductListRequest(
                            false,
                            viewModelProductList().lastPageIdentifier
                        )
                    )
                )
            }

            is TncBottomSheetAction -> {
                val productListHeader = viewModelProductList().header
                // Shows the terms sheet with the header title and the current offer id. Both may
                // be null.
                TncBottomSheetHelper.createAndShowBottomSheet(
                    this,
                    action,
                    this,
                    productListHeader?.title?.text,
                    viewModelProductList().bxgyOfferInfo?.offerId
                )
            }

            else -> {
                // Any other action goes to the injected performer. That requires setup to have
                // run.
                actionPerformer.perform(action)
            }
        }
    }

    /**
     * when the error retry button is clicked
     */
    private fun retryNetworkCall() {
        // Restarts from the first page with firstCall = true.
        postEvent(
            RetryProductListApiEvent(getProductListRequest(firstCall = true))
        )
    }

    private fun checkSessionError(it: Throwable?) {
        // Only ApiException is inspected. Other throwables are ignored on this path.
        if (it is ApiException) {
            val error = ErrorHandler.tryParse(it)
            val isSessionError =
                error?.type == "SESSION_EXPIRED_ERROR" || error?.error?.type == "SESSION_EXPIRED_ERROR"
            if (isSessionError) {
                postEvent(
                    RetryProductListApiEvent(
                        getProductListRequest(firstCall = true)
                    )
                )
            }
        }
    }

    /**
     * on the error
     * @param it - error object
     */
    override fun showError(it: Throwable?, showErrorScreen: Boolean) {
        // Paging is paused for both branches. Only hideError turns it back on.
        disableScrollListener = true
        // showErrorScreen decides between the full-screen error and the silent session-expiry
        // check.
        if (showErrorScreen) {
            binding.backButtonForErrors.setVisibility(true)
            binding.errorContainer.errorContextual.setVisibility(true)
            showNetworkError(it)
        } else {
            checkSessionError(it)
        }
    }

    private fun showNetworkError(throwable: Throwable?) {
        when (throwable) {
            is HttpException -> {
                val apiErrorResponse = ErrorHandler.tryParse(throwable)
                // For HTTP failures the server error sits in the nested error field of the parsed
                // response.
                val serverErrorResponse = apiErrorResponse?.error

                // An invalid or unparsable payload falls back to the generic error screen.
                if (ServerErrorParser.isValidError(serverErrorResponse)) {
                    showErrorSheet(
                        serverErrorResponse,
                        getActionButton(serverErrorResponse)
                    )
                } else {
                    showUnknownError(throwable)
                }
            }

            is ApiException -> {
                val apiErrorResponse = ErrorHandler.tryParse(throwable)
                // For ApiException the parsed response itself is the error. When it is not valid,
                // no error view is shown beyond the containers made visible in showError.
                if (ServerErrorParser.isValidError(apiErrorResponse)) {
                    showErrorSheet(
                        apiErrorResponse,
                        getActionButton(apiErrorResponse)
                    )
                }
            }

            else -> {
                showUnknownError(throwable)
            }
        }
    }

    private fun showErrorSheet(
        error: ServerErrorResponse.ServerError?,
        actionButton: ActionButton?
    ) {
        val rootView: ViewGroup = this.findViewById<ViewGroup>(android.R.id.content)
        // Callers must pass a non-null error.
        val serverError = error!!
        // The returned holder is stored so hideError can later restore content through it. The
        // error type defaults to "SystemError" in analytics.
        errorViewHolder = ErrorHandler.showContextualError(
            rootView,
            R.id.headerView,
            R.id.error,
            serverError,
            actionButton,
            null,
            extras =
                getAnalyticsExtra(
                    serverError.type ?: "SystemError",
                    ErrorPresentationType.FULLSCREEN.toString(),
                    pageId,
                    serverError.title,
                    errorLoggingConstants.smartListPageApi,
                    serverError.toString()
                )
        )
        // Shows the error view right after creating the holder.
        errorViewHolder.showError()
    }

    private fun showUnknownError(e: Throwable?) {
        val rootView: ViewGroup = this.findViewById<ViewGroup>(android.R.id.content)
        // A missing throwable message is logged as "error_message_not_found". The retry callback
        // reloads from the first page.
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            rootView,
            R.id.headerView,
            R.id.error,
            getAnalyticsExtra(
                "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId,
                apiName = errorLoggingConstants.smartListPageApi,
                errorMeta = e?.message ?: "error_message_not_found"
            )
        ) {
            retryNetworkCall()
        }
        errorViewHolder.showError()
    }

    //endregion

    //region ui methods

    private fun logSmartListDismissedEvent() {
        val productListModel = viewModelProductList()
        // Only sent once a list has been shown. The viewed size is the count of distinct tracked
        // SKUs, not the number of widgets.
        if (currentList.isNotEmpty()) {
            val map = mutableMapOf<String, String?>(
                    "smart_list_name" to getSmartListPageName(),
                    "smart_list_size_actual" to currentList.size.toString(),
                    "smart_list_size_viewed" to trackedItems.size.toString()
                )
            val updatedMap = map.addValueNullable(productListModel.productListResponse?.eventMeta)
            logAnalytics(
                "smart_list_page_dismissed",
                updatedMap
            )
        }
    }

    private fun logProductListApiSuccessful(viewedCount: Int) {
        val productListModel = viewModelProductList()
        // Sent from the tracking callback when the first visible items are found. viewedCount is
        // the size of that first batch.
        val map = mutableMapOf(
            "store_dzid" to productListModel.screenData.dzid,
            "smart_list_name" to getSmartListPageName(),
            "smart_list_size_actual" to currentList.size.toString(),
            "smart_list_size_viewed" to viewedCount.toString(),
            "category" to productListModel.screenData.subTag,
            "offer_id" to productListModel.bxgyOfferInfo?.offerId,
            "sub_text" to productListModel.header?.title?.text
        )
        map["source_widget_title"] = productListModel.screenData.analyticsEventMeta?.get("source_widget_title")
        map["source_widget_type"] = productListModel.screenData.analyticsEventMeta?.get("source_widget_type")
        map["custom_page_id"] = productListModel.screenData.analyticsEventMeta?.get("custom_page_id")
        // Missing header media produces the string "null" for both media fields.
        map["header_creative_type"] =
            viewModelProductList().productListResponse?.header?.media?.type?.name.toString()
        map["video_is_loop"] =
            viewModelProductList().productListResponse?.header?.media?.autoplayRotations.toString()
        logAnalytics("smart_list_page_load", map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        setupHeaderDimensions()
        // Created here, before any render can call showWidgets, which only applies it after an
        // isInitialized check. The radius is 30dp converted to pixels.
        outLineProvider = RoundedOutlineProvider(CalteriaUtils.dpToPx(30, this))
        initToolBar()
        setupRecyclerView()
        setupBxgyOfferProgressRecyclerView()
        // Pushes the session's address and funnel into the injected performer, if setup has
        // already run.
        setupActionPerformer()
    }

    override fun onResume() {
        super.onResume()
        // Both events go into the loop on every resume, so cart changes made on other screens are
        // picked up.
        postEvent(NullStoreEvents)

        //fetch the latest cart data on resume
        postEvent(FetchCartItemsEvent())

        // EventBus must not register the same subscriber twice. The registration here is paired
        // with the unregister in onPause.
        subscribeToEvent()

        addListeners()
        trackingBus.subscribe()

        // Paging stream. It is rebuilt on each resume and cleared with compositeDisposable in
        // onPause.
        binding.rvProductList.observeScrollEvents()
            .filter {
                val canLoadNext = !disableScrollListener && viewModelProductList().canLoadNext
                // An event value of 1 passes whenever loading is allowed. Any other value also
                // needs the list to be near its end.
                if (it == 1) {
                    canLoadNext
                } else {
                    val itemCount = binding.rvProductList.layoutManager?.itemCount ?: 0
                    // Example: with 20 items, a last completely visible index of 14 passes because
                    // 20 <= 20, and 13 fails because 20 <= 19 is false.
                    canLoadNext && itemCount <= binding.rvProductList.getVisibleRange().lastCompletelyVisible + 6
                }
            }
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(schedulersProvider.ui)
            .subscribe {
                // Loads the page after lastPageIdentifier.
                postEvent(
                    ProductListApiEvent(
                        getProductListRequest(
                            false,
                            viewModelProductList().lastPageIdentifier
                        )
                    )
                )
            }
            .addTo(compositeDisposable)
    }

    private fun addListeners() {
        compositeDisposable.add(observeRecyclerViewScroll(getScrollEvents()))
    }

    private fun getScrollEvents(): Observable<Int> {
        val view = binding.rvProductList
        return view.observeScrollEvents()
    }

    override fun onPause() {
        super.onPause()
        // Stops paging and focus tracking while the screen is not resumed.
        compositeDisposable.clear()
        // The dismissal event is built on a background dispatcher. It reads model and tracking
        // state from there.
        lifecycleScope.launch(Dispatchers.Default) {
            logSmartListDismissedEvent()
        }
        // The default close flag sends any remaining tracked items that the periodic batches held
        // back.
        logObservedList()
        trackingBus.unsubscribe()
        unSubscribeToEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player created by the VideoFactory.
        videoFactory.releaseAll()
        // Empties both adapters so they drop their widget data with the activity.
        clearAdapterData()
        compositeDisposable.clear()
    }

    private fun clearAdapterData() {
        bxgyOfferProgressAdapter.removeAllItems()
        productListWidgetsAdapter.removeAllItems()
    }

    /**
     * this will update the size of header
     */
    private fun setupHeaderDimensions() {
        productListViewClass.setupHeaderDimensions()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.rvProductList
        // Vertical, non-reversed list, as the scroll and visibility tracking expect.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = productListWidgetsAdapter
    }

    private fun setupBxgyOfferProgressRecyclerView() {
        binding.rvAddedEligibleItems.adapter = bxgyOfferProgressAdapter
    }

    override fun getCartAnalyticsData(): AnalyticsUtils.CartBottomSheetAnalyticsData {
        // The threshold is null until a response with delivery fee info has loaded. store_dzid is
        // merged into the shared analytics map.
        return AnalyticsUtils.CartBottomSheetAnalyticsData(
            pageId,
            source,
            viewModelProductList().productListResponse?.udfOfferInfo?.thresholdAmount,
            getCurrentAddress()?.areaId,
            getCurrentAddress()?.cityId,
            getAnalyticsData().addValueNullable(
                mapOf("store_dzid" to productListScreenData.dzid)
            )
        )
    }

    /**
     * initialise the toolbar
     */
    private fun initToolBar() {
        productListViewClass.setClickListeners()
    }

    private fun setupStatusBar() {
        productListViewClass.setupStatusBar()
    }

    override fun showHeader(header: ProductListHeader?) {
        // Hides the media text after showing the plain header, so the two header styles do not
        // overlap.
        productListViewClass.showHeader(header)
        productListViewClass.hideMediaHeaderText()
    }

    override fun showMediaHeader(header: ProductListHeader?) {
        // Media without text: the text is hidden first, then the media header is shown.
        productListViewClass.hideMediaHeaderText()
        productListViewClass.showMediaHeader(header)
    }

    override fun showMediaHeaderWithText(header: ProductListHeader?) {
        productListViewClass.showMediaHeader(header)
        productListViewClass.showMediaHeaderText(header)
    }

    override fun hideError() {
        // The holder exists only after showErrorSheet or showUnknownError has run. Otherwise the
        // call is recorded and the error containers are still hidden.
        if (::errorViewHolder.isInitialized) {
            errorViewHolder.showContent()
        } else {
            AppLogger.recordError("ProductListActivity - errorViewHolder not initialized")
        }
        binding.backButtonForErrors.setVisibility(false)
        binding.errorContainer.errorContextual.setVisibility(false)
        disableScrollListener = false
    }

    override fun hideHeader() {
        binding.ivProductListHeader.setVisibility(false)
        binding.tvHeaderTitle.setVisibility(false)
        binding.tvNewHeaderTitle.setVisibility(false)
        binding.tvNewHeaderSubtitle.setVisibility(false)
        binding.IvBrandIconImage.setVisibility(false)
    }

    override fun showLoading(direction: String?) {
        // For a null direction (the first load), the shimmer is shown and the collapse transition
        // is disabled. For any other direction only paging is paused.
        if (direction.isNull()) {
            val constraintLayout = binding.motionLayout
            constraintLayout?.getTransition(R.id.transition)?.setEnabled(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
        }
        disableScrollListener = true
    }

    override fun hideLoading() {
        binding.shimmerLayout.setVisibility(false)
        binding.shimmerLayout.stopShimmer()
        disableScrollListener = false
    }

    override fun showWidgets(widgets: List<@JvmSuppressWildcards HomeScreenWidget>) {
        disableScrollListener = false
        val constraintLayout = binding.motionLayout
        // Turns the header collapse transition back on, since loading and hideWidgets disable it.
        constraintLayout.getTransition(R.id.transition)?.setEnabled(true)
        if (binding.rvProductList.visibility != View.VISIBLE) {
            binding.rvProductList.setVisibility(true)
        }
        if (::outLineProvider.isInitialized) {
            binding.rvProductList.outlineProvider = outLineProvider
        } else {
            AppLogger.recordError("ProductListActivity - outLineProvider not initialized")
        }

        // Skips setData when the new list deep-equals the adapter's data, so repeated renders do
        // not rebind rows. currentList changes only when the data differs.
        if (productListWidgetsAdapter.dataSet.deepEqualTo(widgets)) {
            Timber.i(
                "RV - Not setting data in productList adapter since data is duplicate"
            )
        } else {
            currentList = widgets
            productListWidgetsAdapter.setData(widgets)
        }
    }

    override fun hideWidgets() {
        with(binding) {
            with(motionLayout) {
                // Resets the header to its expanded state before disabling the transition, so the
                // layout is not left collapsed.
                transitionToState(startState)
            }
            motionLayout?.getTransition(R.id.transition)?.setEnabled(false)
            rvProductList.setVisibility(false)
            productListWidgetsAdapter.removeAllItems()
        }
    }

    private fun updateRecyclerViewScrollPosition() {
        // Scrolls only when the target is outside the window from 3 up to but not including 8.
        // Targets 2 or 9 scroll and 5 does not. The target is placed 300 pixels from the start.
        viewModelProductList().getBxgyOfferProgressPositionToScrollTo()?.let { position ->
            val scrollPosition = position.toInt()
            if (scrollPosition >= position_ub || scrollPosition < position_lb) {
                val layoutManager = binding.rvAddedEligibleItems.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(
                    scrollPosition,
                    BXGY_PROGRESS_SCROLL_OFFSET
                )
            }
        }
    }

    override fun dismissTooltip() {

        val myAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val dismissTime: Long = 400
        val animationCurve = Ease.EASE_OUT_EXPO
        val curveInterpolator = EasingInterpolator(animationCurve)
        myAnim.interpolator = curveInterpolator
        // The fade runs 450 ms with an ease-out-expo curve. The dialog is dismissed after the same
        // 450 ms, so it disappears as the fade ends.
        myAnim.duration = dismissTime + 50
        maxCartItemPopupDialog.performGivenAnimation(myAnim)
        maxCartItemPopupDialog.dismissAfterDelay(dismissTime + 50)

    }

    override fun updateBxgyOfferProgressView() {

        // The divider is shown for every offer type, including ones that show no progress.
        binding.offerProgressDivider.setVisibleOrGone(true)
        when (viewModelProductList().offerDetails?.type) {
            OfferTypes.BXGY_OFFER -> {
                // Item thumbnails are shown only for the BUY_X_ITEMS variant of the offer. The
                // text progress is shown for either offer type.
                if (viewModelProductList().bxgyOfferInfo?.xType == "BUY_X_ITEMS") {
                    showOfferImageProgress()
                }
                showOfferTextProgress()
            }
            OfferTypes.STORE_CATEGORY_OFFER -> {
                showOfferTextProgress()
            }
            else -> Unit
        }

    }

    private fun showOfferTextProgress() {
        // Concatenates the five styled parts in order: x prefix, x text, x postfix, y text and y
        // postfix. Each part carries its own span. Nothing happens when the model has no
        // notification object.
        viewModelProductList().getBxgyOfferNotificationObj()?.let { obj ->
            with(SpannableStringBuilder()) {
                append(
                    spannedText(
                        obj.xPrefixTextObj?.text,
                        obj.xPrefixTextObj?.span,
                        this@ProductListActivity
                    )
                )
                append(
                    spannedText(
                        obj.xTextObj?.text,
                        obj.xTextObj?.span,
                        this@ProductListActivity
                    )
                )
                append(
                    spannedText(
                        obj.xPostfixTextObj?.text,
                        obj.xPostfixTextObj?.span,
                        this@ProductListActivity
                    )
                )
                append(
                    spannedText(
                        obj.yTextObj?.text,
                        obj.yTextObj?.span,
                        this@ProductListActivity
                    )
                )
                append(
                    spannedText(
                        obj.yPostfixTextObj?.text,
                        obj.yPostfixTextObj?.span,
                        this@ProductListActivity
                    )
                )

                // The label gets the trimmed text. It is hidden when the builder is empty.
                binding.atvOfferProgressLabel.text = this.trim()
                binding.atvOfferProgressLabel.setVisibleOrGone(this.length > 0)

            }
        }
    }

    private fun showOfferImageProgress() {
        binding.rvAddedEligibleItems.setVisibleOrGone(true)
        // The model list is refreshed before it is read, so the adapter gets the current eligible
        // items.
        viewModelProductList().updateBxgyOfferProgressItemsList()
        // Unchecked cast of the model's list to widget type for the adapter.
        bxgyOfferProgressAdapter.setData(viewModelProductList().addedBxgyItemsList as List<HomeScreenWidget>)
        updateRecyclerViewScrollPosition()
    }

    private fun subscribeToEvent() {
        // Lets the two @Subscribe methods receive cart events while resumed.
        EventBus.getDefault().register(this)
    }

    private fun unSubscribeToEvent() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * helper method to fetch [ProductListRequest]
     */

    private fun getProductListRequest(
        firstCall: Boolean,
        lastPageIdentifier: String? = null
    ): ProductListRequest {
        // toMutableList copies the shared supported-types list, so appending SPONSORED_SKU does
        // not change SUPPORTED_WIDGET_TYPES.
        val widgets = SUPPORTED_WIDGET_TYPES.toMutableList()
        widgets.add(SPONSORED_SKU)
        // Every request is built from the launch context and location. The session id is read
        // again each call.
        return ProductListRequest(
            productListScreenData.context,
            productListScreenData.location,
            null,
            widgets,
            lastPageIdentifier,
            firstCall,
            ChatApplication.getSessionId(),
            null
        )
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // Actions are matched in order and each branch returns. Only the combo-add branch falls
        // through, and any unmatched action is ignored.
        if (action is AddSkuAction) {
            // The add action is tagged with the loaded store's name, or an empty string before the
            // first page.
            val storeName = viewModelProductList().productListResponse?.storeInfo?.storeName ?: ""
            postEvent(
                ProductClickEvent(
                    action.withStoreName(storeName),
                    resetAction
                )
            )
            // Adding logs an offer state change with isStateReset false. Removing logs it with
            // true.
            logBxgyStateChange(false, action.sku.latestVariant?.variantId)
            return
        }
        if (action is RemoveSkuAction) {
            postEvent(AddOrRemoveClickEvent(action))
            logBxgyStateChange(true, action.sku.latestVariant?.variantId)
            return
        }
        if (action is SkuCustomizationAction) {
            postEvent(ProductClickEvent(action, resetAction))
            return
        }

        if (action is SkuDetailsAction) {
            postEvent(OpenSkuDetailsEvent(action))
            return
        }

        if (action is ComboDismissAction) {
            // Dismissing the combo sheet first restores the delivery fee popup on the main layout
            // from the loaded response.
            this.viewModelProductList().productListResponse?.udfOfferInfo?.let { initUDF(it) }
            postEvent(
                ComboDismissEvent(false)
                )
            return
        }

        if (action is ComboDetailAction) {
            postEvent(
                ComboDetailEvent(action)
            )
            return
        }

        if(action is AddComboAction){
            // Passes the model's current cart lines with the combo action. They may be null before
            // the cart loads.
            postEvent(AddComboEvent((viewModel.model as ProductListModel).currentCartItems, action, resetAction))
        }
    }

    private fun logBxgyStateChange(isStateReset: Boolean, variantId: String?) {
        val offerDetails =  this.viewModelProductList().offerDetails
        // Only the store category offer reports state changes. Other offer types log nothing.
        when (offerDetails?.type) {
            OfferTypes.STORE_CATEGORY_OFFER -> {
                logAnalytics(
                    AnalyticsEvent.BXGY_STATE_CHANGE.value,
                    viewModelProductList().getCatCouponsMetaData(
                        variantId,
                        isStateReset
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Can be reached from the tracking callback and from onPause. Synchronization keeps the read
     * and update of logStartIndex from interleaving.
     */
    @Synchronized
    private fun logObservedList(showCloseEvent: Boolean = true) {
        // When isWithinLimit holds for the current size and offset, nothing is sent and the offset
        // stays.
        if (AnalyticsUtils.isWithinLimit(trackedItems.size, logStartIndex, showCloseEvent)) {
            return
        }

        val commonMeta = listOf(
            "store_dzid" to this.viewModelProductList().screenData.dzid,
            "page_type" to "productlist",
            "page_type_name" to this.viewModelProductList().screenData.subTag,
            "source_page" to this.viewModelProductList().screenData.source,
            "landing_page" to pageId
        ).putKeys()
        // Sends tracked items from logStartIndex onward with page-level meta. Then pickOffset
        // decides where the next send starts.
        AnalyticsUtils.sendItemsInBatches(
            logStartIndex,
            trackedItems,
            commonMeta,
            getAnalyticsData(),
            showCloseEvent
        )
        logStartIndex = AnalyticsUtils.pickOffset(trackedItems.size, logStartIndex, showCloseEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: CartItemList) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(analyticsEvent: CartAnalyticsEvent) {
        // Cart analytics from the bottom pricing flow arrive on the main thread and are logged as
        // a view-cart click.
        logViewCartClicked(analyticsEvent)
    }

    private fun logViewCartClicked(data: CartAnalyticsEvent) {
        val skuDzids = data.cartItems.getCartVariantIds()
        val analyticsData = getAnalyticsData()
        val cartType = data.cartType.value
        // Sums amounts and counts with missing values as 0. A null cart gives the string "null".
        val cartQty = viewModelProductList().currentCartItems?.sumOf { it.amount ?: 0 }.toString()
        val cartQtyCount = viewModelProductList().currentCartItems?.sumOf { it.count ?: 0 }.toString()
        val savingsAmount = (viewModelProductList().currentCartItems).getOfferAmount().toString()
        // Expects getCartVariantIds to return at least three entries, read by position.
        val inventory = skuDzids[0]
        val inventoryType = skuDzids[1]
        val numberOFVariants = skuDzids[2]
        val cartItemQtyVariants = viewModelProductList().currentCartItems.getItemExtraDataForCart(false)
        // Only lines whose product has a latestVariant count toward the out-of-stock variant
        // total.
        val combinedVariants = viewModelProductList().currentCartItems?.mapNotNull { cartItem ->
            cartItem.product?.latestVariant
        } ?: emptyList()
        val totalOOS = combinedVariants.getTotalVariantOOS().toString()

        val priceInfo = viewModelProductList().currentCartItems.getItemExtraDataForCart(true)
        val cartQtyOOS = viewModelProductList().currentCartItems.getTotalItemInCartOOS()
        val udfThreshold = viewModelProductList().productListResponse?.udfOfferInfo?.thresholdAmount
        val cartEventData = SkuAnalytics.CartEventData(
            offer_savings = savingsAmount,
            inventory_id = inventory,
            inventory_type = inventoryType,
            number_of_variants = numberOFVariants,
            total_variants_oos = totalOOS,
            number_of_skus = cartQtyCount,
            number_of_items = cartQty,
            price_info = cartItemQtyVariants,
            price_info_oos = priceInfo,
            cartQty_OOS = cartQtyOOS,
            udf_threshold = udfThreshold
        )
        Analytics.logViewCartClicked(
            data.getCartDzid(),
            storeType = "sku",
            source = source,
            meta = analyticsData,
            pagename = pageId,
            cart_type = cartType,
            cityId = getCurrentAddress()?.cityId.toString(),
            areaId = getCurrentAddress()?.areaId.toString(),
            screenName = data.screenName,
            cartEventData = cartEventData
        )
    }

    /**
     * available ui events
     */

    override fun openSkuDetailsPage(
        productItem: ProductItem,
        itemGroup: Int,
        itemPosition: Int,
        analyticsExtraData: Map<String, String>?
    ) {
        val storeContext = viewModelProductList().productListResponse?.context
        val storeDzid = productItem.dzid
        // Opening details needs both the response context and the item's dzid. Without either it
        // logs a warning and does nothing.
        if (storeContext == null || storeDzid == null) {
            AppLogger.recordWarning("Trying to open PDP when store context is null in ProductListActivity")
            return
        }

        // Marks the item with the list name so the details screen can attribute it. This changes
        // the shared ProductItem in place.
        productItem.currentWidgetName = getSmartListPageName()

        // The details screen's source is this page's id. Coordinates are passed as strings from
        // the launch location.
        val screenData = ProductDetailsScreenData.from(
            skuID = productItem.skuId,
            dzId = storeDzid,
            context = storeContext,
            variantID = productItem.latestVariant?.variantId,
            taskSession = viewModelProductList().screenData.taskSession,
            source = pageId,
            location = Location(
                viewModelProductList().screenData.location.latitude.toString(),
                viewModelProductList().screenData.location.longitude.toString()
            ),
            subtag = viewModelProductList().flowSubtag,
            fromCheckout = false,
            product = productItem,
            itemPosition = itemPosition,
            analyticsEventMeta = listOf(
                "store_icon_id" to viewModelProductList().productListResponse?.eventMeta?.get("store_icon_id")
            ).putKeys(),
        )
        ProductDetailsActivity.startActivity(this, screenData = screenData)
    }

    override fun removeCartItem(productItem: ProductItem){
        // The item must have a dzid and a title, or these assertions throw before the sheet opens.
        val skuDzid = productItem.dzid!!
        val skuId = productItem.skuId
        val skuName = productItem.title!!
        // A missing count is treated as 1 in both sums. Example: a line with unitWeight 250 and
        // count 2 adds 500 to the weight.
        val cartQty = viewModelProductList().currentCartItems?.sumBy { it.count ?: 1 } ?: 0
        val cartWeight = viewModelProductList().currentCartItems?.sumBy { ((it.variants?.get(0)?.unitWeight ?: 0) * (it.count ?: 1))} ?: 0
        val taskSession = productListScreenData.taskSession
        val source = productListScreenData.source
        // On dismissal the cart is fetched again and the delivery fee popup is rebuilt on the main
        // layout.
        val onOrderCallback: (String?, String?) -> Unit = { response: String?, errorMessage: String? ->
            postEvent(FetchCartItemsEvent())
            this.viewModelProductList().productListResponse?.udfOfferInfo?.let { initUDF(it) }
        }
        // On automatic dismissal after a cart update, the product is also removed from the model
        // through RemoveProductEvent.
        val onCartUpdateCallback: (String?, String?) -> Unit = { response: String?, errorMessage: String? ->
            postEvent(FetchCartItemsEvent())
            postEvent(RemoveProductEvent(productItem))

            this.viewModelProductList().productListResponse?.udfOfferInfo?.let { initUDF(it) }
        }
        bottomSheetDialog = UdfCartBottomSheet(
            this,
            this,
            skuDzid,
            skuId,
            skuName,
            cartQty,
            cartWeight,
            taskSession,
            source,
            "",
            dismissFunction = onOrderCallback,
            autoDismissFunction = onCartUpdateCallback,
            cartContext = this.viewModelProductList().formAndFetchCartContextForCurrentStore(null)
        )
        bottomSheetDialog!!.show()

        this.viewModelProductList().productListResponse?.udfOfferInfo?.let {
            // While the sheet is open, the popup moves from the main layout into the sheet.
            initUdfOnRemoveBottomSheet(it)
        }

    }

    private fun initUdfOnRemoveBottomSheet(discount: UDFDiscount) {
        binding.udfPopUpLayoutProductList.root.setVisibility(false)
        bottomSheetDialog?.showUdfPopup(discount, productListScreenData.dzid, this, this)
    }

    override fun openCustomization(pi: ProductItem, item: CartItem?, resetAction: () -> Unit, position: Int)  {
        // Marks the item with the list name before opening customization.
        pi.currentWidgetName = getSmartListPageName()
        AddonsActivity.start(
            this,
            AddonsActivity.Screen(
                productListScreenData.taskSession,
                pi,
                null,
                productListScreenData.source,
                pageId,
                null,
                false,
                "productlist",
                this.viewModelProductList().formAndFetchCartContextForCurrentStore(null)
            ),
            AddonsActivity.UdfSnackbarData(
                this.viewModelProductList().productListResponse?.udfOfferInfo,
                productListScreenData.dzid,
                this,
                this
            ),
            RevampSnackbarData(
                presenterRevampSnackBarInfo,
                productListScreenData.dzid,
                this,
                this.globalCartDatabaseWrapper
            )
        )
    }

    private fun getSmartListPageName(): String? {
        // A non-empty category_list_tag wins. Otherwise the header title is used, and a missing
        // title gives the string "null".
        return productListScreenData.analyticsEventMeta?.get("category_list_tag").takeIf { it.isNotNullAndNotEmpty() }
            ?: viewModelProductList().productListResponse?.header?.title?.text.toString()
    }

    override fun repeatLastCustomization(
        productItem: ProductItem,
        cartItem: CartItem,
        position: Int
    ) {
        // Tags the item with the list name before the sheet opens.
        productItem.currentWidgetName = getSmartListPageName()

            // The sheet forwards cart updates straight into the loop through postEvent.
            SkuCartBottomSheet(
                this,
                productListScreenData.taskSession,
                cartItem,
                productItem,
                false,
                productListScreenData.source,
                pageId,
                SkuCartBottomSheet.CartUpdateListener(this::postEvent),
                false,
                null,
                this.viewModelProductList().formAndFetchCartContextForCurrentStore(null)
            ).show()

    }

    override fun showMaxCartToolTip(text: String, textColor: String, maxCount: Int, bgColor: String?, img: String?, resetAction: () -> Unit) {
        // Resets the caller's control first, then vibrates, then shows the limit message in one
        // place.
        resetAction()
        if (!::vibratorService.isInitialized) vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        vibratorService.vibrateCompat()
        // With the combo sheet open, the message goes into the combo layout, or nowhere if its
        // binding is null. Otherwise the revamped snackbar is used when the flag is on and it is
        // initialized, and the main delivery fee popup is used as the last choice.
        if (viewModelProductList().comboBottomSheetShown) {
            comboBottomsheetLayoutBinding?.let {
                udfPopupLayoutManager.init(it.udfPopUpLayoutCombo, text, textColor, bgColor, img, this)
            }
        } else if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
            && viewModelProductList().isRevampSnackbarInitialized
        ) {
            binding.revampSnackbarLayout.initGenericSnackbar(
                this,
                UISnackbarTextData(
                    parseColorSafe(textColor, "#FFFFFF"),
                    text,
                    parseColorSafe(bgColor, "#EF702E")
                ),
                UIIconData(R.drawable.ic_warning_tojuv, img),
                RevampedSnackbarLayout.SnackbarType.MAX_ITEMS
            )
        } else udfPopupLayoutManager.init(binding.udfPopUpLayoutProductList, text, textColor, bgColor, img, this)
    }

    override fun showComboBottomSheet(productItem: ProductItem) {
    }

    override fun dismissComboBottomSheet() {
        // Does nothing when no combo binding is held.
        comboBottomsheetLayoutBinding?.root?.dismissBottomSheet()
    }
    //endregion

    companion object {
        /**
         * Pixel offset used in updateRecyclerViewScrollPosition.
         */
        private const val BXGY_PROGRESS_SCROLL_OFFSET = 300
        /**
         * The intent key that both start methods write and productListScreenData reads.
         */
        private const val EXTRA_SCREEN_DATA = "PRODUCT_LIST_SCREEN_DATA"
        private const val PAGE_TYPE ="productlist"
        private const val VIDEO_SIZE = 4
        /**
         * Lower bound, inclusive, of the positions that need no scroll in
         * updateRecyclerViewScrollPosition.
         */
        private const val position_lb = 3
        /**
         * Upper bound, exclusive, of that same window.
         */
        private const val position_ub = 8
        private const val WIDGET_RANK_VERTICAL = "-1"
        private const val SPONSORED_SKU = "SPONSORED_SKU"
        private const val ONE = 1
        private const val TWO = 2
        const val TAG = "ProductListActivity"

        /**
         * api params
         * @param context     where you want to start activity
         * @param screenData with source,location and [TaskSession]
         */
        fun startActivity(
            context: Context,
            screenData: ProductListScreenData,
        ) {
            // Hides the keyboard on whatever activity is current before launching.
            ChatApplication.getCurrentActivity()?.let { UiUtils.hideKeyboard(it) }

            val intent =
                Intent(context, ProductListActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun startActivityForResult(
            context: Activity,
            screenData: ProductListScreenData,
            requestCode: Int
        ) {
            // Same launch as startActivity, but the caller receives a result, which onBackPressed
            // sets when shouldSetResult is on.
            ChatApplication.getCurrentActivity()?.let { UiUtils.hideKeyboard(it) }

            val intent =
                Intent(context, ProductListActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this one request and result code pair, confirms that the cart was cleared. The
        // revamped snackbar is used when the flag is on and it is initialized, otherwise the older
        // snackbar on the pricing fragment.
        if (resultCode == 334 && requestCode == 333) {
            if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
                && viewModelProductList().isRevampSnackbarInitialized) {
                val textColor = ContextCompat.getColor(this, `in`.dortarix.hypersdk.R.color.white)
                val backgroundColor = ContextCompat.getColor(this, R.color.calteria_green)
                val text = resources?.getString(R.string.clear_cart_successful)
                binding.revampSnackbarLayout.initGenericSnackbar(
                    this,
                    UISnackbarTextData(textColor, text, backgroundColor),
                    UIIconData(R.drawable.ic_clear_cart_tick, null),
                    RevampedSnackbarLayout.SnackbarType.CLEAR_CART
                )
            } else {
                showClearCartSnackBar(binding.bottomPricingFragment)
            }
        }
    }

    private fun setResultForCartModification() {
        // A non-empty cart returns RESULT_OK with the CART_MODIFIED flag. A null or empty cart
        // returns result code 19 with no data.
        if (viewModelProductList().currentCartItems.isNotNullAndNotEmpty()) {
            val data = Intent()
            data.putExtra("CART_MODIFIED", viewModelProductList().isCartModified)
            setResult(RESULT_OK, data)
        } else {
            setResult(19)
        }
    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity. The
        // closed-store error button also goes through this method.
        if (productListScreenData.shouldSetResult) {
            setResultForCartModification()
        }
        super.onBackPressed()
    }
}

/*
 * Hosts a Mobius loop for a server-built page. Clicks, lifecycle calls and view callbacks become
 * events through postEvent. CustomPageLogic turns each event into a new model and effects. The
 * effect handler runs those effects against the cart database, the global cart wrapper and the
 * page repository. render passes every model to CustomPageRenderer, which drives
 * CustomPageViewClass, and that class calls back into the activity through CustomPageViewCallback
 * and CustomPageNavigator to fill the adapter, show errors, log analytics and open other screens.
 * Paging runs through CustomPagePaginationListener, which reads the live model and two activity
 * fields. Dependencies come from a Dagger component that reads screenData, so the intent extra
 * must be present by the time setup runs.
 */
package `in`.calteria.customPage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.UdfCartBottomSheet
import app.feedback.action.ScreenAction
import app.haptics.vibrateCompat
import app.product2.CartItemsRepo
import cart.AddOrRemoveClickEvent
import cart.ClearCartData
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import cart.OpenSkuDetailsEvent
import cart.ProductClickEvent
import cart.RemoveProductEvent
import com.calteria.activities.ChatApplication
import com.calteria.activities.GlobalSearchActivity
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.AddonsActivity
import com.calteria.user.R
import com.calteria.user.databinding.ActivityCustomPageBinding
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import home.recycling.FilteredViewPool
import home.viewholders.WidgetViewHolderFactory
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.customPage.analytics.CustomPageAnalytics
import `in`.calteria.customPage.data.CustomPageScreenData
import `in`.calteria.customPage.di.CustomPageComponent
import `in`.calteria.customPage.di.CustomPageModule
import `in`.calteria.customPage.di.DaggerCustomPageComponent
import `in`.calteria.customPage.mobius.CustomPageEffect
import `in`.calteria.customPage.mobius.CustomPageEffectHandler
import `in`.calteria.customPage.mobius.CustomPageEvent
import `in`.calteria.customPage.mobius.CustomPageInitLogic
import `in`.calteria.customPage.mobius.CustomPageLogic
import `in`.calteria.customPage.mobius.CustomPageModel
import `in`.calteria.customPage.mobius.CustomPageNetworkIdleEvent
import `in`.calteria.customPage.mobius.CustomPageRetryApiEvent
import `in`.calteria.customPage.pagination.CustomPagePaginationListener
import `in`.calteria.customPage.pagination.PaginationListener
import `in`.calteria.customPage.pagination.PaginationModelInterface
import `in`.calteria.customPage.repo.CustomPageRepository
import `in`.calteria.customPage.view.CustomPageNavigator
import `in`.calteria.customPage.view.CustomPageRenderer
import `in`.calteria.customPage.view.CustomPageViewCallback
import `in`.calteria.customPage.view.CustomPageViewClass
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.RetryAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.data.Location
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import json.adapters.WidgetModel
import logging.AppLogger
import widget.AnalyticsMeta
import widget.TrackingEvent
import widget.WidgetCallback
import java.util.UUID
import javax.inject.Inject

/**
 * A page laid out by the server: a collapsing media header over a paged list of widgets. The
 * Mobius loop (CustomPageLogic) fetches the pages; CustomPageViewClass draws the header and list.
 */
class CustomPageActivity :
    BaseMobiusVVMActivity<CustomPageModel, CustomPageEvent, CustomPageEffect, Any>(),
    CustomPageViewCallback, CustomPageNavigator, WidgetCallback, UDFEvents,
    DismissCartLimitReachedTooltip, PaginationListener {

    /**
     * Injected in setup. It performs every HomeScreenAction from onItemClicked except RetryAction,
     * which is handled locally.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Passed to the effect handler, and to the revamp snackbar in initSnackbar.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Used only as an argument to the effect handler.
     */
    @Inject
    lateinit var customPageRepository: CustomPageRepository

    /**
     * One manager serves both the max-cart tooltip and the delivery-fee widget. Both draw into
     * binding.udfPopUpLayoutCustomPage, so whichever init call runs last sets what that layout
     * shows.
     */
    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * Set in setupViewBinding. onCreate reads binding.recyclerView after super.onCreate returns,
     * so the binding must exist by then.
     */
    override lateinit var binding: ActivityCustomPageBinding

    /**
     * Created by showUnknownError. showErrorContent does nothing while it is still null, which is
     * the case before any error has been shown.
     */
    override var errorViewHolder: ContextualErrorViewHolder? = null

    /**
     * Holds only the latest sheet from removeCartItem; each call replaces it.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null

    /**
     * Fetched on the first max-cart tooltip, guarded by isInitialized, so a page that never hits
     * the cart limit never looks up the service.
     */
    private lateinit var vibratorService: Vibrator

    /**
     * While true, the pagination listener's load check fails even when the model reports
     * canLoadNext, so no further page is requested. The view layer sets it through
     * setDisableScrollListener.
     */
    private var disableScrollListener = false

    /**
     * Written and read back only by the pagination listener through the lambdas in onCreate. It is
     * -1 until the listener reports a position.
     */
    private var lastItemReached = -1

    /**
     * One session id per opened page, sent with every page request of it.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Disposed in onDestroy. The same instance goes to GlobalCartDatabaseWrapperModule, so
     * subscriptions made there end with this activity.
     */
    private val compositeDisposable by fastLazy { CompositeDisposable() }

    /**
     * Created only when dismissTooltip first needs it.
     */
    private val maxCartItemPopupDialog by fastLazy { PopupDialog(this) }

    /**
     * Fed by the pagination listener. observable() hands every widget this one stream, whatever
     * model it asks for.
     */
    private val analyticsMetaPublishSubject = PublishSubject.create<AnalyticsMeta>()

    /**
     * Resolved once, on first use. If the extra is missing or has another type, the activity
     * throws, so it can only be opened through startActivity below.
     */
    private val screenData: CustomPageScreenData by fastLazy {
        // On API 33 and later the class-typed getParcelableExtra is used. Older versions use the
        // untyped call with a safe cast, so a wrong type becomes null rather than a cast failure.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, CustomPageScreenData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN_DATA) as? CustomPageScreenData
        }
        data ?: throw RuntimeException("$TAG screenData is null")
    }

    private val viewClass by fastLazy { CustomPageViewClass(this) }

    private val renderer by fastLazy { CustomPageRenderer(viewClass) }

    /**
     * Every view holder the factory creates reports its clicks and analytics to this activity as
     * its WidgetCallback.
     */
    private val rvAdapter by fastLazy {
        HomeAdapter<BaseCalteriaWidget>(widgetCallback = this, factory = WidgetViewHolderFactory())
    }

    /**
     * Built on the first inject call without synchronisation. It reads pageId, screenData.funnelId
     * and the task session's selected address, so the screen data must be parsable before
     * injection.
     */
    private val customPageComponent: CustomPageComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerCustomPageComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .customPageModule(CustomPageModule(this))
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId = pageId,
                    activity = this,
                    funnelId = screenData.funnelId,
                    selectedAddresses = screenData.taskSession.selectedAddress
                )
            )
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    context = this,
                    compositeDisposable = compositeDisposable
                )
            )
            .build()
    }

    /**
     * Always PAGE_ID, the same value as pageName. It is sent as source or landing page by
     * navigation and analytics calls.
     */
    val pageId: String = PAGE_ID

    /**
     * Set in parseExtras from screenData.source. Any read before that throws
     * UninitializedPropertyAccessException, and every analytics call reads it.
     */
    lateinit var source: String

    override val pageName: String get() = PAGE_ID

    override val lifeCycle: Lifecycle get() = lifecycle

    /**
     * Tied to the activity lifecycle. mediaFactory and videoFactory() both return this single
     * instance, so the header and the widgets share it.
     */
    private val pageVideoFactory by fastLazy { VideoFactory(VIDEO_SIZE, this, lifecycle) }

    override val mediaFactory: VideoFactory get() = pageVideoFactory

    override fun setup() {
        customPageComponent.inject(this)
    }

    override fun setupViewBinding() {
        binding = ActivityCustomPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun parseExtras() {
        source = screenData.source
    }

    /**
     * Load timing is cleared and started before super.onCreate, so the measured load includes
     * base-class setup. logLmp or logErrorLmp ends it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CustomPageAnalytics.clearDataSet()
        CustomPageAnalytics.triggerLoadStart()
        super.onCreate(savedInstanceState)
        viewClass.setupHeaderDimensions()
        viewClass.setupRecyclerView(rvAdapter, FilteredViewPool(TAG))
        // Each lambda reads live state at call time: the current model, the combined disable-flag
        // and canLoadNext check, postEvent, and the writer and reader of lastItemReached.
        viewClass.setupRecyclerViewScrollListener(
            CustomPagePaginationListener.newInstance(
                analyticsMetaPublishSubject,
                { viewModel.model },
                { !disableScrollListener && viewModel.model.canLoadNext },
                { postEvent(it) },
                { lastItemReached = it },
                this,
                { lastItemReached },
                binding.recyclerView
            )
        )
    }

    /**
     * Sent on every resume, including the first, so cart items are read again after returning from
     * any screen opened from this page.
     */
    override fun onResume() {
        super.onResume()
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
    }

    /**
     * Cart-database subscriptions are cut before the base class tears down.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    // region Mobius

    override fun initialModel(): CustomPageModel = CustomPageModel.initialModel(screenData)

    /**
     * The first request carries sessionId, the same one getRequestExtra adds to later pages.
     */
    override fun init(): Init<CustomPageModel, CustomPageEffect> =
        CustomPageInitLogic(CustomPageModel.getFirstPageRequest(screenData, sessionId))

    override fun update(): Update<CustomPageModel, CustomPageEvent, CustomPageEffect> =
        CustomPageLogic(ConfigPreferences, FeatureFlagProvider.featureFlagClient)

    /**
     * Cart items come from a Room-backed repo built on each call of this method, while the other
     * collaborators are the injected or shared ones.
     */
    override fun effectHandler(output: Consumer<Any>): ObservableTransformer<CustomPageEffect, CustomPageEvent> =
        CustomPageEffectHandler.createEffectHandler(
            this,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
            globalCartDatabaseWrapper,
            DefaultSchedulersProvider,
            customPageRepository
        )

    override fun render(model: CustomPageModel) {
        renderer.render(model)
    }

    // endregion

    // region CustomPageViewCallback

    override val context: Context get() = this

    override val activity: Activity get() = this

    /**
     * Called from the view layer; it gates the pagination listener.
     */
    override fun setDisableScrollListener(result: Boolean) {
        disableScrollListener = result
    }

    /**
     * Network and session failures both end in the same full-screen error.
     */
    override fun showNetworkError(cause: Throwable?) {
        showUnknownError(cause)
    }

    override fun checkSessionError(it: Throwable?) {
        showUnknownError(it)
    }

    /**
     * Attaches the error view between R.id.headerView and R.id.error under the content root. When
     * the throwable or its message is null, "error_message_not_found" is logged as the underlying
     * error.
     */
    private fun showUnknownError(e: Throwable?) {
        val rootView: ViewGroup = findViewById(android.R.id.content)
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            rootView,
            R.id.headerView,
            R.id.error,
            AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = CUSTOM_PAGE_API,
                underlyingError = e?.message ?: "error_message_not_found",
                errorPresentationType = ErrorPresentationType.FULLSCREEN.toString(),
                source = source,
                landingPage = pageId
            )
        ) {
            // Retry from the error view takes the same path as a RetryAction widget click.
            retryNetworkCall()
        }
        errorViewHolder?.showError()
    }

    private fun retryNetworkCall() {
        // Replays the last request the model recorded. If none exists yet, it rebuilds the
        // first-page request with the same sessionId, so a failure on the first load retries page
        // one.
        val request = viewModel.model.lastRequest ?: CustomPageModel.getFirstPageRequest(screenData, sessionId)
        postEvent(CustomPageRetryApiEvent(request))
    }

    override fun showErrorContent() {
        errorViewHolder?.showContent()
    }

    /**
     * Clearing and removing all items both replace the adapter data with an empty list.
     */
    override fun clearAdapterData() {
        rvAdapter.setData(emptyList())
    }

    override fun removeAllItemFromAdapter() {
        rvAdapter.setData(emptyList())
    }

    override fun setDataToAdapter(data: List<HomeScreenWidget>) {
        rvAdapter.setData(data)
    }

    /**
     * Ends the load timer and logs cp_load with whatever triggerLoadAnalytics and the loop have
     * added.
     */
    override fun logLmp() {
        CustomPageAnalytics.triggerLoadEnd()
        logAnalytics(CP_LOAD_EVENT, CustomPageAnalytics.getLoadEvent())
    }

    /**
     * Same as logLmp, but status=error is added to the load data before logging.
     */
    override fun logErrorLmp() {
        CustomPageAnalytics.triggerLoadEnd()
        CustomPageAnalytics.addtoCpLoadEvent("status", "error")
        logAnalytics(CP_LOAD_EVENT, CustomPageAnalytics.getLoadEvent())
    }

    /**
     * The search screen gets this page's task session and location as strings. It shows no recent
     * searches, and the category falls back to an empty string when the tag is null.
     */
    override fun openGlobalSearchActivity() {
        val searchScreenData = GlobalSearchFragmentScreenData(
            taskSession = screenData.taskSession,
            source = pageId,
            skuMetaString = null,
            showBackArrowButton = true,
            location = Location(
                screenData.location.latitude.toString(),
                screenData.location.longitude.toString()
            ),
            city = screenData.taskSession.selectedAddress.cityId,
            subTag = screenData.subTag,
            numberOfRecentSearchItems = 0,
            category = screenData.tag ?: "",
            context = screenData.storeScreenContext,
            sourcePage = pageId
        )
        GlobalSearchActivity.start(this, searchScreenData)
    }

    override fun triggerErrorAnaytics(it: Throwable?) {
        logAnalytics(
            "custom_page_error",
            mapOf("error_message" to (it?.message ?: "error_message_not_found"))
        )
    }

    override fun setNetworkStateIdle() {
        postEvent(CustomPageNetworkIdleEvent.INSTANCE)
    }

    /**
     * These fields only reach cp_load if this runs before logLmp or logErrorLmp.
     */
    override fun triggerLoadAnalytics() {
        CustomPageAnalytics.addtoCpLoadEvent("page_type", screenData.type)
        CustomPageAnalytics.addtoCpLoadEvent("reference_id", screenData.referenceId)
    }

    /**
     * Returns the same factory as mediaFactory.
     */
    override fun videoFactory(): VideoFactory = pageVideoFactory

    override fun logMediaAnalyticsEvent(event: String, attribute: Map<String, String>?) {
        logAnalytics(event, attribute)
    }

    // endregion

    // region WidgetCallback

    override fun onItemClicked(action: HomeScreenAction) {
        // A retry widget re-sends the page request itself instead of going through
        // actionPerformer.
        if (action is RetryAction) {
            retryNetworkCall()
            return
        }
        actionPerformer.perform(action)
    }

    /**
     * Cart and combo actions become loop events. Add, customization and add-combo events also
     * carry resetAction. An action of any type not listed matches no branch and is ignored.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        when (action) {
            is AddSkuAction -> postEvent(ProductClickEvent(action, resetAction))
            is RemoveSkuAction -> postEvent(AddOrRemoveClickEvent(action))
            is SkuCustomizationAction -> postEvent(ProductClickEvent(action, resetAction))
            is SkuDetailsAction -> postEvent(OpenSkuDetailsEvent(action))
            is ComboDismissAction -> {
                // When the last response has delivery-fee offer info, the popup is rebuilt from it
                // before the combo dismiss event is posted.
                viewModel.model.response?.udfOfferInfo?.let { initUDF(it) }
                postEvent(ComboDismissEvent(false))
            }
            is ComboDetailAction -> postEvent(ComboDetailEvent(action))
            is AddComboAction -> postEvent(AddComboEvent(viewModel.model.currentCartItems, action, resetAction))
        }
    }

    override fun observable(model: WidgetModel): Observable<TrackingEvent> =
        analyticsMetaPublishSubject.map { it as TrackingEvent }

    /**
     * Null values are dropped before posting. For example, {"a" to "1", "b" to null} is sent as
     * {"a" to "1"}, and a null map stays null.
     */
    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        postEvent(
            AnalyticsEvent(
                eventName,
                map?.filterValues { it != null }?.mapValues { it.value!! },
                source,
                pageId
            )
        )
    }

    // endregion

    // region CustomPageNavigator

    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        sourceName: String?,
        pageName: String?,
        screenAction: ScreenAction,
        onMerged: () -> Unit
    ) {
        // The message compares the BUY cart type with the conflicting cartType and names this
        // page's store when the model has one.
        val message = GlobalCartBottomSheetError.getMessage(
            CartType.BUY.value,
            cartType.value,
            sourceName,
            viewModel.model.storeInfo?.storeName
        )
        val serverError = ServerErrorResponse.ServerError(
            type = "CLEAR_CART",
            title = "Clear cart?",
            subtitle = message,
            imageUrl = null
        )
        val analyticsExtras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            errorSourceApi = "",
            errorMessage = message,
            underlyingError = serverError.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source,
            landingPage = pageId
        )
        // "Clear cart" posts ClearCartData with the original screenAction so the loop can act on
        // it. "Cancel" and the trailing callback both run onMerged.
        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton("Clear cart") {
                postEvent(ClearCartData(screenAction))
            },
            ActionButton("Cancel") {
                onMerged()
            },
            R.drawable.ic_g1_error_back_arrow,
            true,
            analyticsExtras,
            {
                onMerged()
            }
        )
    }

    override fun openSkuDetailsPage(
        productItem: ProductItem,
        gridPosition: Int,
        section: Int,
        recommendation: Map<String, String>?
    ) {
        // Opening details needs both the store context from the last response and the product's
        // dzid. Without either, a warning is recorded and nothing opens.
        val storeContext = viewModel.model.response?.context
        val storeDzid = productItem.dzid
        if (storeContext == null || storeDzid == null) {
            AppLogger.recordWarning("Trying to open PDP when store context is null in CustomPageActivity")
            return
        }
        val detailsScreenData = ProductDetailsScreenData.from(
            skuID = productItem.skuId,
            dzId = storeDzid,
            context = storeContext,
            variantID = productItem.latestVariant?.variantId,
            taskSession = screenData.taskSession,
            source = pageId,
            location = Location(
                screenData.location.latitude.toString(),
                screenData.location.longitude.toString()
            ),
            subtag = viewModel.model.flowSubtag,
            fromCheckout = false,
            product = productItem,
            itemPosition = section,
            analyticsEventMeta = recommendation,
        )
        ProductDetailsActivity.startActivity(this, screenData = detailsScreenData)
    }

    /**
     * Combo sheets are not shown from this page; both combo hooks are empty.
     */
    override fun showComboBottomSheet(productItem: ProductItem) {
    }

    override fun dismissComboBottomSheet() {
    }

    /**
     * Quantity and weight are summed over current cart items. A null count counts as 1, and weight
     * uses the first variant's unitWeight (0 if absent) times the count. For example, counts 2 and
     * null with weights 250 and 100 give quantity 3 and weight 600. Without cart items, both are
     * 0.
     */
    override fun removeCartItem(productItem: ProductItem) {
        val model = viewModel.model
        val cartQty = model.currentCartItems?.sumOf { it.count ?: 1 } ?: 0
        val cartWeight = model.currentCartItems?.sumOf { ((it.variants?.get(0)?.unitWeight ?: 0) * (it.count ?: 1)) } ?: 0
        // A manual dismiss only refetches the cart. An auto dismiss also posts RemoveProductEvent
        // for the product.
        val onCartChanged: (String?, String?) -> Unit = { _: String?, _: String? ->
            postEvent(FetchCartItemsEvent())
        }
        // productItem.dzid and title are force-unwrapped, so a product missing either throws here.
        bottomSheetDialog = UdfCartBottomSheet(
            this,
            this,
            productItem.dzid!!,
            productItem.skuId,
            productItem.title!!,
            cartQty,
            cartWeight,
            screenData.taskSession,
            source,
            "",
            dismissFunction = onCartChanged,
            autoDismissFunction = { response: String?, errorMessage: String? ->
                onCartChanged(response, errorMessage)
                postEvent(RemoveProductEvent(productItem))
            },
            cartContext = model.formAndFetchCartContextForCurrentStore(null)
        )
        bottomSheetDialog!!.show()
    }

    override fun openCustomization(
        productItem: ProductItem,
        cartItem: CartItem?,
        reopenSkuDetails: () -> Unit,
        gridPosition: Int
    ) {
        // The add-ons screen gets the cart context of the current store and is told it was opened
        // from this page.
        AddonsActivity.start(
            this,
            AddonsActivity.Screen(
                taskSession = screenData.taskSession,
                product = productItem,
                cartItem = cartItem,
                source = source,
                landingPage = pageId,
                pageTypeName = PAGE_ID,
                cartContext = viewModel.model.formAndFetchCartContextForCurrentStore(null),
                itemPosition = gridPosition,
                isComingFromCp = true
            )
        )
    }

    /**
     * Repeating reuses openCustomization with the existing cart item and a no-op reopen callback.
     */
    override fun repeatLastCustomization(productItem: ProductItem, repeatCustom: CartItem, pRecommendationPos: Int) {
        openCustomization(productItem, repeatCustom, {}, pRecommendationPos)
    }

    override fun showMaxCartToolTip(
        title: String,
        message: String,
        quantity: Int,
        analyticsContext: String?,
        itemId: String?,
        action: () -> Unit
    ) {
        // The caller's action runs first, then the device vibrates, then the tooltip is drawn in
        // the shared popup layout.
        action()
        if (!::vibratorService.isInitialized) vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibratorService.vibrateCompat()
        udfPopupLayoutManager.init(binding.udfPopUpLayoutCustomPage, title, message, analyticsContext, itemId, this)
    }

    /**
     * The delivery-fee popup is keyed to the store dzid from the screen data, not to the store in
     * the model.
     */
    override fun initUDF(udfDiscount: UDFDiscount) {
        udfPopupLayoutManager.init(
            binding.udfPopUpLayoutCustomPage,
            udfDiscount,
            screenData.dzid,
            this,
            this,
            this
        )
    }

    override fun initSnackbar(it: PresenterRevampSnackBarInfo) {
        viewClass.initRevampSnackbar(it, this, globalCartDatabaseWrapper, this)
    }

    // endregion

    // region UDF

    override fun logUDFLoadEvent(udfId: String?) {
        // All three delivery-fee events carry the screen's store dzid. Only the threshold event
        // uses udfId, sent as threshold_amount.
        logAnalytics("cp_delivery_fee_widget_load", mapOf("store_dzid" to screenData.dzid))
    }

    override fun logUDFDisappearEvent(udfId: String?) {
        logAnalytics("cp_delivery_fee_widget_dissapear", mapOf("store_dzid" to screenData.dzid))
    }

    override fun logUDFThresholdReachedEvent(udfId: String?) {
        logAnalytics("cp_delivery_fee_widget_complete", mapOf("store_dzid" to screenData.dzid, "threshold_amount" to udfId))
    }

    override fun logSnackbarShownEvent(args: Map<String, String>) {
        logAnalytics("cp_snackbar_shown", args)
    }

    override fun logSnackbarBottomSheetClickedEvent(args: Map<String, String>) {
        logAnalytics("cp_snackbar_bottom_sheet_clicked", args)
    }

    override fun dismissTooltip() {
        viewClass.dismissTooltip(maxCartItemPopupDialog)
    }

    // endregion

    // region PaginationListener

    override fun getRequestExtra(): Map<String, String> = mapOf(CustomPageModel.SESSION_ID_KEY to sessionId)

    /**
     * Scroll data is built from the screen name, page number, the current model and pageId; the
     * next-page request is not included.
     */
    override fun logPageScroll(screenName: String, pageNumber: Int, nextPageRequest: PaginationModelInterface) {
        logAnalytics(
            "page_scroll",
            CustomPageAnalytics.getScrollAnalyticsData(screenName, pageNumber, viewModel.model, pageId)
        )
    }

    // endregion

    companion object {
        private const val TAG = "CustomPageActivity"
        /**
         * The extra key shared by startActivity and the screenData reader.
         */
        private const val EXTRA_SCREEN_DATA = "CUSTOM_PAGE_SCREEN_DATA"
        private const val PAGE_ID = "custom_page_load"
        private const val CUSTOM_PAGE_API = "custom_page_api"
        private const val CP_LOAD_EVENT = "cp_load"
        /**
         * Passed unchanged to the VideoFactory constructor.
         */
        private const val VIDEO_SIZE = 4

        /**
         * Puts the screen data under EXTRA_SCREEN_DATA, which is the only way screenData above can
         * be resolved.
         */
        @JvmStatic
        fun startActivity(context: Context, screenData: CustomPageScreenData) {
            val intent = Intent(context, CustomPageActivity::class.java)
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            context.startActivity(intent)
        }
    }
}

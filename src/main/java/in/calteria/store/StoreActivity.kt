/*
 * Hosts the store page. A Mobius loop drives it: StoreInitLogic starts the loop, StoreLogic
 * updates the model, and the effect handler built from the injected repository and cart wrappers
 * runs side effects. Each new model goes to StoreViewRenderer, and this activity supplies the view
 * and navigation callbacks that show or hide widgets, errors and loading. Clicks from RxBinding
 * streams, bus messages and bottom sheets turn into events through postEvent, and the loop posts
 * new models back. Screen data is read lazily from the launch intent and also feeds the Dagger
 * component, which must inject before super.onCreate. Bus registrations follow onResume and
 * onPause, and the disposables end in onDestroy.
 */
package `in`.calteria.store

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.cart.UdfCartBottomSheet
import app.cart.event.AnalyticsEvent as CartContinueEvent
import app.product2.CartItemsRepo
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.SkuSearchActivity
import com.calteria.store.SkuSearchScreenData
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.storelisting.StoreListingActivity
import com.calteria.storelisting.StoreListingScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CartAnalytics
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding3.view.clicks
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import app.ui.binding.ComboBottomSheetBinding
import com.calteria.user.databinding.ActivityStoreBinding
import com.calteria.user.databinding.StoreSearchBarContainerBinding
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import app.haptics.vibrateCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import `in`.core.view.CustomVegSwitch
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.registerInBus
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
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.UserInfoBannerClickAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.StoreBundle
import `in`.calteria.store.data.StoreFragmentScreenData
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.store.data.StoreScreenData
import `in`.calteria.store.di.DaggerStoreComponent
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreComponent
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.di.StoreModule
import `in`.calteria.store.fragment.StoreListingFragment
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.storeUtil.UserInfoBottomSheetHelper
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.ChangeStoreClickEvent
import `in`.calteria.store.viewModel.LoggedAnalyticsEvent
import `in`.calteria.store.viewModel.RefreshStoreApiEvent
import `in`.calteria.store.viewModel.RetryStoreApiEvent
import `in`.calteria.store.viewModel.SearchClickEvent
import `in`.calteria.store.viewModel.StoreEffect
import `in`.calteria.store.viewModel.StoreEffectHandler
import `in`.calteria.store.viewModel.StoreEvent
import `in`.calteria.store.viewModel.StoreInitLogic
import `in`.calteria.store.viewModel.StoreLogic
import `in`.calteria.store.viewModel.StoreModel
import `in`.calteria.store.viewModel.StoreNavigator
import `in`.calteria.store.viewModel.StoreView
import `in`.calteria.store.viewModel.StoreViewRenderer
import `in`.calteria.store.viewModel.VegSwitchClickEvent
import `in`.calteria.util.showClearCartSnackBar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listing.IUseBottomPricingFragment
import logging.CrashlyticsLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException
import app.feedback.action.ScreenAction
import cart.ClearCartData
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import cart.RemoveProductEvent
import timber.log.Timber
import widget.WidgetCallback

/**
 * Combines the Mobius screen with the store view, navigator, UDF popup, analytics and
 * bottom-pricing callbacks. The loop's model is reached only through storeViewModel, so every
 * callback reads the state current at the moment it runs.
 */
class StoreActivity :
    BaseMobiusVVMActivity<StoreModel, StoreEvent, StoreEffect, Any>(),
    StoreView,
    StoreNavigator,
    UDFEvents,
    AnalyticsInterface,
    IUseBottomPricingFragment,
    DismissCartLimitReachedTooltip {

    /**
     * Injected by daggerStoreComponent in onCreate. It performs HomeScreenAction items from the
     * sticky bus and the ProductListAction passed to navigateToProductListingPage.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    private lateinit var binding: ActivityStoreBinding

    /**
     * Holds the removal sheet that removeCartItem opened last, so initUdfOnRemoveBottomSheet can
     * attach the UDF popup to that same sheet. Each removal replaces it.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null

    private var comboBottomsheetLayoutBinding : ComboBottomSheetBinding?= null

    /**
     * Assigned only by showUnknownError or showErrorSheet. hideError can run before either of
     * them, so it checks isInitialized before use.
     */
    private lateinit var errorViewHolder: ContextualErrorViewHolder

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Set by the login subscription in attachListener. onResume reads it, posts one
     * RefreshStoreApiEvent and clears it, so a login made while this screen was in the background
     * reloads the page once on return.
     */
    private var refreshPageOnLogin: Boolean = false

    /**
     * Filled from the screen data in readBundle during onCreate. It is lateinit, so any read
     * before then throws.
     */
    override lateinit var source: String

    @Inject
    lateinit var storeRepository: StoreRepository

    /**
     * Injected. It mounts the UDF and max-cart popups on the main store layout, or on the combo
     * sheet layout when that sheet is showing.
     */
    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * Created on first use by showMaxCartToolTip and reused after that.
     */
    private lateinit var vibratorService: Vibrator

    /**
     * Passed into ActionPerformerModule when the component is built, and sent with nearly every
     * analytics call as the current page id.
     */
    override var pageId: String = "sp_page_load"

    /**
     * Int.MIN_VALUE marks a cart amount that has not been computed. logStorePageLoad sends a null
     * cart amount while the value is negative. Example: with no cart list it stays at MIN_VALUE
     * and null is sent; with items summing to 250 it becomes 250 and "250" is sent. It keeps its
     * last computed value if a later call finds no cart list.
     */
    private var currentCartAmount: Int = Int.MIN_VALUE

    /**
     * Epoch milliseconds kept as strings. showLoading sets startTime and hideLoading sets endTime,
     * and both go to trackPageLoadTime.
     */
    private var startTime: String = ""

    private var endTime: String = ""

    /**
     * Built on first use, which is the first dismissTooltip call.
     */
    private val maxCartItemPopupDialog by fastLazy {
        PopupDialog(this)
    }

    private val renderer by fastLazy {
        StoreViewRenderer(this)
    }

    /**
     * Shared by the click streams and GlobalCartDatabaseWrapperModule, so the module's
     * subscriptions end with the activity when onDestroy disposes it.
     */
    private val compositeDisposable by fastLazy {
        CompositeDisposable()
    }

    /**
     * Decoded from the intent the first time it is read. From API 33 the typed getParcelableExtra
     * is used; older levels use the untyped call plus a safe cast. A missing extra or a wrong type
     * throws RuntimeException. The first read happens while the Dagger component is built in
     * onCreate, so a bad launch intent fails at start-up.
     */
    private val storeScreenData: StoreScreenData by fastLazy {
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, StoreScreenData::class.java)
        else intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN_DATA) as? StoreScreenData
        data ?: throw RuntimeException("$TAG store screen data is null")
    }

    /**
     * Supplies the storePageApi name that error analytics report as the failing source API.
     */
    private val errorLoggingConstants: ErrorLoggingConstants =
        ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * Built on its first access, which is the inject call in onCreate. It reads pageId and the
     * funnel id and address from storeScreenData, so the intent extra must exist by then. It gets
     * the Room database, the app's base subcomponent and this activity's compositeDisposable.
     */
    private val daggerStoreComponent: StoreComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerStoreComponent.builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .actionPerformerModule(
                ActionPerformerModule(
                    this.pageId,
                    this,
                    this.storeScreenData.taskSession.funnelId,
                    this.storeScreenData.taskSession.selectedAddress
                )
            )
            .storeDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(this)))
            .storeModule(StoreModule())
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    this,
                    compositeDisposable
                )
            )
            .build()
    }

    /**
     * A getter, not a stored copy. Each read returns the model the loop holds right now.
     */
    private val storeViewModel: StoreModel
        get() = viewModel.model

    /**
     * Injection runs before super.onCreate, so the lateinit fields that effectHandler passes on
     * are set whenever the base class asks for the handler. The steps after super use binding,
     * which setupViewBinding assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        daggerStoreComponent.inject(this)
        super.onCreate(savedInstanceState)
        // source has to be set before any analytics call reads it.
        readBundle()
        // Starts with the search bar, listing container and pricing area hidden. showStoreWidgets
        // reveals them once a response arrives.
        hideStoreWidgets()
        initToolBar()
        attachListener()
        // Gives the bottom pricing fragment this store's dzid. onDestroy resets it to "unknown".
        setDzidToFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the dzid on the pricing fragment, if one is found.
        resetDzidToFragment()
        // Ends the login subscription that attachListener registered with subscribe(this).
        AppSubscription.unregister(this)
        // Disposes the click streams and the global cart module's subscriptions.
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Drops the EventBus and RxBus registrations made in onResume, so bus actions and continue
        // events are handled only while the screen is resumed.
        unsubscribeFromEvent()
    }

    override fun onResume() {
        super.onResume()
        // Registers on every resume. Greenrobot EventBus throws if a subscriber is registered
        // twice, so the unregister in onPause must always come first.
        subscribeToActions()
        // On each resume, NullStoreEvents and then FetchCartItemsEvent go into the loop, so cart
        // changes made on other screens are reloaded here.
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        if (refreshPageOnLogin) {
            refreshScreen()
            refreshPageOnLogin = false
        }
    }

    override fun init(): Init<StoreModel, StoreEffect> {
        return StoreInitLogic
    }

    /**
     * The update logic gets ConfigPreferences as its config source.
     */
    override fun update(): Update<StoreModel, StoreEvent, StoreEffect> {
        return StoreLogic(ConfigPreferences)
    }

    /**
     * Wires the effect handler to the injected repository and global cart wrapper, a fresh
     * CartItemsRepo over the Room database, and the default schedulers. The consumer argument is
     * not passed on.
     */
    override fun effectHandler(consumer: Consumer<Any>) =
        StoreEffectHandler.createEffectHandler(
            storeRepository,
            this,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
            globalCartDatabaseWrapper,
            DefaultSchedulersProvider
        )

    override fun initialModel(): StoreModel {
        // The starting model is derived from the intent screen data.
        return StoreModel.initialModel(storeScreenData)
    }

    override fun render(model: StoreModel) {
        // The renderer receives every new model.
        renderer.render(model)
    }

    private fun readBundle() {
        source = storeScreenData.source
    }

    override fun setupViewBinding() {
        // Inflates the store layout and makes it the content view. All binding lookups in this
        // class depend on it.
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun parseExtras() {}

    override fun setup() {
    }

    /**
     * The view must be a CustomVegSwitch, or the cast throws. It returns "veg" when vegEnabled is
     * set and "nonveg" otherwise.
     */
    private fun getType(view: View): String {
        return if ((view as CustomVegSwitch).vegEnabled) "veg" else "nonveg"
    }

    /**
     * Toggles the switch. An enabled switch is disabled and posts false; a disabled one is enabled
     * and posts true. The event therefore always carries the new state.
     */
    private fun pushEvent(view: View) {
        val customVegSwitch = view as CustomVegSwitch
        if (customVegSwitch.vegEnabled) {
            customVegSwitch.setDisableState()
            postEvent(VegSwitchClickEvent(false))
        } else {
            customVegSwitch.setEnableState()
            postEvent(VegSwitchClickEvent(true))
        }
    }

    private fun attachListener() {
        // The three click streams live in compositeDisposable, so onDestroy ends them.
        compositeDisposable.addAll(
            setupChangeStoreDisposable(),
            setupVegSwitchDisposable(),
            setupStoreSearchBarDisposable()
        )

        // Login only sets a flag here. The reload waits for the next onResume, when this screen is
        // in front again.
        AppSubscription.eventsSubject.ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CrashlyticsLogger.log(
                    TAG,
                    "login event on Subscribe "
                )
                refreshPageOnLogin = true
            }
            .subscribe(this)
    }

    /**
     * Builds the search screen data from the model at click time. The store name falls back to an
     * empty string when the response or store info is missing. The search type is
     * DEFAULT_SKU_SEARCH_TYPE. The result goes into the loop as a SearchClickEvent rather than
     * opening the search page directly.
     */
    private fun setupStoreSearchBarDisposable(): Disposable {
        return binding.storeSearchBar.searchbarSearch.searchContainer.clicks()
            .subscribe {
                postEvent(
                    SearchClickEvent(
                        SkuSearchScreenData(
                            storeViewModel.screenData.dzid,
                            storeViewModel.storeResponse?.storePageDetails?.storeInfo?.storeName
                                ?: "",
                            storeViewModel.screenData.taskSession,
                            DEFAULT_SKU_SEARCH_TYPE,
                            true,
                            pageId,
                            false,
                            storeViewModel.storeResponse?.storePageDetails?.storeInfo?.searchGhostText,
                            storeViewModel.storeResponse?.storePageDetails?.context,
                            storeViewModel.formAndFetchCartContextForCurrentStore(null)
                        )
                    )
                )
            }
    }

    /**
     * True when at least one of rating, ETA text or delivery price text is non-empty. A null
     * storeInfo gives false. Example: rating "4.2" with the other two null gives true.
     */
    private fun getStoreHeaderContainerVisibility(storeInfo: StoreInfo?): Boolean {
        val isValid =
            storeInfo?.rating.isNotNullAndNotEmpty() || storeInfo?.etaText.isNotNullAndNotEmpty() || storeInfo?.deliveryPriceText?.text.isNotNullAndNotEmpty()
        return isValid
    }

    /**
     * separator1 shows only when both rating and ETA are present. separator2 shows whenever
     * delivery price text is present. A null storeInfo leaves both separators unchanged.
     */
    private fun handlerSeparator(storeInfo: StoreInfo?) {
        if (storeInfo != null) {
            binding.storeHeaderContainer.separator1.setVisibility((storeInfo.rating.isNotNullAndNotEmpty() && storeInfo.etaText.isNotNullAndNotEmpty()))
            binding.storeHeaderContainer.separator2.setVisibility(storeInfo.deliveryPriceText?.text.isNotNullAndNotEmpty())
        }
    }

    /**
     * On each click the switch is flipped and its event posted first, and then the click is
     * logged. The log therefore reads vegEnabled after setEnableState or setDisableState has run.
     */
    private fun setupVegSwitchDisposable(): Disposable {
        val customVegSwitch = binding.storeSearchBar.vegSwitchButton.vegSwitchLayout
        return customVegSwitch.clicks()
            .subscribe {
                pushEvent(customVegSwitch)
                logVegSwitchClicked(customVegSwitch)
            }
    }

    private fun setupChangeStoreDisposable(): Disposable {
        // debounce passes only the last click of a burst, once 100 ms pass without another click.
        return binding.changeStoreTextView.clicks()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sends the screen data current at click time. The loop decides what follows.
                postEvent(ChangeStoreClickEvent(storeViewModel.screenData))
            }
    }

    private fun setDzidToFragment() {
        (supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment)?.apply {
            setStoreDzid(storeViewModel.screenData.dzid)
        }
    }

    private fun resetDzidToFragment() {
        (supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment)?.apply {
            setStoreDzid("unknown")
        }
    }

    /**
     * debounce emits on RxJava's computation scheduler by default. observeOn moves the back action
     * to the main thread, and stream errors are logged instead of crashing.
     */
    private fun initToolBar() {
        compositeDisposable.add(binding.backButton.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onBackPressed() },
                { Timber.e(it) }
            ))
        // The toolbar's up arrow uses the back icon and no title. Taps on it reach
        // onSupportNavigateUp, which runs the same back logic.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeAsUpIndicator(R.drawable.back_icon)
        }
    }

    /**
     * Retry and refresh send the same dzid and page request from the model. Only the event type
     * differs: error buttons use retry, and the login flag uses refresh.
     */
    private fun retryNetworkCall() {
        postEvent(RetryStoreApiEvent(storeViewModel.screenData.dzid, storeViewModel.storePageRequest))
    }

    private fun refreshScreen() {
        postEvent(RefreshStoreApiEvent(storeViewModel.screenData.dzid, storeViewModel.storePageRequest))
    }

    /**
     * Only HomeScreenAction items from the sticky bus are handled, on the main thread. After each
     * action is performed, a DummyEvent is sent as the new sticky item, so the handled action is
     * not the latest sticky value when the stream is subscribed again on the next onResume.
     */
    private fun subscribeToActions() {
        RxBus.stickyBus.ofType(HomeScreenAction::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action ->
                Timber.i("HMA, received action $action")
                actionPerformer.perform(action)
                RxBus.sendSticky(DummyEvent("DummyAction"))
            }
            .registerInBus(this)

        // Registers the @Subscribe methods below with the default EventBus.
        EventBus.getDefault().register(this)
    }

    private fun unsubscribeFromEvent() {
        EventBus.getDefault().unregister(this)
        RxBus.unregister(this)
    }

    /**
     * Receives the cart's continue analytics event on the main thread and turns it into the
     * store's continue-clicked log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(analyticsEvent: CartContinueEvent) {
        logSpContinueClicked(analyticsEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent() {}

    override fun logSnackbarShownEvent(eventData: Map<String, String>) {}

    override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String>) {}

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * RESULT_OK is returned only in the add-more flow while the cart holds items; every other case
     * sets result code 19. The result is set before super.onBackPressed, because it must be in
     * place before the activity finishes.
     */
    override fun onBackPressed() {
        if (storeViewModel.screenData.fromAddMoreFlow && storeViewModel.currentCartItems().isNotNullAndNotEmpty()) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(19)
        }
        super.onBackPressed()
    }

    /**
     * When the category page returns RESULT_OK, this store screen closes too. Request 333 with
     * result 334 shows the clear-cart snackbar over the pricing layout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CATEGORY_PAGE) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        } else if (requestCode == 333 && resultCode == 334) {
            showClearCartSnackBar(binding.bottomPricingFragmentLayout)
        }
    }

    /**
     * Logs the search click before starting the search screen.
     */
    override fun navigateToSearchPage(skuSearchScreenData: SkuSearchScreenData) {
        logSpSearchClicked(skuSearchScreenData)
        SkuSearchActivity.start(this, skuSearchScreenData)
    }

    override fun navigateToProductListingPage(action: ProductListAction) {
        actionPerformer.perform(action)
    }

    /**
     * Records which button of the cart alert was pressed, with this store's dzid and the old
     * store's dzid.
     */
    private fun logCartAlertClickedEvent(label: String, oldStoreDzid: String?) {
        Analytics.trackCartAlertClicked(
            label,
            storeViewModel.screenData.dzid,
            oldStoreDzid,
            "store",
            "buy",
            source,
            pageId
        )
    }

    /**
     * Leaving for the store listing clears all products first, passes this page's id plus
     * "slp_page_load" as the listing's own page id, and then finishes, so this store is not left
     * behind on the back stack.
     */
    override fun navigateToStoreListingPage(storeScreenData: StoreScreenData) {
        logSpChangeStoreClicked()
        CalteriaUtils.deleteAllProducts(application)
        val storeListingScreenData = StoreListingScreenData(
            storeViewModel.screenData.query,
            storeViewModel.screenData.displayTitle,
            storeViewModel.screenData.taskSession,
            pageId,
            "slp_page_load",
            storeViewModel.screenData.skuMetaString
        )
        StoreListingActivity.launch(this, storeListingScreenData)
        finish()
    }

    override fun dismissComboBottomSheet() {
        // After the combo sheet closes, the UDF popup is set up again on the main store layout
        // when the response has offer info.
        comboBottomsheetLayoutBinding?.root?.dismissBottomSheet()
        storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo?.let {
            initUDF(it)
        }
    }

    /**
     * Reveals the widgets that hideStoreWidgets hid. The veg switch, change-store label and extra
     * details are handled separately by setupHeader.
     */
    override fun showStoreWidgets(response: StoreResponse?) {
        Timber.i("$TAG -> $response")

        binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(true)
        binding.storeSearchBar.searchbarSearch.searchContainer.setVisibility(true)
        binding.storeFragmentContainer.setVisibility(true)
        binding.bottomPricingFragmentLayout.setVisibility(true)
        binding.bottomPricingFragment.setVisibility(true)

        // The loop's loggedAnalytics flag guards this block, and posting LoggedAnalyticsEvent lets
        // the loop record that the page-load events were sent.
        if (!storeViewModel.loggedAnalytics) {
            logAnalytics(response)
            postEvent(LoggedAnalyticsEvent.INSTANCE)
        }
        // The response must be non-null here, or !! throws.
        setupHeader(response!!)
        // The listing fragment is added only when the response has widgets. addStoreFragment skips
        // it if a fragment is already attached, so repeated renders do not stack fragments.
        if (response.storePageDetails?.widgets != null) {
            val storeFragmentScreenData = StoreFragmentScreenData(
                storeViewModel.screenData.dzid,
                storeViewModel.screenData.taskSession,
                source,
                getStoreBundle(),
                true
            )
            addStoreFragment(storeFragmentScreenData)
        }
    }

    /**
     * With a loaded response, the bundle carries store name, locality, discounts, meta hash, veg
     * filter, UDF offer and the screen data's flow fields. Without one, it carries only location
     * and context, with change-store off and no category.
     */
    private fun getStoreBundle(): StoreBundle {
        val storeResponse = storeViewModel.storeResponse
        if (storeResponse != null) {
            return StoreBundle(
                storeResponse.storePageDetails?.storeInfo?.storeName,
                storeResponse.storePageDetails?.storeInfo?.storeLocality,
                null,
                null,
                null,
                null,
                null,
                null,
                discountOptions = storeResponse.storePageDetails?.discountOptions,
                metaStringHash = storeResponse.storePageDetails?.metaStringHash as Map<String, String>?,
                flowSubtag = storeResponse.storePageDetails?.flowSubtag,
                vegFilterEnabled = storeViewModel.storeResponse?.storePageDetails?.vegFilterEnabled ?: false,
                fromAddMoreFlow = storeViewModel.screenData.fromAddMoreFlow,
                enableChangeStore = storeViewModel.screenData.enableChangeStore,
                subTag = storeViewModel.screenData.taskSession.subTag,
                location = storeViewModel.screenData.location,
                displayTitle = storeViewModel.storeResponse?.storePageDetails?.storeInfo?.storeName,
                storeScreenContext = storeViewModel.screenData.storeScreenContext,
                query = storeViewModel.screenData.query,
                queryType = storeViewModel.screenData.queryType,
                skuMetaString = storeViewModel.screenData.skuMetaString,
                udfDiscount = storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo,
                category = storeViewModel.screenData.category,
                categoryType = storeViewModel.screenData.categoryType
            )
        }
        return StoreBundle(
            enableChangeStore = false,
            location = storeViewModel.screenData.location,
            storeScreenContext = storeViewModel.screenData.storeScreenContext,
            category = null,
            categoryType = null
        )
    }

    /**
     * Sends page load, speciality label and widget-list events from the same response. Any of
     * their fields may be null.
     */
    private fun logAnalytics(response: StoreResponse?) {
        logStorePageLoad(
            response?.storePageDetails?.storeInfo?.storeName,
            response?.storePageDetails?.storeInfo?.storeLocality,
            response?.storePageDetails?.storeInfo?.etaText,
            response?.storePageDetails?.storeInfo?.deliveryPriceText?.text
        )
        logSpLabelShown(response?.storePageDetails?.storeInfo?.storeSpecialityText)
        logSpWidgetsLoad(response?.storePageDetails?.widgets)
    }

    /**
     * Calls updateAmount on each item before reading its amount, and amount must be non-null
     * afterwards, or !! throws. Example: items with amounts 120 and 80 give 200; an empty list
     * gives 0.
     */
    private fun getAmount(cartItems: List<CartItem>): Int {
        var amount = 0
        for (item in cartItems) {
            item.updateAmount()
            amount += item.amount!!
        }
        return amount
    }

    private fun logStorePageLoad(storeName: String?, storeLocality: String?, etaText: String?, deliveryPriceText: String?) {
        // The amount is recomputed only when the model has a cart list.
        storeViewModel.currentCartItems()?.let {
            currentCartAmount = getAmount(it)
        }
        val analyticsData = getAnalyticsData()
        val cartAmount = if (currentCartAmount >= 0) currentCartAmount.toString() else null
        // Uses the text of the first discount option whose type equals CATEGORY_OFFER, ignoring
        // case, or null if there is none.
        val categoryOffer = storeViewModel.storeResponse?.storePageDetails?.discountOptions
            ?.firstOrNull { it.type.equals("CATEGORY_OFFER", ignoreCase = true) }
            ?.text
        Analytics.trackSpPageLoad(
            storeViewModel.screenData.dzid,
            storeViewModel.screenData.enableChangeStore.toString(),
            "skustore",
            storeName,
            storeLocality,
            deliveryPriceText,
            etaText,
            categoryOffer,
            subTag = storeViewModel.screenData.subTag,
            source = source,
            genericCartEventParams = analyticsData,
            cartAmount = cartAmount,
            pageId = pageId
        )
    }

    private fun logSpLabelShown(label: String?) {
        Analytics.trackSpLabelShown(storeViewModel.screenData.dzid, label)
    }

    private fun logSpWidgetsLoad(widgets: List<HomeScreenWidget>?) {
        // Sends the view types as a list string. Example: two widgets give "[a, b]", and a null
        // list gives "[]".
        val widgetTypes = widgets?.map { it.viewTypeForBaseAdapter } ?: emptyList()
        Analytics.trackSpWidgetsLoad(storeViewModel.screenData.dzid, widgetTypes.toString())
    }

    private fun logSpChangeStoreClicked() {
        Analytics.trackSpChangeStoreClicked(
            storeViewModel.screenData.dzid,
            storeViewModel.screenData.enableChangeStore.toString(),
            source = source,
            genericCartEventParams = getAnalyticsData(),
            pageId = pageId,
            frontage = "store"
        )
    }

    /**
     * Area and city come from the launch intent's selected address, not from the model.
     */
    private fun logSpSearchClicked(skuSearchScreenData: SkuSearchScreenData) {
        Analytics.trackSpSearchClicked(
            skuSearchScreenData.dzid,
            source = source,
            genericCartEventParams = getAnalyticsData(),
            pageId = pageId,
            areaId = storeScreenData.taskSession.selectedAddress.areaId.toString(),
            cityId = storeScreenData.taskSession.selectedAddress.cityId.toString()
        )
    }

    private fun logVegSwitchClicked(view: View) {
        Analytics.trackSpVegSwitchClicked(
            storeViewModel.screenData.dzid,
            getType(view),
            source = source,
            genericCartEventParams = getAnalyticsData(),
            pageId = pageId
        )
    }

    /**
     * Builds the continue-click payload from the event's cart items. The list from
     * getCartVariantIds must have at least three entries, because indices 0 to 2 are read.
     */
    private fun logSpContinueClicked(event: CartContinueEvent) {
        val cartVariantIds = event.cartItems.getCartVariantIds()
        val enableChangeStore = if (storeViewModel.screenData.enableChangeStore) "yes" else "no"
        val analyticsData = getAnalyticsData()
        // A missing amount or count counts as 0. Example: items with amount 100 and count 2, plus
        // one with null amount and count 1, give "100" and "3". A null cart list gives the string
        // "null".
        val totalAmount = event.cartItems?.sumOf { it.amount ?: 0 }.toString()
        val totalCount = event.cartItems?.sumOf { it.count ?: 0 }.toString()
        val offerAmount = event.cartItems.getOfferAmount().toString()
        val itemExtraData = event.cartItems.getItemExtraDataForCart(false)
        val latestVariants = event.cartItems?.mapNotNull { it.product?.latestVariant }.orEmpty()
        val totalVariantOos = latestVariants.getTotalVariantOOS().toString()
        val oosItemExtraData = event.cartItems.getItemExtraDataForCart(true)
        val totalItemInCartOos = event.cartItems.getTotalItemInCartOOS()
        // The UDF threshold is taken from the store's offer info, if present.
        val udfThreshold = storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo?.thresholdAmount
        val cartEventData = CartAnalytics.ContinueEventData(
            offerAmount = offerAmount,
            variantId1 = cartVariantIds[0],
            variantId2 = cartVariantIds[1],
            variantId3 = cartVariantIds[2],
            variantOosCount = totalVariantOos,
            cartState = "browsed",
            itemCount = totalCount,
            cartAmount = totalAmount,
            itemExtraData = itemExtraData,
            oosItemExtraData = oosItemExtraData,
            oosItemCount = totalItemInCartOos,
            udfThreshold = udfThreshold
        )
        Analytics.trackSpContinueClicked(
            event.getCartDzid(),
            enableChangeStore,
            "sku",
            source = source,
            genericCartEventParams = analyticsData,
            pageId = pageId,
            cartType = event.cartType.value,
            cityId = getCurrentAddress()?.cityId.toString(),
            areaId = getCurrentAddress()?.areaId.toString(),
            eventSource = null,
            cartEventData = cartEventData
        )
    }

    /**
     * storeExtraDetails and deliveryContainer share one rule and show when any header field has
     * text. Each field's view is shown only when that field is non-empty.
     */
    private fun setStoreStatusAndRating(response: StoreResponse) {
        val storeInfo = response.storePageDetails?.storeInfo
        binding.storeHeaderContainer.storeExtraDetails.setVisibility(getStoreHeaderContainerVisibility(storeInfo))
        binding.storeHeaderContainer.deliveryContainer.setVisibility(
            getStoreHeaderContainerVisibility(
                storeInfo
            )
        )
        binding.storeHeaderContainer.rating.setVisibility(storeInfo?.rating.isNotNullAndNotEmpty())
        binding.storeHeaderContainer.rating.text = storeInfo?.rating

        binding.storeHeaderContainer.eta.setVisibility(storeInfo?.etaText.isNotNullAndNotEmpty())
        binding.storeHeaderContainer.eta.text = storeInfo?.etaText

        binding.storeHeaderContainer.deliveryPrice.setVisibility(
            storeInfo?.deliveryPriceText?.text.isNotNullAndNotEmpty()
        )
        binding.storeHeaderContainer.deliveryPrice.text = storeInfo?.deliveryPriceText?.text
        val deliveryPriceText = storeInfo?.deliveryPriceText?.textColor
        // parseColorSafe is given the server color and a fallback color string, used when the
        // server color is absent or cannot be parsed.
        binding.storeHeaderContainer.deliveryPrice.setTextColor(
            parseColorSafe(
                deliveryPriceText,
                "#5A27CF"
            )
        )

        handlerSeparator(storeInfo)

        binding.storeHeaderContainer.speciality.setVisibility(
            storeInfo?.storeSpecialityText.isNotNullAndNotEmpty()
        )
        binding.storeHeaderContainer.speciality.text = storeInfo?.storeSpecialityText
    }

    /**
     * Binds the search bar container view that already exists. The hint prefers the ghost text and
     * the text prefers searchText; each falls back to the default search string.
     */
    private fun setupHeader(response: StoreResponse) {
        val searchBarBinding = StoreSearchBarContainerBinding.bind(binding.storeSearchBar.searchBarWithVegFilterContainer)
        searchBarBinding.searchbarSearch.searchText.apply {
            val defaultSearchText = resources.getString(R.string.search_text_store_revamp)
            hint = response.storePageDetails?.storeInfo?.searchGhostText ?: defaultSearchText
            text = response.storePageDetails?.storeInfo?.searchText ?: defaultSearchText
        }

        // The header, the status and rating line, and the veg switch are set from the same
        // response in this order.
        setStoreHeader(response)
        setStoreStatusAndRating(response)
        showVegFilter(response.storePageDetails?.vegFilterEnabled ?: false)
    }

    private fun setStoreHeader(response: StoreResponse) {
        val storeInfo = response.storePageDetails?.storeInfo
        // With no store info, the name and locality views keep their current state.
        if (storeInfo != null) {
            // isNotNull checks only for null, so an empty name or locality still counts as
            // present. The location row needs both of them.
            binding.storeInfoHeader.storeLocationContainer.setVisibility(
                storeInfo.storeName.isNotNull() && storeInfo.storeLocality.isNotNull()
            )
            binding.storeInfoHeader.storeName.apply {
                setVisibility(storeInfo.storeName.isNotNull())
                text = storeInfo.storeName
            }
            binding.storeInfoHeader.storeLocality.apply {
                setVisibility(storeInfo.storeLocality.isNotNull())
                text = storeInfo.storeLocality
            }
        }

        // The change-store label shows only when the screen data allows changing store.
        binding.changeStoreTextView.apply {
            if (storeViewModel.screenData.enableChangeStore) {
                text = resources.getString(R.string.change_store_label)
                setVisibility(true)
            } else setVisibility(false)
        }
    }

    private fun showVegFilter(shouldShow: Boolean) {
        binding.storeSearchBar.vegSwitchLayout.setVisibility(shouldShow)
    }

    /**
     * Three cases: a fragment already attached ends the method; a tagged fragment not attached is
     * added again; otherwise a new one is created. commitNow adds it at once, so later lookups by
     * the same tag find it.
     */
    private fun addStoreFragment(storeFragmentScreenData: StoreFragmentScreenData) {
        val fragment: Fragment = supportFragmentManager.findFragmentByTag("StoreListingFragment")?.apply {
            if (isAdded) {
                Timber.i("Not adding fragment as it is already attached.")
                return
            }
        } ?: storeListingFragment(storeFragmentScreenData)

        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container_2,
            fragment,
            "StoreListingFragment"
        ).commitNow()
    }

    /**
     * Opens the add-ons screen for the product with the current veg state, "store" as frontage and
     * this store's cart context. The UDF snackbar data lets that screen show the same offer popup.
     */
    override fun openCustomization(pi: ProductItem, cartItem: CartItem?, resetAction: () -> Unit, position: Int) {
        val screenData = AddonsActivity.Screen(
            storeViewModel.screenData.taskSession,
            pi,
            null,
            source,
            pageId,
            null,
            getFoodType().equals("VEG", ignoreCase = true),
            "store",
            storeViewModel.formAndFetchCartContextForCurrentStore(null)
        )
        AddonsActivity.start(
            this,
            screenData,
            AddonsActivity.UdfSnackbarData(
                storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo,
                storeScreenData.dzid,
                this,
                this
            )
        )
    }

    override fun showComboBottomSheet(productItem: ProductItem) {
    }

    /**
     * Always the address from the launch intent.
     */
    override fun getCurrentAddress(): Addresses? {
        return storeScreenData.taskSession.selectedAddress
    }

    override fun getCurrentPageId(): String {
        return pageId
    }

    /**
     * Bundles page, source, area, city, UDF threshold and the shared cart params for the cart
     * bottom sheet's analytics.
     */
    override fun getCartAnalyticsData(): AnalyticsUtils.CartBottomSheetAnalyticsData {
        val pageId = pageId
        val source = source
        val areaId = getCurrentAddress()?.areaId
        val cityId = getCurrentAddress()?.cityId
        val storeThreshold = storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo?.thresholdAmount
        val analyticsData = getAnalyticsData()

        return AnalyticsUtils.CartBottomSheetAnalyticsData(pageId, source, storeThreshold, areaId, cityId, analyticsData)
    }

    /**
     * Pairs the task session's tag, subtag, funnel id and global tag under fixed keys, and putKeys
     * turns them into the map sent as generic cart params.
     */
    private fun getAnalyticsData(): Map<String, String> {
        return listOf(
            "order_tag" to storeViewModel.screenData.taskSession.tag,
            "order_subtag" to storeViewModel.screenData.taskSession.subTag,
            "funnel_id" to storeViewModel.screenData.taskSession.funnelId,
            "global_tag" to storeViewModel.screenData.taskSession.globalTag
        )
            .putKeys()
    }

    /**
     * Mounts the offer popup on the main store layout with this store's dzid. This activity serves
     * as all three callbacks.
     */
    override fun initUDF(udfDiscount: UDFDiscount) {
        udfPopupLayoutManager.init(
            binding.udfPopUpLayoutNewStore,
            udfDiscount,
            storeScreenData.dzid,
            this,
            this,
            this
        )
    }

    /**
     * The min order amount argument is not sent with the load or disappear events; only the
     * threshold event carries an amount.
     */
    override fun logUDFLoadEvent(minOrderAmount: String?) {
        Analytics.trackUdfWidgetEvent(
            "sp_delivery_fee_widget_load",
            storeViewModel.screenData.dzid,
            source = source,
            pageId = pageId,
            genericCartEventParams = getAnalyticsData()
        )
    }

    override fun logUDFThresholdReachedEvent(thresholdAmount: String?) {
        Analytics.trackUdfThresholdReached(
            "sp_delivery_fee_widget_complete",
            storeViewModel.screenData.dzid,
            source = source,
            minOrderAmount = thresholdAmount,
            pageId = pageId,
            genericCartEventParams = getAnalyticsData()
        )
    }

    override fun logUDFDisappearEvent(minOrderAmount: String?) {
        Analytics.trackUdfWidgetEvent(
            "sp_delivery_fee_widget_dissapear",
            storeViewModel.screenData.dzid,
            source = source,
            pageId = pageId,
            genericCartEventParams = getAnalyticsData()
        )
    }

    /**
     * Slides the tooltip down over 450 ms with an exponential ease-out, and dismisses it after the
     * same 450 ms so the dialog stays until the animation ends.
     */
    override fun dismissTooltip() {
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        slideDown.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
        slideDown.duration = 450
        maxCartItemPopupDialog.performGivenAnimation(slideDown)
        maxCartItemPopupDialog.dismissAfterDelay(450)
    }

    override fun showMaxCartToolTip(
        text: String,
        textColor: String,
        itemsAdded: Int,
        itemName: String?,
        totalAddedSnackbarInfoText: String?,
        resetAction: () -> Unit
    ) {
        // The caller's reset runs before the vibration and the tooltip.
        resetAction()
        if (!::vibratorService.isInitialized) {
            // "vibrator" is the value of Context.VIBRATOR_SERVICE.
            vibratorService = getSystemService("vibrator") as Vibrator
        }
        vibratorService.vibrateCompat()
        // The message goes on the combo sheet's popup layout while the model says that sheet is
        // showing, and on the store layout otherwise.
        if (storeViewModel.comboBottomSheetShown) {
            comboBottomsheetLayoutBinding?.let {
                udfPopupLayoutManager.init(
                    it.udfPopUpLayoutCombo,
                    text,
                    textColor,
                    itemName,
                    totalAddedSnackbarInfoText,
                    this
                )
            }
        } else {
            udfPopupLayoutManager.init(
                binding.udfPopUpLayoutNewStore,
                text,
                textColor,
                itemName,
                totalAddedSnackbarInfoText,
                this
            )
        }
    }

    override fun openSkuDetailsPage(pi: ProductItem, cartItemPositionInList: Int, position: Int, storePageLoadMetaData: Map<String, String>?) {
        // Product details open only when both the store context and the product dzid are present.
        // The error log hangs on the outer chain yielding null.
        storeViewModel.storeResponse?.storePageDetails?.context?.let { context ->
            pi.dzid?.let { dzid ->
                ProductDetailsActivity.startActivity(
                    this,
                    ProductDetailsScreenData.from(
                        pi.skuId,
                        dzid,
                        context,
                        pi.latestVariant?.variantId,
                        storeViewModel.screenData.taskSession,
                        pageId,
                        storeViewModel.screenData.location,
                        storeViewModel.storeResponse?.storePageDetails?.flowSubtag,
                        false,
                        pi,
                        itemPosition = position
                    )
                )
            }
        }
            ?: CrashlyticsLogger.error("Trying to open PDP when store context is null in StoreActivity")
    }

    /**
     * Opens the cart sheet for the product's last customization. Its updates go straight into the
     * loop through postEvent.
     */
    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, quantity: Int) {
        val skuCartBottomSheet = SkuCartBottomSheet(
            this,
            storeViewModel.screenData.taskSession,
            cartItem,
            productItem,
            storeViewModel.vegEnabled,
            source,
            pageId,
            SkuCartBottomSheet.CartUpdateListener(::postEvent),
            false,
            null,
            storeViewModel.formAndFetchCartContextForCurrentStore(null)
        )

        skuCartBottomSheet.show()
    }

    /**
     * The product must have a dzid and a title, or !! throws.
     */
    override fun removeCartItem(productItem: ProductItem) {
        val dzid = productItem.dzid!!
        val variantId = productItem.skuId
        val productName = productItem.title!!

        // An item with no count counts as 1. A null cart list gives 0.
        val itemCount = storeViewModel.currentCartItems()?.sumOf { it.count ?: 1 } ?: 0
        // Each item's weight is its first variant's unitWeight times its count, and 0 when it has
        // no variants or no unit weight. Example: item A with count 2 and unitWeight 250 gives
        // 500, and item B with no variants gives 0, so the total is 500 and the item count is 3.
        val weight = storeViewModel.currentCartItems()?.sumOf { item ->
            var weight = 0
            item.variants?.let {
                if (!item.variants.isNullOrEmpty()) {
                    val unitWeight = it.getOrNull(0)?.unitWeight
                    weight = unitWeight?.times(item.count ?: 1) ?: 0
                }
            }

            weight
        } ?: 0
        // Both callbacks refetch the cart for the store and variant they receive. The second one
        // also posts RemoveProductEvent for this product.
        bottomSheetDialog = UdfCartBottomSheet(
            this,
            this,
            dzid,
            variantId,
            productName,
            itemCount,
            weight,
            storeViewModel.screenData.taskSession,
            source,
            pageId,
            "store",
            { store, variant ->
                postEvent(FetchCartItemsEvent(store, variant))
            },
            { store, variant ->
                postEvent(FetchCartItemsEvent(store, variant))
                postEvent(RemoveProductEvent(productItem))
            },
            storeViewModel.formAndFetchCartContextForCurrentStore(null)
        )
        bottomSheetDialog!!.show()
        // When the store has an offer, its popup moves onto the sheet just shown.
        storeViewModel.storeResponse?.storePageDetails?.udfOfferInfo?.let {
            initUdfOnRemoveBottomSheet(it)
        }
    }

    private fun initUdfOnRemoveBottomSheet(udfOfferInfo: UDFDiscount) {
        // Hides the popup on the store layout, so only the copy on the removal sheet is visible.
        binding.udfPopUpLayoutNewStore.root.setVisibility(false)

        bottomSheetDialog?.showUdfPopup(udfOfferInfo, storeScreenData.dzid, this, this)
    }

    /**
     * The pageId parameter is sent as the source, and the activity's own pageId is sent as the
     * landing page. The local copy is needed because the parameter hides the field. No HTTP code
     * is reported.
     */
    private fun getAnalyticsExtra(
        entryPoint: String,
        presentationType: String,
        pageId: String,
        errorMessage: String? = null,
        pageApi: String,
        apiErrorResponse: String? = null
    ): AnalyticsExtras {
        val dzId = storeViewModel.dzId()
        val currentPageId = this.pageId
        return AnalyticsExtras(
            errorType = entryPoint,
            errorSourceApi = pageApi,
            httpCode = null,
            errorMessage = errorMessage,
            underlyingError = apiErrorResponse,
            errorPresentationType = presentationType,
            source = pageId,
            dzid = dzId,
            landingPage = currentPageId
        )
    }

    /**
     * The shimmer runs while the page loads, and the start time is saved for hideLoading's
     * load-time event.
     */
    override fun showLoading() {
        binding.shimmerLayout.setVisibility(true)
        binding.shimmerLayout.startShimmer()
        startTime = System.currentTimeMillis().toString()
    }

    /**
     * Stops the shimmer and sends the load time. If no showLoading came first, startTime is still
     * the empty string.
     */
    override fun hideLoading() {
        binding.shimmerLayout.setVisibility(false)
        binding.shimmerLayout.stopShimmer()
        endTime = System.currentTimeMillis().toString()
        Analytics.trackPageLoadTime(
            startTime = startTime,
            endTime = endTime,
            source = source,
            pageId = pageId,
            genericCartEventParams = getAnalyticsData()
        )
    }

    /**
     * Shows the contextual error area and the back button, and then chooses which error view to
     * build from the throwable's type.
     */
    override fun showError(throwable: Throwable?) {
        Timber.e(throwable?.printStackTrace().toString())
        binding.errorContainer.errorContextual.setVisibility(true)
        binding.backButton.setVisibility(true)
        showNetworkError(throwable)
    }

    /**
     * Returns the holder to its content state if an error view was ever built, then hides the back
     * button and the error area.
     */
    override fun hideError() {
        if (::errorViewHolder.isInitialized) {
            errorViewHolder.showContent()
        }
        binding.backButton.setVisibility(false)
        binding.errorContainer.errorContextual.setVisibility(false)
    }

    /**
     * Hides every store widget until a response arrives. The change-store label, extra details and
     * veg switch come back only through setupHeader.
     */
    override fun hideStoreWidgets() {
        binding.changeStoreTextView.setVisibility(false)
        binding.storeHeaderContainer.storeExtraDetails.setVisibility(false)
        binding.storeSearchBar.searchBarWithVegFilterContainer.setVisibility(false)
        binding.storeSearchBar.searchbarSearch.searchContainer.setVisibility(false)
        binding.storeSearchBar.vegSwitchLayout.setVisibility(false)
        binding.storeFragmentContainer.setVisibility(false)
        binding.bottomPricingFragmentLayout.setVisibility(false)
        binding.bottomPricingFragment.setVisibility(false)
    }

    private fun showNetworkError(e: Throwable?) {
        when (e) {
            is HttpException -> {
                val errorResponse: ServerErrorResponse? = ErrorHandler.tryParse(e)
                val errorData = errorResponse?.error
                if (errorData.isNotNull()) {
                    showErrorSheet(errorData!!, getActionButton(errorData))
                } else {
                    showUnknownError(e)
                }
            }
            is ApiException -> {
                val apiException = ErrorHandler.tryParse(e)
                if (apiException.isNotNull()) {
                    showErrorSheet(apiException!!, getActionButton(apiException))
                }
            }
            else -> {
                showUnknownError(e)
            }
        }
    }

    /**
     * Builds the generic full-screen error inside the content root, targeting fragment_container_2
     * and the contextual error view. Its button retries the store call. The error message defaults
     * to "error_message_not_found".
     */
    private fun showUnknownError(e: Throwable?) {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            parent,
            R.id.fragment_container_2,
            R.id.errorContextual,
            getAnalyticsExtra(
                "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId,
                pageApi = errorLoggingConstants.storePageApi,
                apiErrorResponse = e?.message ?: "error_message_not_found"
            ),
            { retryNetworkCall() }
        )
        errorViewHolder.showError()
    }

    /**
     * Shows the server's error with the chosen action button. The server's type is used as the
     * error type, or "SystemError" when it is missing.
     */
    private fun showErrorSheet(serverError: ServerErrorResponse.ServerError, actionButton: ActionButton) {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        errorViewHolder = ErrorHandler.showContextualError(
            parent,
            R.id.fragment_container_2,
            R.id.errorContextual,
            serverError,
            actionButton,
            null,
            extras = getAnalyticsExtra(
                serverError.type ?: "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId,
                serverError.title,
                errorLoggingConstants.storePageApi,
                serverError.toString()
            )
        )
        errorViewHolder.showError()
    }

    /**
     * A closed store gets the store-closed label and goes back. Every other type, listed or not,
     * gets the retry label and retries the store call.
     */
    private fun getActionButton(serverError: ServerErrorResponse.ServerError): ActionButton {
        return when (serverError.type) {

            "CATEGORY_PAGE_ABSENT", "NoNetwork" -> ActionButton(
                getString(R.string.unknown_error_action_button_text),
                { retryNetworkCall() }
            )
            "ClosedStoreFullScreenError" -> ActionButton(
                getString(R.string.store_closed),
                { onBackPressed() }
            )
            else -> ActionButton(
                getString(R.string.unknown_error_action_button_text),
                { retryNetworkCall() }
            )
        }
    }

    /**
     * Reuses the tagged fragment if one exists, and creates a new listing fragment only when none
     * does.
     */
    private fun storeListingFragment(storeFragmentScreenData: StoreFragmentScreenData): Fragment {
        return supportFragmentManager.findFragmentByTag("StoreListingFragment")
            ?: StoreListingFragment.newInstance(storeFragmentScreenData)
    }

    private fun getFoodType() = if (storeViewModel.vegEnabled) "VEG" else "NON_VEG"

    /**
     * Needs both variant ids. The call is passed to the tagged listing fragment if it is present.
     */
    override fun maxItemVariantOrProductIsRemovedCompletelyFromCart(oldVariantId: String?, newVariantId: String?) {
        if (oldVariantId == null || newVariantId == null) return
        (supportFragmentManager.findFragmentByTag("StoreListingFragment") as? StoreListingFragment)?.maxItemVariantOrProductIsRemovedCompletelyFromCart(oldVariantId, newVariantId)
    }

    /**
     * PND, BUY and OTHERS carts show the clear-cart alert. NONE and EMPTY show nothing and leave
     * resetAction uncalled.
     */
    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        cartName: String?,
        oldStoreDzid: String?,
        skuAction: ScreenAction,
        resetAction: () -> Unit
    ) {
        when (cartType) {
            CartType.PND, CartType.BUY, CartType.OTHERS -> {
                showGlobalCartBottomSheet(
                    cartType.value,
                    cartName,
                    oldStoreDzid,
                    skuAction,
                    resetAction
                )
            }
            CartType.NONE -> {

            }
            CartType.EMPTY -> {

            }
        }
    }

    override fun showUserInfoBottomSheet(action: UserInfoBannerClickAction, widgetCallback: WidgetCallback) {
        UserInfoBottomSheetHelper.createAndShowUserInfoBottomSheet(action, this)
    }

    /**
     * Logs that the alert was shown, then builds the message from a BUY cart for this store
     * against the existing cart type, cart name and store name.
     */
    private fun showGlobalCartBottomSheet(
        cartTypeValue: String,
        cartName: String?,
        oldStoreDzid: String?,
        skuAction: ScreenAction,
        resetAction: () -> Unit
    ) {
        val dzid = storeViewModel.screenData.dzid
        val storeName = storeViewModel.storeResponse?.storePageDetails?.storeInfo?.storeName
        Analytics.trackCartAlertShown(
            oldStoreDzid,
            dzid,
            "store",
            storeViewModel.screenData.taskSession.globalTag,
            source,
            pageId
        )
        val message = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, cartTypeValue, cartName, storeName)
        val errorResponseData = ServerErrorResponse.ServerError(
            "CLEAR_CART",
            "Clear cart?",
            message,
            null
        )
        val analyticsExtras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            errorSourceApi = "",
            errorMessage = message,
            underlyingError = errorResponseData.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source,
            landingPage = pageId
        )
        // Clear logs the click and posts ClearCartData carrying the pending action. Cancel logs
        // the click and resets. The last callback also calls resetAction.
        ErrorHandler.showBottomSheetError(
            this,
            errorResponseData,
            ActionButton("Clear cart") {
                logCartAlertClickedEvent("Clear", oldStoreDzid)
                postEvent(ClearCartData(skuAction))
            },
            ActionButton("Cancel") {
                logCartAlertClickedEvent("Cancel", oldStoreDzid)
                resetAction()
            },
            R.drawable.ic_cart_group,
            true,
            analyticsExtras,
            {
                resetAction()
            }
        )
    }

    override fun filterStorePage(filterVegetarian: Boolean) {}

    companion object {
        /**
         * Search type used by the search bar click.
         */
        const val DEFAULT_SKU_SEARCH_TYPE = "SERVER"
        const val EXTRA_CATEGORY_SCREEN_DATA = "CATEGORY_SCREEN_DATA"
        private const val EXTRA_SCREEN_DATA = "STORE_SCREEN_DATA"
        private const val ONE = 1
        /**
         * Request code whose RESULT_OK makes this screen finish in onActivityResult.
         */
        const val REQUEST_CODE_CATEGORY_PAGE = 2
        private const val TWO = 2
        private val TAG = StoreActivity::class.java.simpleName

        /**
         * Deletes all products first, then launches with the screen data under the key that
         * storeScreenData reads back.
         */
        @JvmStatic
        fun startActivity(context: Context, screenData: StoreScreenData) {
            CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
            val intent = Intent(context, StoreActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same as startActivity, but the launch is for a result, so the caller gets the code that
         * onBackPressed sets.
         */
        @JvmStatic
        fun startActivityWithResult(activity: Activity, screenData: StoreScreenData, requestCode: Int) {
            CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
            val intent = Intent(activity, StoreActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }
}

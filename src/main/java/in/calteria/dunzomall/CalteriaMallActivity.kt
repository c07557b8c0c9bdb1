/*
 * Hosts a mall listing screen on top of a Mobius loop supplied by the base activity: the
 * MallScreenData parcelled into the launching intent seeds the Dagger graph, the initial model and
 * the listing fragment. Header taps, widget callbacks and cart sheets turn user input into events
 * passed to postEvent. Each new model goes to the renderer, and the model held in viewModel is
 * read directly by navigation, analytics and cart helpers. The three header click subscriptions
 * live in compositeDisposable: they are cleared while the header animates or is hidden and
 * re-added when it settles or is shown again. Cart analytics arrive over EventBus only between
 * onResume and onPause.
 */
package `in`.calteria.dunzomall

import com.calteria.user.R
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.CartObserver
import widget.TrackingEvent
import widget.WidgetCallback
import app.cart.event.AnalyticsEvent as CartAnalyticsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import app.cart.UdfCartBottomSheet
import com.calteria.activities.ChatApplication
import com.calteria.activities.GlobalSearchActivity
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.SkuSearchScreenData
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.clickWithThrottle
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import com.calteria.user.databinding.ActivityCalteriaMallBinding
import cart.withVariantImageOf
import cart.AddOrRemoveClickEvent
import cart.ClearCartData
import cart.NullStoreEvents
import cart.FetchCartItemsEvent
import cart.OpenSkuDetailsEvent
import cart.ProductClickEvent
import cart.RemoveProductEvent
import app.haptics.vibrateCompat
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.core.view.CustomVegSwitch
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.dunzomall.data.CalteriaMallHeaderInfo
import `in`.calteria.dunzomall.data.MallScreenData
import `in`.calteria.dunzomall.di.DaggerCalteriaMallComponent
import `in`.calteria.dunzomall.di.CalteriaMallComponent
import `in`.calteria.dunzomall.di.CalteriaMallModule
import `in`.calteria.dunzomall.fragment.CalteriaMallFragment
import `in`.calteria.dunzomall.mall.CalteriaMallView
import `in`.calteria.dunzomall.mall.CalteriaMallViewRenderer
import `in`.calteria.dunzomall.mall.MallNavigator
import `in`.calteria.dunzomall.mobius.CalteriaMallEffectHandler
import `in`.calteria.dunzomall.mobius.CalteriaMallInitLogic
import `in`.calteria.dunzomall.mobius.CalteriaMallLogic
import `in`.calteria.dunzomall.mobius.MallEffect
import `in`.calteria.dunzomall.mobius.MallEvent
import `in`.calteria.dunzomall.mobius.MallModel
import `in`.calteria.dunzomall.mobius.StoreClickEvent
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.StoreRequest
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.di.StoreModule
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.SearchClickEvent
import `in`.calteria.store.viewModel.VegSwitchClickEvent
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.CrashlyticsLogger
import json.adapters.WidgetModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listing.IUseBottomPricingFragment
import app.product2.CartItemsRepo
import timber.log.Timber

/**
 * The fourth type argument of the base class is Any, which matches the Consumer<Any> that
 * effectHandler receives.
 */
class CalteriaMallActivity :
    BaseMobiusVVMActivity<MallModel, MallEvent, MallEffect, Any>(),
    CalteriaMallView, UDFEvents, MallNavigator, WidgetCallback, SearchBarCallBack, AnalyticsLogger,
    AnalyticsInterface, DMApiSuccessCallBack, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    /**
     * Set by daggerMallComponent.inject in setup(). setupActionPerformer checks isInitialized
     * first, but navigateToStorePage and onItemClicked use it directly and throw if injection has
     * not run.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Passed to the effect handler and read for taskReferenceId in onItemClicked, so effectHandler
     * must not be called before setup() injects it.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Binds the max-cart tooltip into either the activity layout or the open cart sheet's layout,
     * as chosen in showMaxCartToolTip.
     */
    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * Created on first use, which happens in dismissTooltip.
     */
    private val maxCartItemPopupDialog by fastLazy { PopupDialog(this) }

    /**
     * Fetched from the system on the first showMaxCartToolTip and reused after that.
     */
    private lateinit var vibratorService: Vibrator

    /**
     * Assigned in parseExtras from the screen data. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var source: String
    /**
     * Passed as source or landing page to the search, product details and customization screens.
     * The Dagger module receives the same text as a literal instead of reading this field.
     */
    override var pageId: String = "foodcourt_load"

    /**
     * Holds the most recent sheet opened by removeCartItem, and each call replaces it.
     * showMaxCartToolTip checks whether it is still showing to decide where the tooltip goes.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null

    override val lifeCycle: Lifecycle get() = lifecycle

    /**
     * The same instance goes to GlobalCartDatabaseWrapperModule, so anything added through that
     * module is also disposed by the clear() calls in this class.
     */
    private val compositeDisposable by fastLazy { CompositeDisposable() }

    /**
     * Read from the intent on first access. API 33 and later uses the typed getter, and older
     * versions cast the untyped result. A missing extra, or one of another type, throws at
     * whichever access comes first, which is usually parseExtras.
     */
    private val mallScreenData by fastLazy {
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, MallScreenData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN_DATA) as? MallScreenData
        }
        data ?: throw RuntimeException("$TAG mallScreeenData is null")
    }

    /**
     * Given this activity as its CalteriaMallView, so render calls come back here.
     */
    private val renderer by fastLazy {
        CalteriaMallViewRenderer(this)
    }

    private lateinit var binding: ActivityCalteriaMallBinding

    /**
     * Built on first access from setup(). With LazyThreadSafetyMode.NONE there is no locking, so
     * that first access has to stay on one thread. It reads mallScreenData, so a missing extra
     * also fails here.
     */
    val daggerMallComponent: CalteriaMallComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerCalteriaMallComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .calteriaMallModule(CalteriaMallModule(context = this))
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId = "foodcourt_load",
                    activity = this,
                    funnelId = mallScreenData.taskSession.funnelId,
                    selectedAddresses = mallScreenData.taskSession.selectedAddress
                )
            )
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    context = this,
                    compositeDisposable = compositeDisposable
                )
            )
            .storeDbModule(
                StoreDbModule(
                    calteriaRoomDatabase = CalteriaRoomDatabase.getDatabase(applicationContext)
                )
            )
            .storeModule(
                StoreModule()
            )
            .build()
    }

    /**
     * FOOD_TYPE_* are the values getFoodType reports, and CATEGORY_FOOD is the fallback search
     * category.
     */
    companion object {
        private const val ONE = 1
        private const val TWO = 2
        private const val EXTRA_SCREEN_DATA = "MALL_SCREEN_DATA"
        private const val PAGE_TYPE = "foodcourt"
        private const val CATEGORY_FOOD = "FOOD"
        private const val FOOD_TYPE_VEG = "VEG"
        private const val FOOD_TYPE_NON_VEG = "NON_VEG"
        private const val FOOD_TYPE_ALL = "ALL"
        private val TAG = CalteriaMallActivity::class.java.simpleName

        /**
         * Clears stored products through CalteriaUtils before building the intent, then launches
         * with the screen data under EXTRA_SCREEN_DATA.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            screenData: MallScreenData
        ) {
            CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
            val intent = Intent(context, CalteriaMallActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same steps as startActivity. The caller gets back the result code chosen in
         * onBackPressed.
         */
        @JvmStatic
        fun startActivityForResult(
            context: Activity,
            screenData: MallScreenData,
            code: Int
        ) {
            CalteriaUtils.deleteAllProducts(ChatApplication.getInstance())
            val intent = Intent(context, CalteriaMallActivity::class.java)
            val bundle = Bundle()
            intent.putExtra(EXTRA_SCREEN_DATA, screenData)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, code, null)
        }
    }

    /**
     * Usually the first read of mallScreenData, so a bad launch intent fails here.
     */
    override fun parseExtras() {
        source = mallScreenData.source
    }

    override fun setupViewBinding() {
        binding = ActivityCalteriaMallBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Until this runs, actionPerformer, globalCartDatabaseWrapper and udfPopUpLayoutManager are
     * uninitialized.
     */
    override fun setup() {
        daggerMallComponent.inject(this)
    }

    /**
     * With no view it reports the model: vegEnabled gives VEG, otherwise NON_VEG. With a view it
     * casts to CustomVegSwitch and reports VEG or ALL. So a switched-off view yields "ALL" while a
     * model with veg off yields "NON_VEG". A view of any other type throws ClassCastException.
     */
    private fun getFoodType(view: View? = null) =
        when (view) {
            null -> if (viewModel.model.vegEnabled) FOOD_TYPE_VEG else FOOD_TYPE_NON_VEG
            else -> if ((view as CustomVegSwitch).vegEnabled) FOOD_TYPE_VEG else FOOD_TYPE_ALL
        }

    override fun init(): Init<MallModel, MallEffect> = CalteriaMallInitLogic

    /**
     * A new CalteriaMallLogic with ConfigPreferences is built on every call.
     */
    override fun update(): Update<MallModel, MallEvent, MallEffect> {
        return CalteriaMallLogic(ConfigPreferences)
    }

    /**
     * Wraps the Room database in a new CartItemsRepo and needs globalCartDatabaseWrapper to be
     * injected already.
     */
    override fun effectHandler(output: Consumer<Any>): ObservableTransformer<MallEffect, MallEvent> {
        return CalteriaMallEffectHandler.createEffectHandler(
            this,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
            globalCartDatabaseWrapper,
            DefaultSchedulersProvider
        )
    }

    override fun initialModel() = MallModel.initialModel(mallScreenData)

    /**
     * Called with each model the loop emits.
     */
    override fun render(t: MallModel) {
        renderer.render(t)
    }

    /**
     * super.onCreate runs first. initToolBar then reads binding, which setupViewBinding must
     * already have inflated, and the fragment is added last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolBar()
        attachListener()
        setupActionPerformer()
        addMallFragment(mallScreenData)
    }

    /**
     * Called from onCreate and showStoreWidgets. The tag lookup stops a recreated activity or a
     * repeated call from stacking a second listing fragment.
     */
    private fun addMallFragment(mallScreenData: MallScreenData) {
        val visibleFragment = supportFragmentManager.findFragmentByTag("CalteriaMallFragment")
        visibleFragment?.let {
            if (visibleFragment.isAdded) {
                Timber.i("Not adding fragment as it is already attached.")
                return
            }
        }
        // If a tagged fragment exists but is not added, mallListingFragment reuses that instance
        // instead of building a new one.
        supportFragmentManager.beginTransaction()
            .add(R.id.mall_store_root_view, mallListingFragment(mallScreenData), "CalteriaMallFragment")
            .commit()
    }

    /**
     * Returns the tagged fragment, or a new one for the given data. When nothing is attached,
     * filterStorePage receives this new, unattached instance.
     */
    private fun mallListingFragment(mallScreenData: MallScreenData) =
        supportFragmentManager.findFragmentByTag("CalteriaMallFragment") ?: CalteriaMallFragment.newInstance(mallScreenData)

    /**
     * Each call adds three fresh subscriptions: search bar, veg switch and search icon. It is
     * paired with compositeDisposable.clear() in hideAppBar and during header transitions.
     */
    private fun attachListener() {
        compositeDisposable.addAll(
            setupStoreSearchBarDisposable(),
            setupVegSwitchDisposable(),
            setupStoreSearchIconDisposable()
        )
    }

    private fun initToolBar() {
        // Routes through onBackPressed so the result code is set the same way as for system back.
        binding.backButton.clickWithThrottle { onBackPressed() }
        binding.tvCalteriaMallTitle.text = mallScreenData.displayTitle
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_arrow_left)
        }

        // Header taps are disabled while the motion layout is between states and restored once it
        // settles. For example, progress 0.4 clears the subscriptions, and reaching either end
        // re-attaches them.
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                attachListener()
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // Drop the header click listeners while the header is mid-collapse
                if (progress > 0.0f && progress < 1.0f) {
                    compositeDisposable.clear()
                }
            }

            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
            }

            override fun onTransitionTrigger(
                p0: MotionLayout?,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }
        })
    }

    /**
     * The isInitialized check skips the setters if injection has not happened. Both values come
     * from the task session.
     */
    private fun setupActionPerformer() {
        if (::actionPerformer.isInitialized) {
            actionPerformer.setAddress(mallScreenData.taskSession.selectedAddress)
            actionPerformer.setFunnelId(mallScreenData.taskSession.funnelId)
        }
    }

    /**
     * Each field is applied only when it is non-null and non-empty, and nothing is hidden here. A
     * null header, or a header with blank fields, leaves the previous text and visibility in
     * place. A non-empty ghost text becomes the hint and empties the search text.
     */
    override fun setHeader(calteriaMallHeaderInfo: CalteriaMallHeaderInfo?) {
        if (calteriaMallHeaderInfo?.title.isNotNullAndNotEmpty()) {
            binding.calteriaMallInfoContainer.calteriaMallTitle.text = calteriaMallHeaderInfo?.title
        }
        if (calteriaMallHeaderInfo?.subtitle.isNotNullAndNotEmpty()) {
            binding.calteriaMallInfoContainer.calteriaMallSubTitle.setVisibility(true)
            binding.calteriaMallInfoContainer.calteriaMallSubTitle.text = calteriaMallHeaderInfo?.subtitle
        }
        if (calteriaMallHeaderInfo?.etaText.isNotNullAndNotEmpty()) {
            binding.calteriaMallInfoContainer.etaSeparator.setVisibility(true)
            binding.calteriaMallInfoContainer.calteriaMallEta.setVisibility(true)
            binding.calteriaMallInfoContainer.calteriaMallEta.text = calteriaMallHeaderInfo?.etaText
        }
        if (calteriaMallHeaderInfo?.searchGhostText.isNotNullAndNotEmpty()) {
            binding.calteriaMallSearchBar.storeToolbarSearch.searchText.hint = calteriaMallHeaderInfo?.searchGhostText
            binding.calteriaMallSearchBar.storeToolbarSearch.searchText.text = ""
        }
    }

    override fun showComboBottomSheet(forProduct: ProductItem) {
    }

    /**
     * Hides the header, then adds the fragment with the model's screen data. If a fragment is
     * already attached, only the header change takes effect.
     */
    override fun showStoreWidgets(model: MallModel) {
        hideAppBar()
        addMallFragment(model.screenData)
    }

    override fun hideStoreWidgets() {
    }

    /**
     * Showing re-attaches the header click subscriptions, and hiding clears them (see showAppBar
     * and hideAppBar).
     */
    override fun setSearchBarVisibility(visibility: Boolean) {
        if (visibility) {
            showAppBar()
        } else {
            hideAppBar()
        }
    }

    override fun getCurrentPageId(): String {
        return pageId
    }

    override fun hideError() {
    }

    override fun showError(throwable: Throwable?) {
    }

    /**
     * dzid and title are force-unwrapped, so a product missing either throws before the sheet is
     * built. Closing the sheet refetches the cart. Auto-dismiss refetches and then posts
     * RemoveProductEvent for this item.
     */
    override fun removeCartItem(item: ProductItem) {
        val dzid = item.dzid!!
        val skuId = item.skuId
        val title = item.title!!
        // A null count counts as 1 and a null cart list gives 0. For example, counts [2, null]
        // give 3.
        val totalCartQuantity = viewModel.model.currentCartItems?.map { it.count ?: 1 }?.sum() ?: 0
        // Only the first variant's unitWeight is used, multiplied by the line count. A line with
        // variants [250 g] and count 2 adds 500. Lines with no variants, or no unit weight, add 0.
        val totalWeight = viewModel.model.currentCartItems?.map {
            if (it.variants?.isNullOrEmpty() == true) 0 else it.variants?.get(0)?.unitWeight?.let { unitWeight ->
                unitWeight * (it.count ?: 1)
            } ?: 0
        }?.sum() ?: 0
        // Kept in bottomSheetDialog so a later max-cart tooltip can be drawn inside this sheet
        // while it is open.
        bottomSheetDialog =
            UdfCartBottomSheet(
                this,
                this,
                dzid,
                skuId,
                title,
                totalCartQuantity,
                totalWeight,
                mallScreenData.taskSession,
                mallScreenData.source,
                "",
                dismissFunction = { _, _ ->
                    postEvent(FetchCartItemsEvent())
                },
                autoDismissFunction = { _, _ ->
                    postEvent(FetchCartItemsEvent())
                    postEvent(RemoveProductEvent(item))
                },
                cartContext = viewModel.model.formAndFetchCartContextForCurrentStore(
                    AppHelpers.parseStoreDetails(item.storeDetailsData)
                )
            )
        bottomSheetDialog?.show()
    }

    override fun repeatLastCustomization(productItem: ProductItem, lastCartItem: CartItem, priceResId: Int) {
        // Cart updates from the sheet go straight to postEvent. The veg flag comes from the
        // current model, and the cart context comes from the product's parsed store details.
        SkuCartBottomSheet(
            this,
            mallScreenData.taskSession,
            lastCartItem,
            productItem,
            viewModel.model.vegEnabled,
            mallScreenData.source,
            "",
            SkuCartBottomSheet.CartUpdateListener(this::postEvent),
            false,
            null,
            viewModel.model.formAndFetchCartContextForCurrentStore(
                AppHelpers.parseStoreDetails(productItem.storeDetailsData)
            )
        ).show()
    }

    /**
     * Opens product details only when the store page has a context and the product has a dzid. If
     * dzid is null the inner let yields null, so the Crashlytics line runs in that case as well as
     * when the context is null.
     */
    override fun openSkuDetailsPage(productItem: ProductItem, imagePosition: Int, position: Int, map: Map<String, String>?) {
        viewModel.model.storeResponse?.storePageDetails?.context?.let { skuContext ->
            productItem.dzid?.let { dzid ->
                ProductDetailsActivity.startActivity(
                    this,
                    ProductDetailsScreenData.from(
                        productItem.skuId,
                        dzid,
                        context = skuContext,
                        variantID = productItem.latestVariant?.variantId,
                        taskSession = mallScreenData.taskSession,
                        source = this.pageId,
                        location = mallScreenData.location,
                        subtag = viewModel.model.storeResponse?.storePageDetails?.flowSubtag,
                        false,
                        product = productItem,
                        itemPosition = position
                    )
                )
            }
        } ?: CrashlyticsLogger.log("Trying to open PDP when store context is null in CalteriaMallActivity")
    }

    override fun openCustomization(
        productItem: ProductItem,
        lastCartItem: CartItem?,
        handleError: () -> Unit,
        priceResId: Int
    ) {
        // cartItem is passed as null whatever lastCartItem holds. isVegOnly is true only when the
        // model's vegEnabled is set, because getFoodType() without a view reads the model and the
        // comparison ignores case.
        val screen = AddonsActivity.Screen(
            taskSession = mallScreenData.taskSession,
            product = productItem,
            cartItem = null,
            source = mallScreenData.source,
            landingPage = pageId,
            null,
            isVegOnly = getFoodType().equals(FOOD_TYPE_VEG, true),
            pageTypeName = PAGE_TYPE,
            cartContext = viewModel.model.formAndFetchCartContextForCurrentStore(AppHelpers.parseStoreDetails(productItem.storeDetailsData))
        )
        AddonsActivity.start(this, screen)
    }

    /**
     * Delivered on the main thread, and only while this activity is registered between onResume
     * and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(analyticsEvent: CartAnalyticsEvent) {

        // The first three entries are read by index as category id, category name and item id, so
        // the returned list must have at least three elements.
        val productVariantIds = analyticsEvent.cartItems.getCartVariantIds()
        val catId = productVariantIds[0]
        val catName = productVariantIds[1]
        val catItemId = productVariantIds[2]

        // Calling toString() on a nullable value gives the text "null", so a missing address sends
        // "null" as city and area. For the same reason a null cart list makes both sums "null".
        // Here a null count counts as 0, unlike the 1 used in removeCartItem.
        Analytics.logSkuCartEvent(
            businessType = analyticsEvent.businessType,
            storeOpen = if (mallScreenData.enableChangeStore) "yes" else "no",
            pageTag = "sku",
            analyticsMode = analyticsEvent.analyticsMode,
            source = source,
            baseAnalyticsData = getAnalyticsData(),
            pageId = pageId,
            eventName = analyticsEvent.eventType.value,
            cityId = getCurrentAddress()?.cityId.toString(),
            areaId = getCurrentAddress()?.areaId.toString(),
            data = AnalyticsUtils.ProductItemDataContainer(
                purchaseAmount = analyticsEvent.cartItems.getOfferAmount().toString(),
                catId = catId,
                catName = catName,
                catItemId = catItemId,
                oosProducts = (analyticsEvent.cartItems?.mapNotNull { it.product?.latestVariant } ?: emptyList()).getTotalVariantOOS()
                    .toString(),
                cartStatus = "browsed",
                cartUniqueSkuCount = analyticsEvent.cartItems?.sumOf { it.count ?: 0 }.toString(),
                cartUniqueSkuQuantity = analyticsEvent.cartItems?.sumOf { it.amount ?: 0 }.toString(),
                currentCartState = analyticsEvent.cartItems.getItemExtraDataForCart(false),
                cartStateMatchFilter = analyticsEvent.cartItems.getItemExtraDataForCart(true),
                changedCartState = analyticsEvent.cartItems.getTotalItemInCartOOS(),
                thresholdAmount = viewModel.model.storeResponse?.storePageDetails?.udfOfferInfo?.thresholdAmount
            )
        )
    }

    /**
     * Takes the tag, subtag, funnel id and global tag from the task session and turns the pairs
     * into a map with putKeys.
     */
    private fun getAnalyticsData(): Map<String, String> {
        return listOf(
            "order_tag" to mallScreenData.taskSession.tag,
            "order_subtag" to mallScreenData.taskSession.subTag,
            "funnel_id" to mallScreenData.taskSession.funnelId,
            "global_tag" to mallScreenData.taskSession.globalTag
        ).putKeys()
    }

    override fun getCurrentAddress(): Addresses? {
        return mallScreenData.taskSession.selectedAddress
    }

    /**
     * Combines the base analytics map with the store dzid, and uses the threshold from the current
     * store response, which may be null.
     */
    override fun getCartAnalyticsData(): AnalyticsUtils.CartBottomSheetAnalyticsData {
        val pageId = this.pageId
        val vertical = source
        val thresholdAmount = viewModel.model.storeResponse?.storePageDetails?.udfOfferInfo?.thresholdAmount
        val area = getCurrentAddress()?.areaId
        val city = getCurrentAddress()?.cityId
        val extras = getAnalyticsData().addValueNullable(
            mapOf(
                "store_dzid" to mallScreenData.dzid
            )
        )

        return AnalyticsUtils.CartBottomSheetAnalyticsData(
            pageId,
            vertical,
            thresholdAmount,
            area,
            city,
            extras
        )
    }

    override fun initUDF(udfDiscount: UDFDiscount) {
        TODO("Not yet implemented")
    }

    /**
     * Runs the caller's dismiss action first, then vibrates, then chooses where the tooltip goes.
     * If no sheet exists, or the sheet is not showing, it uses the activity's layout. For example,
     * a null sheet makes the first test true, because isShowing == false is false for null.
     */
    override fun showMaxCartToolTip(
        unitText: String,
        colorCode: String,
        maxWeight: Int,
        productName: String?,
        productImageUrl: String?,
        dismissAction: () -> Unit
    ) {
        dismissAction.invoke()

        if (!::vibratorService.isInitialized) vibratorService = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibratorService.vibrateCompat()

        if (!bottomSheetDialog.isNotNull() || (bottomSheetDialog?.isShowing == false)) {
            udfPopUpLayoutManager.init(
                binding.udfPopUpLayoutNewStore, unitText, colorCode,
                productName, productImageUrl,
                this
            )
        } else {
            // Reached only when a sheet exists and isShowing is true, so the tooltip is placed in
            // the sheet's own layout instead of behind it.
            bottomSheetDialog?.let {
                udfPopUpLayoutManager.init(
                    it.binding().udfPopUpLayout, unitText, colorCode,
                    productName, productImageUrl,
                    this
                )
            }
        }
    }

    /**
     * The exit animation and the delayed dismiss both use 450 ms, so the dialog closes as the
     * animation ends. If the two are changed, keep them equal.
     */
    override fun dismissTooltip() {
        val outAnimation = AnimationUtils.loadAnimation(this, R.anim.tooltip_anim_start)
        outAnimation.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
        outAnimation.duration = 450L
        maxCartItemPopupDialog.performGivenAnimation(outAnimation)
        maxCartItemPopupDialog.dismissAfterDelay(450L)
    }

    override fun dismissComboBottomSheet() {
    }

    override fun logUDFLoadEvent(storeDzId: String?) {
    }

    override fun logUDFThresholdReachedEvent(storeDzId: String?) {
    }

    override fun logUDFDisappearEvent(storeDzId: String?) {
    }

    override fun logSnackbarShownEvent(eventData: MutableMap<String, String>) {
    }

    override fun logSnackbarBottomSheetClickedEvent(eventData: MutableMap<String, String>) {
    }

    /**
     * Reported as the class's simple name.
     */
    override val pageName: String get() {
        return TAG
    }

    /**
     * Forwards to the listing fragment. If no fragment is attached yet, the call goes to a new,
     * unattached instance.
     */
    override fun filterStorePage(isVegEnabled: Boolean) {
        (mallListingFragment(mallScreenData) as? CalteriaMallFragment)?.filterStorePage(isVegEnabled)
    }

    /**
     * The category falls back to FOOD, and the veg flag comes from the current model. The city id
     * comes from the selected address.
     */
    override fun navigateToSearchPage() {
        val screenData = GlobalSearchFragmentScreenData(
            mallScreenData.taskSession,
            pageId,
            mallScreenData.skuMetaString,
            true,
            mallScreenData.location,
            mallScreenData.taskSession.selectedAddress.cityId,
            mallScreenData.subTag,
            0,
            mallScreenData.category ?: CATEGORY_FOOD,
            viewModel.model.vegEnabled,
            false,
            mallScreenData.displayTitle,
            true,
            sourcePage = pageId
        )
        GlobalSearchActivity.start(this, screenData)
    }

    override fun navigateToMallPage() {
    }

    override fun navigateToStorePage(storeAction: StoreAction) {
        // Builds a new StoreAction. Tag, dzid, name, category and context come from the tapped
        // action. Subtag, funnel, address, sku meta and query come from the screen data. A missing
        // context is replaced by one that carries only the subtag. filterVeg follows the model's
        // current veg state.
        actionPerformer.perform(
            StoreAction(
                tag = storeAction.tag.orEmpty(),
                subTag = mallScreenData.subTag.orEmpty(),
                funnelId = mallScreenData.taskSession.funnelId,
                dzid = storeAction.dzid,
                name = storeAction.name,
                address = mallScreenData.taskSession.selectedAddress.stringified_address,
                displayTitle = storeAction.displayTitle,
                null,
                skuMetaString = mallScreenData.skuMetaString,
                category = storeAction.category,
                queryType = mallScreenData.queryType,
                query = mallScreenData.query,
                context = storeAction.context ?: StoreScreenContext(null, null, mallScreenData.subTag, null, null, exclusiveOfferIds = null),
                filterVeg = viewModel.model.vegEnabled,
                storeName = storeAction.displayTitle,
                type = "STORE"
            )
        )
    }

    /**
     * Store taps go through the Mobius loop with a StoreRequest built from the action and the
     * screen data. Every other action goes directly to actionPerformer.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        if (action is StoreAction) {
            val request = StoreRequest(
                action.context,
                mallScreenData.location,
                globalCartDatabaseWrapper.taskReferenceId,
                mallScreenData.userId,
                mallScreenData.dzid,
                action.skuMetaString,
                mallScreenData.skuMetaString,
                action.subTag,
                mallScreenData.category,
                false,
                action.tag
            )
            postEvent(StoreClickEvent(action, request))
        } else {
            actionPerformer.perform(action)
        }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // resetAction is forwarded only for add and customization. Action types not listed here do
        // nothing, because this when has no else branch.
        when (action) {
            is AddSkuAction -> {
                // The add action is given the mall's display title as its store name, or an empty
                // name when the title is null.
                postEvent(
                    ProductClickEvent(
                        action = action.withStoreName(mallScreenData.displayTitle.orEmpty()),
                        resetAction = resetAction
                    )
                )
            }
            is RemoveSkuAction -> {
                postEvent(AddOrRemoveClickEvent(action = action))
            }
            is SkuCustomizationAction -> {
                postEvent(
                    ProductClickEvent(
                        action = action,
                        resetAction = resetAction
                    )
                )
            }
            is SkuDetailsAction -> {
                postEvent(OpenSkuDetailsEvent(action = action))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        // The type check throws when observable() is called, before any subscription exists.
        if (model !is ProductItem) {
            throw RuntimeException("Click listeners not set for $model")
        }
        // Observes the model LiveData until the subscription is disposed or this activity's
        // lifecycle ends. Each model
        // update recomputes this product's cart state, and models with no cart list are skipped.
        return Observable.create<CartObserver> { emitter ->
            val observer = Observer<MallModel> { mallModel ->
                val currentCartItems = mallModel.currentCartItems ?: return@Observer
                // A cart line counts for this widget only when both its skuId and its product dzid
                // match.
                val cartItems = currentCartItems.filter {
                    it.skuId == model.skuId && it.product?.dzid == model.dzid
                }
                if (cartItems.isNotEmpty()) {
                    // Quantity already in the cart for each selected variant of this product
                    val variantCounts = LinkedHashMap<String?, Int>()
                    // Only the first selected variant of the first variant type is keyed. A later
                    // line with the same variant id overwrites the earlier count instead of adding
                    // to it, and a null count counts as 1.
                    for (cartItem in cartItems) {
                        if (cartItem.product?.hasVariants() == true) {
                            if (cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                                val selectedVariant =
                                    cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!
                                variantCounts[selectedVariant.variantId!!] = cartItem.count ?: 1
                            }
                        }
                    }
                    // Flags are written onto the widget product's own variant objects. A variant
                    // is marked when its cart count is at or above its limit, and a missing limit
                    // becomes Int.MAX_VALUE, so it is never reached. For example, limit 3 with
                    // count 3 is marked and count 2 is not. Variants not in the cart are set to
                    // false.
                    if (model.hasVariants()) {
                        model.customizationData?.variantTypes?.get(0)?.variants?.let { variants ->
                            for (variant in variants) {
                                variant.maxAddLimitReached = if (variantCounts.containsKey(variant.variantId)) {
                                    (variantCounts[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
                                } else {
                                    false
                                }
                            }
                        }
                    }
                    // Counts [2, null] give totalCount 3 and uniqueCount 2.
                    val totalCount = cartItems.sumOf { it.count ?: 1 }
                    val uniqueCount = cartItems.size
                    // The most recently updated line decides the variant shown and whether the
                    // limit badge applies.
                    val latestCartItems = cartItems.sortedByDescending { it.updatedTimeStamp }
                    var variant: AddOn? = null
                    var maxLimitReached = false
                    // If the latest line has no variants, variant stays null and maxLimitReached
                    // stays false.
                    if (latestCartItems[0].product?.hasVariants() == true) {
                        val selectedVariantId = latestCartItems[0].product?.customizationData
                            ?.variantTypes?.get(0)?.selectedVariants?.get(0)?.variantId
                        val addedCount = variantCounts[selectedVariantId] ?: 0
                        val limit = latestCartItems[0].product?.customizationData
                            ?.variantTypes?.get(0)?.selectedVariants?.get(0)?.limit?.value ?: Int.MAX_VALUE
                        // addedCount comes from variantCounts, so it is the count of the line kept
                        // for that variant id, not a sum across lines.
                        maxLimitReached = addedCount >= limit
                        variant = AddOn()
                        val selectedVariant = latestCartItems[0].product?.customizationData
                            ?.variantTypes?.firstOrNull()?.selectedVariants?.firstOrNull()
                        if (selectedVariant != null) {
                            // The widget's availability status is copied onto the cart line's
                            // selected variant before withVariantImageOf builds the emitted
                            // variant.
                            selectedVariant.availabilityStatus = model.customizationData?.variantTypes?.firstOrNull()
                                ?.variants?.firstOrNull { it.variantId == selectedVariant.variantId }
                                ?.availabilityStatus
                            variant = withVariantImageOf(model, selectedVariant)
                        }
                    }
                    emitter.onNext(CartObserver(totalCount, uniqueCount, variant, maxLimitReached))
                } else {
                    // No matching lines: every variant flag is reset, and both counts are 0
                    // because the filtered list is empty.
                    if (model.hasVariants()) {
                        model.customizationData?.variantTypes?.get(0)?.variants?.let { variants ->
                            for (variant in variants) {
                                variant.maxAddLimitReached = false
                            }
                        }
                    }
                    val totalCount = cartItems.sumOf { it.count ?: 1 }
                    emitter.onNext(CartObserver(totalCount, cartItems.size))
                }
            }
            // LiveData sends the latest value once the owner is at least started, so a subscriber
            // can get a CartObserver right after subscribing.
            viewModel.models.observe(this, observer)
            emitter.setCancellable { viewModel.models.removeObserver(observer) }
        } as Observable<TrackingEvent>
    }

    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        handleStore: String?,
        isDifferentCategory: String?,
        action: ScreenAction,
        resetAction: () -> Unit
    ) {
        // EMPTY and NONE show nothing. The other listed types open the clear-cart sheet with their
        // value.
        when (cartType) {
            CartType.EMPTY, CartType.NONE -> Unit
            CartType.BUY, CartType.PND, CartType.OTHERS ->
                showGlobalCartBottomSheet(cartType.value, handleStore, action, resetAction)
        }
    }

    private fun showGlobalCartBottomSheet(
        cartTypeValue: String,
        handleStore: String?,
        action: ScreenAction,
        resetAction: () -> Unit
    ) {
        // The message is built with BUY as the first cart type and the conflicting type second,
        // together with the store name and the mall title.
        val message = GlobalCartBottomSheetError.getMessage(
            CartType.BUY.value,
            cartTypeValue,
            handleStore,
            mallScreenData.displayTitle
        )
        val errorModel = ServerErrorResponse.ServerError(
            type = "CLEAR_CART",
            title = "Clear cart?",
            subtitle = message,
            imageUrl = null
        )
        val errorAnalyticsExtras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            errorSourceApi = "",
            errorMessage = message,
            underlyingError = errorModel.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source,
            landingPage = pageId
        )
        // "Clear cart" posts ClearCartData carrying the blocked action so the loop can retry it.
        // Cancel and swipe-dismiss call resetAction, but clearing does not.
        ErrorHandler.showBottomSheetError(
            context = this,
            serverError = errorModel,
            actionButton = ActionButton(
                text = "Clear cart",
                action = {
                    postEvent(ClearCartData(action))
                }
            ),
            negativeButton = ActionButton(
                text = "Cancel",
                action = { resetAction() }
            ),
            imageRes = R.drawable.ic_cart_pandb,
            dismissible = true,
            extras = errorAnalyticsExtras,
            dismissAction = { resetAction() }
        )
    }

    /**
     * Handles the toolbar's up arrow the same way as back, so the result code is also set here.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * RESULT_OK is returned only when the screen was opened from the add-more flow and the cart is
     * non-empty. Otherwise the caller gets 19. setResult must come before super.onBackPressed,
     * which finishes the activity.
     */
    override fun onBackPressed() {
        if (mallScreenData.fromAddMoreFlow && viewModel.model.currentCartItems.isNotNullAndNotEmpty()) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(19)
        }
        super.onBackPressed()
    }

    /**
     * Mirrors hideAppBar. It re-attaches the click subscriptions and enables the start transition
     * so the header can collapse again.
     */
    private fun showAppBar() {
        attachListener()
        binding.motionLayout.getTransition(R.id.start).setEnabled(true)
        binding.calteriaMallSearchBar.root.setVisibility(true)
        binding.tvCalteriaMallTitle.setVisibility(true)
        binding.calteriaMallInfoContainer.root.setVisibility(true)
        binding.ivSearchIcon.setVisibility(true)
    }

    /**
     * Clearing the subscriptions and disabling the transition keeps the hidden header from
     * reacting to taps or scroll.
     */
    private fun hideAppBar() {
        compositeDisposable.clear()
        binding.motionLayout.getTransition(R.id.start).setEnabled(false)
        binding.calteriaMallSearchBar.root.setVisibility(false)
        binding.tvCalteriaMallTitle.setVisibility(false)
        binding.calteriaMallInfoContainer.root.setVisibility(false)
        binding.ivSearchIcon.setVisibility(false)
    }

    /**
     * Null data logs nothing. Otherwise page_type and funnel_id are combined with the caller's
     * data, and the event goes through the loop.
     */
    override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
        if (data != null) {
            val analyticsData = mapOf(
                "page_type" to PAGE_TYPE,
                "funnel_id" to mallScreenData.taskSession.funnelId
            ).addValueNullable(data.toMutableMap())
            postEvent(
                AnalyticsEvent(
                    eventName,
                    analyticsData,
                    mallScreenData.source,
                    pageId
                )
            )
        }
    }

    /**
     * Reads the switch state before flipping it. An enabled switch is disabled and
     * VegSwitchClickEvent(false) is posted, and the reverse happens for a disabled switch.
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

    /**
     * Search bar taps are not throttled, unlike the veg switch. Each tap posts a search event with
     * the current cart context.
     */
    private fun setupStoreSearchBarDisposable(): Disposable {
        return binding.calteriaMallSearchBar.storeToolbarSearch.root.clicks().doOnError { Timber.e(it) }
            .subscribe {
                postEvent(SearchClickEvent(getSkuSearchScreenData()))
            }
    }

    private fun setupVegSwitchDisposable(): Disposable {
        // throttleFirst passes only the first tap in each 400 ms window. logVegSwitchClicked runs
        // after pushEvent, so it reads the switch after it has been flipped.
        return binding.calteriaMallSearchBar.vegSwitchButton.root.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe {
            pushEvent(binding.calteriaMallSearchBar.vegSwitchButton.root)
            logVegSwitchClicked(binding.calteriaMallSearchBar.vegSwitchButton.root)
        }
    }

    /**
     * The search icon does the same as the search bar, so either entry opens the same search.
     */
    private fun setupStoreSearchIconDisposable(): Disposable {
        return binding.ivSearchIcon.clicks().doOnError { Timber.e(it) }
            .subscribe {
                postEvent(SearchClickEvent(getSkuSearchScreenData()))
            }
    }

    /**
     * cartContext is read from the model at tap time, not when the subscription was created.
     */
    private fun getSkuSearchScreenData(): SkuSearchScreenData {
        return SkuSearchScreenData(
            dzid = mallScreenData.dzid,
            storeName = "",
            taskSession = mallScreenData.taskSession,
            searchType = "SERVER",
            showThumbnails = true,
            source = pageId,
            false,
            searchHint = null,
            cartContext = viewModel.model.cartContext
        )
    }

    /**
     * Passes the tapped view, so the logged type is VEG or ALL, never NON_VEG.
     */
    private fun logVegSwitchClicked(view: View?) =
        Analytics.logCodedEventDefaults(
            PAGE_TYPE,
            mallScreenData.taskSession.funnelId,
            getFoodType(view)
        )

    private fun subscribeToEvent() {
        EventBus.getDefault().register(this)
    }

    private fun unSubscribeToEvent() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregistering here means cart analytics events posted while paused are not logged by this
     * activity.
     */
    override fun onPause() {
        super.onPause()
        unSubscribeToEvent()
    }

    /**
     * Each return to the screen, such as coming back from customization or product details, posts
     * NullStoreEvents and refetches cart items before EventBus delivery resumes.
     */
    override fun onResume() {
        super.onResume()
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        subscribeToEvent()
    }
}

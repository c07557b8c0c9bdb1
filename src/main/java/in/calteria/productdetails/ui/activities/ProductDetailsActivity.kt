/*
 * Runs a product detail screen as a Mobius loop: ProductDetailsInitLogic builds the first model,
 * ProductDetailsLogic turns events into models and effects, and ProductDetailsEffectHandler runs
 * those effects against the repository, view controller, navigator and cart stores. The screen
 * data arrives as a parcelable intent extra. setup injects the dependencies, parseExtras checks
 * that extra and builds the navigators, and each model the base activity delivers goes to a
 * renderer backed by a lazily built view controller. Widgets subscribe to streams derived from the
 * view model's LiveData, and clicks are turned into Mobius events. The analytics hooks merge a
 * common set of session extras, and a back press tells a checkout caller whether the cart changed.
 */
package `in`.calteria.productdetails.ui.activities

import com.calteria.user.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.feedback.action.ScreenAction
import json.adapters.WidgetModel
import cart.AddOrRemoveClickEvent
import cart.FetchCartItemsEvent
import cart.OpenSkuDetailsEvent
import cart.ProductClickEvent
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import com.calteria.user.databinding.ActivityProductDetailsBinding
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import `in`.core.AddSkuAction
import `in`.core.BackPressedAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.productdetails.di.DaggerProductDetailsComponent
import `in`.calteria.productdetails.di.ProductDetailsModule
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffectHandler
import `in`.calteria.productdetails.logic.ChangeImagesInCarouselEvent
import `in`.calteria.productdetails.logic.ProductDetailsEvent
import `in`.calteria.productdetails.logic.ProductDetailsInitLogic
import `in`.calteria.productdetails.logic.ProductDetailsLogic
import `in`.calteria.productdetails.model.repo.ProductDetailsRepository
import `in`.calteria.productdetails.ui.navigation.ProductDetailsNavigatorImpl
import `in`.calteria.productdetails.ui.renderer.ProductDetailsRenderer
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.productdetails.ui.viewcontroller.ProductDetailViewController
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.util.showClearCartSnackBar
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import listing.IUseBottomPricingFragment
import logging.CrashlyticsLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.product2.CartItemsRepo
import app.cart.event.AnalyticsEvent as SpContinueClickedEvent
import widget.AnalyticsLogger
import widget.CartObserver
import widget.CheckoutPageEvent
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * Implements the widget, pricing-fragment, analytics and tooltip interfaces itself, so the
 * activity is passed as "this" for several parameters of the view controller and the navigator.
 */
class ProductDetailsActivity : BaseMobiusVVMActivity<ProductDetailsModel, ProductDetailsEvent, ProductDetailsEffect, Any>(),
    WidgetCallback,
    IUseBottomPricingFragment,
    AnalyticsInterface,
    AnalyticsLogger,
    DismissCartLimitReachedTooltip,
    UDFEvents {

    /**
     * Assigned in setupViewBinding; onActivityResult reads its snackbar and bottom pricing
     * layouts.
     */
    private lateinit var binding: ActivityProductDetailsBinding
    /**
     * Assigned only in parseExtras, after the screen data check passes; onItemClicked throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var actionPerformer: ActionPerformer
    /**
     * Also set in parseExtras and handed to the effect handler, so effectHandler needs parseExtras
     * to have run first.
     */
    private lateinit var productDetailsNavigatorImpl: ProductDetailsNavigatorImpl

    /**
     * Filled by daggerProductDetailsComponent.inject in setup; the same instance goes to the view
     * controller, the navigator and the effect handler.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    /**
     * Injected in setup and used only by the effect handler built in effectHandler.
     */
    @Inject
    lateinit var productDetailsRepository: ProductDetailsRepository

    /**
     * Built on first use with this activity as its context; dismissTooltip is the only shown
     * caller.
     */
    private val maxCartItemPopupDialog by fastLazy {
        PopupDialog(
            this
        )
    }

    /**
     * Fades the cart-limit popup out with an exponential ease-out and asks it to dismiss after the
     * same 450 value used for the animation duration, so the window closes when the fade ends
     * rather than cutting it short.
     */
    override fun dismissTooltip() {
        val popupWindowAnimation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.fade_out
            )
        popupWindowAnimation.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
        popupWindowAnimation.duration = 450
        maxCartItemPopupDialog.performGivenAnimation(popupWindowAnimation)
        maxCartItemPopupDialog.dismissAfterDelay(450)
    }

    /**
     * Mobius init step, which supplies the first model and any startup effects.
     */
    override fun init(): Init<ProductDetailsModel, ProductDetailsEffect> {
        return ProductDetailsInitLogic
    }

    /**
     * A new update logic instance is created with ConfigPreferences on each call.
     */
    override fun update(): Update<ProductDetailsModel, ProductDetailsEvent, ProductDetailsEffect> {
        return ProductDetailsLogic(ConfigPreferences)
    }

    /**
     * Wires the effect handler to the injected repository and cart wrapper, the lazily built view
     * controller, the navigator from parseExtras, and a new CartItemsRepo over the Room database.
     * It therefore needs setup and parseExtras to have run. The unchecked cast narrows the
     * handler's transformer to the declared effect and event types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun effectHandler(eventConsumer: Consumer<Any>): ObservableTransformer<ProductDetailsEffect, ProductDetailsEvent> {
        return ProductDetailsEffectHandler(
            productDetailsRepository,
            productDetailViewController,
            productDetailsNavigatorImpl,
            globalCartDatabaseWrapper,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)),
            DefaultSchedulersProvider
        ).initEffectHandler() as ObservableTransformer<ProductDetailsEffect, ProductDetailsEvent>
    }

    /**
     * Exposes the current model as a Parcelable; ProductDetailsModel must implement Parcelable for
     * this getter to compile.
     */
    val viewModelState: Parcelable
        get() = productDetailsModel

    /**
     * Returns pageId, which is PAGE_ID unless it has been reassigned.
     */
    override fun getCurrentPageId(): String =
        pageId

    /**
     * Gives widgets the activity lifecycle to scope their own observers.
     */
    override val lifeCycle: Lifecycle get() {
        return this.lifecycle
    }

    /**
     * Each call returns a cold Observable. On subscribe it registers a LiveData observer on the
     * view model, bound to this activity's lifecycle, and on dispose the cancellable removes that
     * observer. Each model change then becomes one tracking event. Product items get cart-state
     * events, recommendations get checkout-page events, and any other model type throws at once.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        when (model) {
            is ProductItem -> {
                // Emits the cart state of this product every time the screen model changes
                return Observable.create { emitter ->
                    val observer = Observer<ProductDetailsModel> {
                        // While the model has no cart list yet, the change is skipped and nothing
                        // is emitted.
                        val currentCartItems = it.currentCartItems ?: return@Observer
                        // Keeps only the cart lines whose sku id and product dzid both match this
                        // widget's item; a product with variants can yield several lines.
                        val cartItems = ArrayList<CartItem>()
                        currentCartItems.forEach { cartItem ->
                            if (cartItem.skuId == model.skuId && cartItem.product?.dzid == model.dzid) {
                                cartItems.add(cartItem)
                            }
                        }
                        if (cartItems.isNotEmpty()) {
                            val product = model
                            // Maps the first selected variant of each matching line to that line's
                            // count. Example: lines with variant A and count 2, and variant B and
                            // a null count, give {A: 2, B: 1}. If two lines share a variant id,
                            // the later line overwrites the earlier one.
                            val map = mutableMapOf<String?, Int?>()
                            if (product.hasVariants()) {
                                for (cartItem in cartItems) {
                                    if (cartItem.product?.hasVariants() == true) {
                                        cartItem.product?.customizationData?.variantTypes
                                            ?.get(0)
                                            ?.selectedVariants?.get(0)?.let {
                                                // The !! throws if a variant cart line has no
                                                // variant id; a null count counts as 1.
                                                map[it.variantId!!] = cartItem.count ?: 1
                                            }
                                    }
                                }
                            }
                            // Starts true and turns false as soon as one variant is below its
                            // limit. For a product without variants, or with a null variant list,
                            // it stays true and is passed on as is.
                            var isAllVariantReachedMaxUnit = true
                            if (product.hasVariants()) {
                                val variants = product.customizationData?.variantTypes
                                    ?.get(0)?.variants
                                variants?.forEach {
                                    // Example: a limit of 3 and a cart count of 3 marks the
                                    // variant as reached, while a count of 2 does not. A variant
                                    // with no limit is compared with Integer.MAX_VALUE, and a
                                    // variant that is not in the cart is false.
                                    it.maxAddLimitReached = map.containsKey(it.variantId) &&
                                        (
                                            map[it.variantId]
                                                ?: 0
                                            ) >= (
                                            it.limit?.value
                                                ?: Integer.MAX_VALUE
                                        )
                                    if (it.maxAddLimitReached == false) {
                                        isAllVariantReachedMaxUnit = false
                                    }
                                }
                                // Copies the all-variants flag onto each matching line's product,
                                // so the latestCartItem check below reads the value just computed.
                                cartItems.forEach {
                                    it.product?.maxedOut = isAllVariantReachedMaxUnit
                                }
                            }
                            // Totals the units across the matching lines, counting a null count as
                            // 1. Example: counts 2 and null give count 3, with totalSelected 2.
                            var count = 0
                            for (cartItem in cartItems) {
                                count += cartItem.count ?: 1
                            }
                            val totalSelected = cartItems.size

                            // Takes the most recently updated matching line; the list is non-empty
                            // here, so index 0 exists.
                            val latestCartItem =
                                cartItems.sortedByDescending { cartItem -> cartItem.updatedTimeStamp }[0]
                            val maxedOutVariant = latestCartItem.product

                            // For a variant product, the view controller is refreshed when the
                            // latest line is maxed out, or when the flag shows it was maxed
                            // before. That second case lets the controller react when the line
                            // drops back below the limit.
                            if (maxedOutVariant?.hasVariants() == true) {
                                if (latestCartItem.product?.maxedOut == true) {
                                    productDetailViewController
                                        .maxItemReachedOrDegradeFromMaxItemUpdateItems(latestCartItem)
                                } else if (latestCartItem.product
                                        ?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true
                                ) {
                                    productDetailViewController
                                        .maxItemReachedOrDegradeFromMaxItemUpdateItems(latestCartItem)
                                }
                                // Reports the latest line's first selected variant, so the widget
                                // can show which variant was touched last.
                                emitter.onNext(
                                    CartObserver(
                                        count,
                                        totalSelected,
                                        latestCartItem
                                            .product?.customizationData?.variantTypes?.get(0)
                                            ?.selectedVariants?.get(
                                                0
                                            ),
                                        isAllVariantReachedMaxUnit
                                    )
                                )
                            } else {
                                // A product without variants has no selected variant to report.
                                emitter.onNext(
                                    CartObserver(
                                        count,
                                        totalSelected,
                                        null,
                                        isAllVariantReachedMaxUnit
                                    )
                                )
                            }
                        } else {
                            // With nothing in the cart, every variant's limit flag is cleared, so
                            // flags set by an earlier emission do not persist once the cart is
                            // emptied.
                            if (model.hasVariants()) {
                                model.customizationData?.variantTypes
                                    ?.get(0)
                                    ?.variants
                                    ?.forEach {
                                        it.maxAddLimitReached = false
                                    }
                            }
                            // The two-argument CartObserver form is used for the empty state, with
                            // zero units and zero lines.
                            emitter.onNext(CartObserver(0, 0))
                        }
                    }
                    // Because the LiveData observer is tied to this activity, it only receives
                    // changes while the activity is started. LiveData also delivers the current
                    // model on registration if one is set, so a new subscriber gets an immediate
                    // first event.
                    viewModel.getModels().observe(this, observer)
                    emitter.setCancellable { viewModel.getModels().removeObserver(observer) }
                }
            }
            is RevampedRecommendation -> {
                return Observable.create { emitter ->
                    val observer = Observer<ProductDetailsModel> {
                        // Emits a checkout-page event on every model change, built from the task
                        // session and screen data. A null parent task id becomes an empty invoice
                        // id, and the cart fields are fixed to non-empty with size 0.
                        emitter.onNext(
                            CheckoutPageEvent(
                                invoiceId = it.productDetailsScreenData.taskSession.parentTaskId
                                    ?: "",
                                taskId = "",
                                sourcePage = source,
                                landingPage = pageId,
                                isCartEmpty = false,
                                cartSize = 0,
                                areaId = it.productDetailsScreenData.taskSession.selectedAddress.areaId.toString(),
                                cityId = it.productDetailsScreenData.taskSession.selectedAddress.cityId.toString(),
                                funnelId = it.productDetailsScreenData.taskSession.funnelId,
                                storeDzid = it.productDetailsScreenData.dzId,
                                orderedTagNameList = emptyList(),
                                productId = it.productDetailsScreenData.skuID
                            )
                        )
                    }
                    // Uses the same lifecycle-bound observe and remove-on-dispose pairing as the
                    // product branch.
                    viewModel.getModels().observe(this, observer)
                    emitter.setCancellable { viewModel.getModels().removeObserver(observer) }
                }
            }

            else -> throw RuntimeException("Click listeners not set for $model")
        }
    }

    /**
     * Page identifier shared by analytics, the AppNavigator and getCurrentPageId.
     */
    override var pageId: String = PAGE_ID
    /**
     * Set true by add and remove clicks; modifyResultIntent sends it back to a checkout caller.
     */
    private var refreshCheckoutScreenData = false
    /**
     * Assigned from the screen data in parseExtras, and overwritten with "checkout_page" by
     * getAnalyticsExtras when the screen came from checkout; reading it before parseExtras throws.
     */
    override lateinit var source: String

    /**
     * Set from the cart item built on each add click; null until the first add.
     */
    private var addedProductSkuId: String? = null
    /**
     * Product hash of the last added item, -1 until the first add.
     */
    private var addedProductSkuHash = -1

    /**
     * Built on first access over the window's content root, with the possibly null screen data. It
     * reads the injected cart wrapper, so it must not be first touched before setup has injected
     * it.
     */
    private val productDetailViewController: ProductDetailViewController by lazy {
        ProductDetailViewController(
            findViewById(
                android.R.id.content
            ),
            this, screenData, this,
            this, globalCartDatabaseWrapper = globalCartDatabaseWrapper
        )
    }

    /**
     * Wraps the view controller, so the first render also builds the controller.
     */
    private val productDetailsRenderer: ProductDetailsRenderer by lazy {
        ProductDetailsRenderer(productDetailViewController)
    }

    /**
     * The page name is the class's simple name.
     */
    override val pageName: String
        get() = TAG

    /**
     * Reads the address from the latest model's task session, so it follows model updates.
     */
    override fun getCurrentAddress() =
        productDetailsModel.productDetailsScreenData.taskSession.selectedAddress

    /**
     * Created on first use and handed to the cart wrapper module inside the Dagger component.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Built lazily on the first setup call, on top of the application's shared subcomponent, with
     * this activity and the disposable container supplied to the cart module.
     */
    private val daggerProductDetailsComponent by lazy {
        DaggerProductDetailsComponent.builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .productDetailsModule(
                ProductDetailsModule()
            ).globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    this, compositeDisposable
                )
            ).build()
    }

    /**
     * Bundles page, source, threshold, location and the common extras for the cart bottom sheet; a
     * null address leaves the area and city ids null.
     */
    override fun getCartAnalyticsData() =
        AnalyticsUtils.CartBottomSheetAnalyticsData(
            pageId = pageId,
            sourcePage = source,
            udfAmount = productDetailsModel.response?.udfOfferInfo?.thresholdAmount,
            areaId = currentAddress?.areaId,
            cityId = currentAddress?.cityId,
            extras = getAnalyticsExtras()
        )

    /**
     * Reads the screen data extra once, using the typed getParcelableExtra on Android 13 and later
     * and a cast on older versions. It is null if the extra is missing or of another type.
     */
    private val screenData: ProductDetailsScreenData? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                PRODUCT_DETAIL_SCREEN_DATA,
                ProductDetailsScreenData::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>(
                PRODUCT_DETAIL_SCREEN_DATA
            ) as? ProductDetailsScreenData
        }
    }

    /**
     * Builds the common analytics extras used by every logging method. Besides returning the map,
     * it rewrites source to "checkout_page" when the screen was opened from checkout. The pairs go
     * through putKeys, and the response's eventMeta is then merged in with addValueNullable.
     */
    private fun getAnalyticsExtras(): Map<String, String> {
        if (screenData?.fromCheckout == true) {
            source = "checkout_page"
        }
        val taskSession = productDetailsModel.productDetailsScreenData.taskSession
        return listOf(
            "order_tag" to taskSession.tag,
            "order_subtag" to taskSession.subTag,
            "funnel_id" to taskSession.funnelId,
            "global_tag" to taskSession.globalTag,
            "source_page" to source,
            "landing_page" to pageId,
            "page_type_name" to pageType,
            "task_id" to screenData?.analyticsEventMeta?.get("task_id"),
            "invoice_id" to screenData?.analyticsEventMeta?.get("invoice_id"),
            "page_name" to pageId
        ).putKeys()
            .addValueNullable(productDetailsModel.response?.eventMeta)
    }

    /**
     * Logs the continue click with summaries of the event's cart lines: variant ids, quantities,
     * offer price, out-of-stock counts and the store threshold.
     */
    private fun logSpContinueClicked(spContinueClicked: SpContinueClickedEvent) {
        val skuIds = spContinueClicked.cartItems.getCartVariantIds()
        val dzId = spContinueClicked.getCartDzid()
        // The extras are computed before source is copied, so the local snapshot already holds the
        // "checkout_page" value that getAnalyticsExtras may set.
        val eventMeta = getAnalyticsExtras()
        val source = source
        val pageId = pageId
        val pageType = spContinueClicked.cartType.value
        // Sums each line's amount, treating null as 0; if the cart list is null, the safe call
        // gives null and toString produces the text "null".
        val itemTotalQuantity: String =
            spContinueClicked.cartItems?.sumOf { it.amount ?: 0 }.toString()
        val itemCount: String =
            spContinueClicked.cartItems?.sumOf { it.count ?: 0 }.toString()
        val priceAfterOffer: String =
            spContinueClicked.cartItems.getOfferAmount().toString()
        // The first three variant ids are sent as separate fields, using the ONE and TWO constants
        // as indices.
        val productIds0 = skuIds[0]
        val productIds1 = skuIds[ONE]
        val productIds2 = skuIds[TWO]
        val productQuantity = spContinueClicked.cartItems.getItemExtraDataForCart(false)
        // Collects each line's latest variant, dropping lines without one, before counting
        // out-of-stock variants.
        val productOOSStatus = (spContinueClicked.cartItems.orEmpty().mapNotNull {
            it.product?.latestVariant
        }).getTotalVariantOOS().toString()
        val productShowcaseId = spContinueClicked.cartItems.getItemExtraDataForCart(true)
        val productOOSStatusTotal =
            spContinueClicked.cartItems.getTotalItemInCartOOS()
        val orderValueMinThreshold = productDetailsModel.response?.udfOfferInfo?.thresholdAmount
        Analytics.trackSpContinueClicked(
            dzId = dzId,
            taskType = "sku",
            source = source,
            genericCartEventParams = eventMeta,
            pageId = pageId,
            pageType = pageType,
            areaId = currentAddress?.areaId.toString(),
            cityId = currentAddress?.cityId.toString(),
            product = spContinueClicked.getProduct(),
            productItemDataContainer = AnalyticsUtils.ProductItemDataContainer(
                productQuantity = productQuantity,
                productOOSStatus = productOOSStatusTotal,
                productShowcaseId = productShowcaseId,
                productIds0 = productIds0,
                productIds1 = productIds1,
                productIds2 = productIds2,
                priceAfterOffer = priceAfterOffer,
                orderValueMinThreshold = orderValueMinThreshold,
                orderItemTotalQuantity = itemTotalQuantity,
                orderItemCount = itemCount,
                productOOSStatusItemLevel = productOOSStatus

            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent() {
    }

    /**
     * Injects the Dagger fields; effectHandler and the view controller read these.
     */
    override fun setup() {
        daggerProductDetailsComponent.inject(this)
    }

    /**
     * Inflates the layout and makes it the content view, which the content-root lookup in the view
     * controller depends on.
     */
    override fun setupViewBinding() {
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * When the screen data is missing, this logs and finishes, returning before source,
     * actionPerformer and the navigator are assigned.
     */
    override fun parseExtras() {
        if (screenData == null) {
            CrashlyticsLogger.error(
                "Invalid ProductDetailsScreenData while starting order details activity"
            )
            finish()
            return
        }
        screenData?.let { source = it.source }
        // The navigator is tagged with this page's id so navigation knows the originating page.
        actionPerformer = ActionPerformer(AppNavigator(pageId, this))
        productDetailsNavigatorImpl = ProductDetailsNavigatorImpl(
            this, this, this, this,
            globalCartDatabaseWrapper, this
        )
    }

    /**
     * Reads the same extra again instead of using screenData; the !! throws a NullPointerException
     * if it is absent or of another type.
     */
    override fun initialModel() =
        ProductDetailsModel.initialModel(
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        PRODUCT_DETAIL_SCREEN_DATA,
                        ProductDetailsScreenData::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable>(
                        PRODUCT_DETAIL_SCREEN_DATA
                    ) as? ProductDetailsScreenData
                }
                )!!
        )

    /**
     * Casts the view model's current model on each access, so every helper reading it sees the
     * latest state.
     */
    private val productDetailsModel
        get() = viewModel.model as ProductDetailsModel

    /**
     * Hands each model from the Mobius loop to the renderer.
     */
    override fun render(model: ProductDetailsModel) {
        productDetailsRenderer.render(model)
    }

    /**
     * Copies the incoming map so the caller's data is not changed. For an item-add event, matched
     * case-insensitively, it adds location, list position and screen metadata, and merges search
     * fields when a search string exists. Every event then has the common extras merged in. A null
     * input skips the copy-based additions but still goes through the merges.
     */
    override fun logAnalytics(eventName: String, eventData: Map<String, String?>?) {
        val mutableEventData = eventData?.toMutableMap()
        var modifiedEventData: Map<String, String?>? = mutableEventData
        if (eventName.equals(AnalyticsEvent.ITEM_ADD_CLICKED.value, true)) {
            if (mutableEventData != null) {
                // With no address, the safe call yields null and toString stores the text "null".
                mutableEventData["city_id"] = currentAddress?.cityId.toString()
                mutableEventData["area_id"] = currentAddress?.areaId.toString()
                mutableEventData["category_list_tag"] = screenData?.categoryListTag
                mutableEventData["type"] = "browsed"
                mutableEventData["added_item_position"] = screenData?.itemPosition.toString()
                mutableEventData["store_icon_id"] =
                    screenData?.analyticsEventMeta?.get("store_icon_id")
                mutableEventData["widget_name"] =
                    screenData?.analyticsEventMeta?.get("widget_name")
                mutableEventData["recommendation_session_id"] =
                    screenData?.analyticsEventMeta?.get("recommendation_session_id")
                mutableEventData["item_special_tag"] =
                    screenData?.analyticsEventMeta?.get("item_special_tag")
                mutableEventData["item_type"] =
                    screenData?.analyticsEventMeta?.get("item_type")
                mutableEventData["total_offer_percentage"] =
                    screenData?.analyticsEventMeta?.get("total_offer_percentage")
                mutableEventData["item_description"] =
                    screenData?.analyticsEventMeta?.get("item_description")
            }
            // A search string in the screen data also merges search_string and type "searched"
            // into the event data.
            if (productDetailsModel.productDetailsScreenData.searchString.isNotNullAndNotEmpty()) {
                modifiedEventData = modifiedEventData.addValueNullable(
                    mapOf(
                        "search_string" to productDetailsModel.productDetailsScreenData.searchString,
                        "type" to "searched"
                    )
                )
            }
        }

        Analytics.logEvent(
            eventName,
            modifiedEventData.addValueNullable(getAnalyticsExtras())
        )
    }

    /**
     * Sends the threshold-reached event with the cart amount as minEnabled and the store dzid from
     * the screen data.
     */
    override fun logUDFThresholdReachedEvent(cartAmount: String?) {
        Analytics.trackSpDeliveryFeeCompleteEvent(
            AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_COMPLETE.value,
            dzId = screenData?.dzId,
            from = source,
            minEnabled = cartAmount,
            landingPage = pageId,
            eventMeta = getAnalyticsExtras()
        )
    }

    /**
     * Sends the widget-disappear event with the same store and page fields, without an amount.
     */
    override fun logUDFDisappearEvent(cartAmount: String?) {
        Analytics.trackSpDeliveryFeeEvent(
            AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_DISSAPEAR.value,
            dzId = screenData?.dzId,
            from = source,
            landingPage = pageId,
            eventMeta = getAnalyticsExtras()
        )
    }

    /**
     * Sends the widget-load event with the same fields as the disappear event.
     */
    override fun logUDFLoadEvent(cartAmount: String?) {
        Analytics.trackSpDeliveryFeeEvent(
            AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_LOAD.value,
            dzId = screenData?.dzId,
            from = source,
            landingPage = pageId,
            eventMeta = getAnalyticsExtras()
        )
    }

    /**
     * Hands the store dzid to the bottom pricing fragment; nothing happens if that fragment is
     * missing or of another type.
     */
    private fun setDzidToFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment)
        if (fragment is BottomPricingFragment)
            fragment.setStoreDzid(productDetailsModel.productDetailsScreenData.dzId)
    }

    /**
     * Puts the fragment's store id back to "unknown" when this screen is destroyed.
     */
    private fun resetDzidToFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment)
        if (fragment is BottomPricingFragment) fragment.setStoreDzid("unknown")
    }

    /**
     * Runs on the main thread, and only between onResume and onPause while the activity is
     * registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(spContinueClicked: SpContinueClickedEvent) {
        logSpContinueClicked(spContinueClicked)
    }

    /**
     * Logs the bottom sheet click with the caller's data and the common extras passed as separate
     * maps.
     */
    override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String?>) {
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value,
            eventData,
            getAnalyticsExtras()
        )
    }

    /**
     * Logs the snackbar display in the same way as the bottom sheet click.
     */
    override fun logSnackbarShownEvent(eventData: Map<String, String?>) {
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_SHOWN.value,
            eventData,
            getAnalyticsExtras()
        )
    }

    @SuppressLint("ResourceType")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 1001 that carries a SELECTED_VARIANT extra is logged and
        // posted as a carousel image change for that variant.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.also {
                val variantCode = it.extras?.getString(SELECTED_VARIANT)
                if (variantCode != null) {
                    CrashlyticsLogger.infoTagged("SELECTED_VARIANT:", variantCode)
                    postEvent(ChangeImagesInCarouselEvent(variantCode))
                }
            }
        } else if (resultCode == 334 && (
            requestCode == 333 ||
                requestCode == 1001
            )
        ) {
            // The cart was cleared on the screen that returned this result
            val isRevampSnackbarEnabled =
                FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
            // The revamped snackbar is shown only when its feature flag is on and the model has
            // snackbar data; otherwise the standard clear-cart snackbar is anchored to the bottom
            // pricing layout.
            if (isRevampSnackbarEnabled && productDetailsModel.getRevampSnackbarData().isNotNull()) {
                this.binding.revampedSnackbarLayout.initGenericSnackbar(
                    this,
                    UISnackbarTextData(
                        textColor = ContextCompat.getColor(this, R.color.white),
                        text = this.resources?.getString(R.string.cleared_succssfully),
                        bgColor = ContextCompat.getColor(this, R.color.success_dark_20)
                    ),
                    iconData = UIIconData(R.drawable.ic_clear_cart, null),
                    type = RevampedSnackbarLayout.SnackbarType.CLEAR_CART
                )
            } else {
                showClearCartSnackBar(binding.bottomPricingFragmentLayout)
            }
        }
    }

    /**
     * The result is set before super, because an activity result only reaches the caller if
     * setResult runs before the activity finishes.
     */
    override fun onBackPressed() {
        modifyResultIntent()
        super.onBackPressed()
    }

    /**
     * Only a checkout caller gets RESULT_OK with the refresh flag. Other callers receive the
     * default RESULT_CANCELED.
     */
    private fun modifyResultIntent() {
        if (productDetailsModel.productDetailsScreenData.fromCheckout) {
            val intent = Intent()
            intent.putExtra(KEY_REFRESH_CHECKOUT_SCREEN, refreshCheckoutScreenData)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * The cart is fetched again on every resume, so changes made on other screens show up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        // Registration is paired with onPause; greenrobot EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        postEvent(FetchCartItemsEvent())
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets the fragment's store id right after the base onCreate, which has already set up the
     * fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDzidToFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetDzidToFragment()
    }

    /**
     * TAG, the page ids and the extra keys are shared by the launchers, the result handling and
     * analytics.
     */
    companion object {
        private val TAG = ProductDetailsActivity::class.java.simpleName
        const val PAGE_ID = "product_details_page_load"
        const val pageType = "pdp"
        private const val ONE = 1
        private const val TWO = 2

        const val SELECTED_VARIANT = "SELECTED_VARIANT"
        const val PRODUCT_DETAIL_SCREEN_DATA = "PRODUCT_DETAIL_SCREEN_DATA"
        const val KEY_REFRESH_CHECKOUT_SCREEN = "refresh_checkout_screen"

        /**
         * Puts the screen data under PRODUCT_DETAIL_SCREEN_DATA, the key screenData and
         * initialModel read back.
         */
        fun startActivity(context: Context, screenData: ProductDetailsScreenData) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            val args = Bundle()
            args.putParcelable(PRODUCT_DETAIL_SCREEN_DATA, screenData)
            intent.putExtras(args)
            context.startActivity(intent)
        }

        /**
         * Exposed as a static method for Java callers; the caller's onActivityResult receives
         * requestCode, plus the refresh flag when the screen came from checkout.
         */
        @JvmStatic
        fun startActivityWithResult(
            activity: Activity,
            screenData: ProductDetailsScreenData,
            requestCode: Int
        ) {
            val intent = Intent(activity, ProductDetailsActivity::class.java)
            val args = Bundle()
            args.putParcelable(PRODUCT_DETAIL_SCREEN_DATA, screenData)
            intent.putExtras(args)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }

    /**
     * Turns widget clicks into Mobius events. Details open, customization and add clicks pass
     * resetAction along, and add and remove clicks mark the checkout screen for refresh. A back
     * action goes through onBackPressed so the checkout result is set, and any other action is
     * ignored.
     */
    override fun onClick(actionEvent: ScreenAction, resetAction: () -> Unit) {
        when (actionEvent) {
            is SkuDetailsAction -> postEvent(OpenSkuDetailsEvent(actionEvent))
            is SkuCustomizationAction -> postEvent(
                ProductClickEvent(
                    actionEvent,
                    resetAction
                )
            )
            is AddSkuAction -> {
                // Attaches the store name from the response, or an empty name if there is none,
                // before the add click is posted.
                val addSkuAction = actionEvent.withStoreName(
                    productDetailsModel.response?.storeInfo?.storeName.orEmpty()
                )
                postEvent(
                    ProductClickEvent(
                        addSkuAction,
                        resetAction
                    )
                )
                // Builds a cart item locally only to record its sku id and product hash; the add
                // click itself is handled through the posted event.
                val cartItem = addSkuAction.sku.toCartItemWithoutVariantsOrAddons(
                    addSkuAction.count
                )
                cartItem.isInRepeatMode = addSkuAction.isInRepeatMode ?: false
                addedProductSkuId = cartItem.skuId
                addedProductSkuHash = cartItem.productHash
                refreshCheckoutScreenData = true
            }
            is RemoveSkuAction -> {
                postEvent(AddOrRemoveClickEvent(actionEvent))
                refreshCheckoutScreenData = true
            }

            is BackPressedAction -> {
                onBackPressed()
            }
            else -> {}
        }
    }

    /**
     * An image-slider tap logs PDP_IMAGE_CLICKED with the store, sku and selected variant through
     * logAnalytics, which also merges the common extras.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        when (action) {
            is FullScreenImagesSliderAction -> {
                val logData = mutableMapOf<String, String?>()
                logData["dz_id"] = productDetailsModel.productDetailsScreenData.dzId
                logData["sku_id"] =
                    productDetailsModel.productDetailsScreenData.skuID

                logData["variant_id"] =
                    productDetailsModel.findSelectedVariant()?.variantId

                logAnalytics(
                    eventName = AnalyticsEvent.PDP_IMAGE_CLICKED.value,
                    eventData = logData
                )
            }
          else -> {}
        }

        // Every action, including the logged image tap, is then passed to the action performer for
        // navigation.
        actionPerformer.perform(action)
    }
}

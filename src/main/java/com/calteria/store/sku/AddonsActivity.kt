/*
 * Shows a product's add-on or variant picker over the current screen and closes when the user taps
 * outside it. Callers first store snackbar data and an optional dismiss callback in the companion,
 * then launch with a parcelled Screen. onCreate reads that Screen, sets up the bottom pricing
 * fragment and loads either the new variant sheet or the add-ons fragment. The activity then
 * serves those fragments as host: it shows delivery-fee popups and snackbars, moves the views by
 * the pricing bar's height, logs analytics, and passes a child activity's result on before it
 * finishes.
 */
package com.calteria.store.sku

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.cart.ActivityBindingHandler
import app.cart.addonsToJson
import app.cart.collectBxgyOfferIds
import app.cart.unavailableVariantIds
import app.cart.variantIds
import com.calteria.store.sku.GsonHolder
import cart.translateViewBy
import cart.translateViewTo
import com.calteria.R
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils.ProductItemDataContainer
import com.calteria.utils.setVisibleOrGone
import com.calteria.user.databinding.ActivityAddonsBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.task.TaskSession
import kotlinx.parcelize.Parcelize
import listing.CartActionListener
import listing.IUseBottomPricingFragment
import app.product.getFirstPromotionalVariantId
import app.product.getUnavailableVariantCount
import snackbar.RevampSnackbarChecker
import kotlin.LazyThreadSafetyMode

/**
 * Hosts one of two fragments and implements the callbacks they need. Every piece of per-launch
 * state comes from the lazily read Screen or from the companion's static fields.
 */
class AddonsActivity : AppCompatActivity(), IUseBottomPricingFragment, GsonHolder,
    CartActionListener, UDFEvents {

    /**
     * Built on first access, which is the first shouldShowNewVariantSheet call. That call decides
     * which fragment is shown and whether the pricing bar is hidden.
     */
    private val variantSelectorHelper by lazy { VariantSelectorBottomSheetHelper(ConfigPreferences) }
    private val udfPopupLayoutManager by fastLazy { RevampedUDFPopUpLayoutManager() }

    private lateinit var binding: ActivityAddonsBinding // ViewBinding for the activity layout

    /**
     * Reads the Screen put in by createIntent. API 33 and above use the typed getParcelable; older
     * releases use the deprecated call with a safe cast. The !! throws if the extras are missing.
     * On older releases it also throws if the value is not a Screen, because the cast then gives
     * null.
     */
    private val screen: Screen by lazy(LazyThreadSafetyMode.NONE) {
        intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("screen", Screen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("screen") as? Screen
            }
        }!!
    }

    /**
     * Holds the delivery-fee popup inputs for the new variant sheet, all nullable. It travels
     * through the companion rather than the Intent, because its members are not declared
     * Parcelable here.
     */
    data class UdfSnackbarData(
        val udfDiscount: UDFDiscount?,
        val dzId: String?,
        val udfEvents: UDFEvents?,
        val dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip?
    )

    /**
     * Carries everything the picker needs across the Intent. itemPosition defaults to -1 when no
     * position is given. product and cartItem are var, so code that holds this instance can
     * replace them.
     */
    @Parcelize
    data class Screen(
        val taskSession: TaskSession,
        var product: ProductItem,
        var cartItem: CartItem?,
        val source: String,
        val landingPage: String,
        val vegInclusion: List<String>? = null,
        val isVegOnly: Boolean = false,
        val pageTypeName: String? = null,
        val cartContext: CartContext?,
        val isInRepeatMode: Boolean = false,
        val searchString: String? = null,
        val itemPosition: Int = -1,
        val isComingFromCp: Boolean = false,
        val isComingFromRevampedCPRecommendation: Boolean = false,
        val analyticsEventMeta: Map<String, String>? = null,
        val isSampling: Boolean = false,
        val pendingItems: List<CartItem?>? = null,
        val isLegacyFlow: Boolean = false
    ) : Parcelable

    /**
     * Computed again on every read by asking the variant helper, not cached. Its value follows any
     * change to screen.product.
     */
    val isNewVariantSheetShown: Boolean get() = shouldShowNewVariantSheet()

    /**
     * Called when the activity is starting. This is where most initialization should go.
     * @param savedInstanceState Bundle containing the activity's previously saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters here. The layout must be inflated and set before
        // applyBottomPricingSettings looks up the pricing fragment by id. The container view must
        // also exist before the chosen fragment replaces its contents.
        super.onCreate(savedInstanceState)

        binding = ActivityAddonsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyBottomPricingSettings()
        val fragment = createLayoutContent()
        supportFragmentManager
            .beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
        // Logged once per creation. The exit event is logged in onStop, so one view event can be
        // followed by several exit events if the activity is stopped more than once.
        trackPageLoadEvent()
        updateBottomPricingFragmentVisibility()
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    override fun onResume() {
        super.onResume()
        // Hides the popup animation each time the activity resumes, before the views are shifted.
        binding.udfPopUpLayoutAddons.animationView.setVisibleOrGone(false)
        animateViewsIn()
    }

    /**
     * Called when the activity has become invisible to the user.
     */
    override fun onStop() {
        super.onStop()
        trackPageExitEvent()
    }

    fun updateBottomPricingFragmentVisibility() {
        // Hides the pricing bar only when both conditions hold: the new variant sheet is shown and
        // the screen came from CP. Any other combination leaves it visible.
        val shouldHideFragment = isNewVariantSheetShown && screen.isComingFromCp
        binding.bottomPricingFragment.setVisibility(!shouldHideFragment)
    }

    override fun shouldShowRevampSnackbar(): Boolean {
        // Needs both the remote flag and RevampSnackbarChecker's approval of the stored info. When
        // revampSnackbarData is null, the checker receives null.
        val isUIVersionEnabled = FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
        return isUIVersionEnabled &&
            RevampSnackbarChecker.canShow(revampSnackbarData?.presenterRevampSnackBarInfo)
    }

    fun createLayoutContent(): EventBusFragment {
        // Picks the fragment with the same helper check as isNewVariantSheetShown. Both fragments
        // get product.clonedObject rather than screen.product. The variant sheet falls back to
        // landingPage when pageTypeName is null. AddonsFragment gets pageTypeName as it is, null
        // included.
        return if (shouldShowNewVariantSheet()) {
            VariantSelectorBottomSheetFragment.newInstance(
                VariantSelectorBottomSheetFragment.ScreenData(
                    taskSession = screen.taskSession,
                    product = screen.product.clonedObject,
                    cartItem = screen.cartItem,
                    source = screen.source,
                    landingPage = screen.landingPage,
                    pageTypeName = screen.pageTypeName ?: screen.landingPage,
                    cartContext = screen.cartContext,
                    isInRepeatMode = screen.isInRepeatMode,
                    itemPosition = screen.itemPosition,
                    isComingFromRevampedCPRecommendation = screen.isComingFromRevampedCPRecommendation,
                    analyticsEventMeta = screen.analyticsEventMeta,
                    isSampling = screen.isSampling,
                    isComingFromCP = screen.isComingFromCp,
                ),
                sheetDismissCallback,
                udfSnackbarData
            )
        } else {
            // Only AddonsFragment gets veg filters, the search string and access to this
            // activity's binding. The new sheet gets the companion's udfSnackbarData instead.
            AddonsFragment.newInstance(
                taskSession = screen.taskSession,
                product = screen.product.clonedObject,
                cartItem = screen.cartItem,
                vegInclusion = screen.vegInclusion,
                isVegOnly = screen.isVegOnly,
                pageTypeName = screen.pageTypeName,
                cartContext = screen.cartContext,
                isInRepeatMode = screen.isInRepeatMode,
                resetAction = sheetDismissCallback,
                activityBindingHandler = object : ActivityBindingHandler {
                    // Lets AddonsFragment reach views in the activity layout through this binding.
                    override fun getViewBinding(): ViewBinding = binding
                },
                analyticsUtils = ProductItemDataContainer(
                    searchString = screen.searchString,
                    source = screen.source,
                    itemPosition = screen.itemPosition,
                    landingPage = screen.landingPage,
                    analyticsEventMeta = screen.analyticsEventMeta,
                ),
                isComingFromRevampedCPRecommendation = screen.isComingFromRevampedCPRecommendation
            )
        }
    }

    @Suppress("LongParameterList")
    override fun initUdfPopup(
        udfDiscount: UDFDiscount,
        dzId: String,
        udfEvents: UDFEvents,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
    ) {
        // Passes this activity as the UDFEvents listener, so the popup's load, disappear and
        // threshold callbacks come back to the log methods below.
        udfPopupLayoutManager.init(
            binding.udfPopUpLayoutAddons,
            udfDiscount,
            dzId,
            this,
            udfEvents,
            dismissCartLimitReachedTooltip
        )
    }

    override fun initUdfPopupWithText(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        fourthText: String?
    ) {
        // Text-only variant of the popup setup. It uses the same layout and listener as
        // initUdfPopup.
        udfPopupLayoutManager.init(
            binding.udfPopUpLayoutAddons,
            firstText,
            secondText,
            thirdText,
            fourthText,
            this
        )
    }

    override fun logUDFDisappearEvent(dzId: String?) {
        // Logs screen.product.dzid, not the dzId argument. The screen name is the same constant
        // that getCurrentPageId returns.
        Analytics.logDeliveryFeeWidgetEvent(
            eventName = AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_DISSAPEAR.value,
            screenName = "Addon Page",
            dzId = screen.product.dzid,
            channel = screen.source,
            eventMeta = emptyMap()
        )
    }

    override fun logUDFLoadEvent(dzId: String?) {
        // Like the disappear event, this logs the product's dzid and ignores the argument.
        Analytics.logDeliveryFeeWidgetEvent(
            eventName = AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_LOAD.value,
            screenName = "Addon Page",
            dzId = screen.product.dzid,
            channel = screen.source,
            eventMeta = emptyMap()
        )
    }

    override fun logUDFThresholdReachedEvent(dzId: String?) {
        // Here the product's dzid fills dzId, while the callback's dzId argument is sent as
        // storeId.
        Analytics.logDeliveryFeeWidgetCompleteEvent(
            eventName = AnalyticsEvent.SP_DELIVERY_FEE_WIDGET_COMPLETE.value,
            screenName = "Addon Page",
            dzId = screen.product.dzid,
            channel = screen.source,
            storeId = dzId,
            eventMeta = emptyMap()
        )
    }

    override fun logSnackbarShownEvent(eventData: Map<String, String>) {
        // Forwards the snackbar's own event map unchanged, with an empty second map.
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_SHOWN.value,
            eventData,
            emptyMap()
        )
    }

    override fun logSnackbarBottomSheetClickedEvent(eventData: Map<String, String>) {
        // Same forwarding as logSnackbarShownEvent, under the bottom-sheet click event.
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value,
            eventData,
            emptyMap()
        )
    }

    override fun initSnackbars() {
        // Posted so that the rounded outline is applied after the pricing bar has been laid out
        // and has real bounds.
        binding.bottomPricingFragment.post {
            binding.bottomPricingFragment.setTopRoundedOutlineBounds(
                resources.getDimensionPixelSize(R.dimen.dp_12)
            )
        }

        // Runs only when stored revamp info exists. Inside the let, revampSnackbarData was just
        // read as non-null, which the !! relies on.
        revampSnackbarData?.presenterRevampSnackBarInfo?.let {
            binding.revampSnackbarLayout.initUdfSnackbar(
                activity = this,
                data = it,
                globalCartDatabaseWrapper = revampSnackbarData!!.globalCartDatabaseWrapper,
                cartActionListener = this,
                isFromAddonActivity = true
            )
        }
    }

    /**
     * Returns the measured height, which is 0 if the view has not been laid out yet.
     */
    fun getBottomPricingFragmentHeight(): Int =
        binding.bottomPricingFragment.height

    /**
     * Get the current address from the task session.
     * @return The current address as a [Addresses] object.
     */
    override fun getCurrentAddress(): Addresses {
        // Taken from the task session passed in the Screen.
        return screen.taskSession.selectedAddress
    }

    /**
     * Get the current page ID.
     * @return The current page ID as a String.
     */
    override fun getCurrentPageId(): String {
        // Uses the same page name that the delivery-fee events report as screenName.
        return "Addon Page"
    }

    /**
     * Show generic snackbar.
     */
    override fun showGenericSnackbar(title: String?, titleColor: String?, bgColor: String?, imageUrl: String?) {
        // Uses the same gate as shouldShowRevampSnackbar. When that gate fails, the call does
        // nothing.
        val isUIVersionEnabled = FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled")
        // Does nothing when the flag is off or the checker refuses.
        if (isUIVersionEnabled && RevampSnackbarChecker.canShow(revampSnackbarData?.presenterRevampSnackBarInfo)) {
            // Each colour string gets its own fallback in case parsing fails: the title colour
            // falls back to "#FFFFFF" and the background to "#EF702E". The generic snackbar is
            // always shown with the MAX_ITEMS type.
            binding.revampSnackbarLayout.initGenericSnackbar(
                activity = this,
                data = UISnackbarTextData(
                    parseColorSafe(titleColor, "#FFFFFF"),
                    title,
                    parseColorSafe(bgColor, "#EF702E")
                ),
                iconData = UIIconData(
                    R.drawable.ic_info_icon,
                    imageUrl
                ),
                type = RevampedSnackbarLayout.SnackbarType.MAX_ITEMS
            )
        }
    }

    /**
     * Shifts the views by the bottom pricing fragment's height.
     */
    override fun animateViewsIn() {
        // All three views move by the same amount so they stay aligned. If this runs in onResume
        // before the first layout, the height read is 0 and the shift is 0.
        binding.bottomPricingFragment.translateViewBy(getBottomPricingFragmentHeight())
        binding.container.translateViewBy(getBottomPricingFragmentHeight())
        binding.revampSnackbarLayout.translateViewBy(getBottomPricingFragmentHeight())
    }

    /**
     * Moves the views back to their original position.
     */
    override fun animateViewsOut() {
        // Moves the same three views to offset 0, which undoes animateViewsIn.
        binding.bottomPricingFragment.translateViewTo(0f)
        binding.container.translateViewTo(0f)
        binding.revampSnackbarLayout.translateViewTo(0f)
    }

    /**
     * Dispatch touch events to the activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the down event is checked. Move and up events of a gesture that started inside are
        // always passed on.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val touchX = ev.x.toInt()
            val touchY = ev.y.toInt()

            // Example: the container is at screen y 800 with height 600, and the pricing bar is at
            // y 1400 with height 200. A tap at y 300 is inside neither, so the activity finishes
            // with RESULT_OK and consumes the event.
            if (!isTouchInsideView(touchX, touchY, binding.container) &&
                !isTouchInsideView(touchX, touchY, binding.bottomPricingFragment)) {
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
        }

        // Touches inside either view reach the fragments as usual.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode and resultCode
     *
     * @param requestCode An identifying request code
     * @param resultCode  The result returned by the activity
     * @param data        An intent which can return result data to the caller
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child's result code 334 is passed back unchanged. Every other code, cancellation
        // included, becomes RESULT_OK.
        if (resultCode == 334) {
            setResult(334)
        } else {
            setResult(Activity.RESULT_OK)
        }
        // Any returning child activity closes this screen too, whatever the request code.
        finish()
    }

    /**
     * Check whether the new product variant sheet should be shown.
     *
     * @return `true` if the new product variant sheet should be shown, `false` otherwise.
     */
    private fun shouldShowNewVariantSheet(): Boolean {
        // Decided from the product alone, using the config-backed helper.
        return variantSelectorHelper.isShowNewVariantBottomSheetV1(screen.product)
    }

    /**
     * Check if a touch event is inside a view.
     *
     * @param touchX The x-coordinate of the touch event.
     * @param touchY The y-coordinate of the touch event.
     * @param view The view to check.
     * @return `true` if the touch event is inside the view, `false` otherwise.
     */
    private fun isTouchInsideView(touchX: Int, touchY: Int, view: View): Boolean {
        // Uses the view's screen position plus its current size.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val w: Int = view.width
        val h: Int = view.height
        // Both ranges include their ends. For a view at x 0 with width 1080, x values 0 to 1080
        // count as inside, so the far edge pixel also matches.
        return touchX in x..(x + w) && touchY in y..(y + h)
    }

    private fun applyBottomPricingSettings() {
        // Finds the pricing fragment that the layout declares. If the lookup is not a
        // BottomPricingFragment, the safe cast yields null and the flag is not set.
        if (screen.isComingFromCp) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.bottom_pricing_fragment
            )
            (fragment as? BottomPricingFragment)?.isAddMode = true
        }

        // Checked separately from the CP case, so a Screen with both flags true sets both add mode
        // and modify mode.
        if (screen.isComingFromRevampedCPRecommendation) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.bottom_pricing_fragment
            )
            (fragment as? BottomPricingFragment)?.isModifyMode = true
        }
    }

    /**
     * Tracks the page exit event, logging relevant product and session details.
     */
    private fun trackPageExitEvent() {
        // Runs on every onStop, so it also fires when another activity covers this one, not only
        // when the user leaves.
        Analytics.logAddonPageExit(
            screen.product.dzid,
            screen.product.skuId,
            screen.taskSession.tag,
            screen.taskSession.subTag,
            screen.taskSession.funnelId,
            screen.taskSession.globalTag,
            screen.source,
            screen.landingPage,
            screen.taskSession.selectedAddress.areaId.toString(),
            screen.taskSession.selectedAddress.cityId.toString(),
            ProductItemDataContainer(
                isComboFlow = screen.product.isComboFlow().toString(),
                price = screen.product.latestVariant?.originalPriceText,
                discountedPrice = screen.product.latestVariant?.priceText,
                savings = screen.product.latestVariant?.savingsText,
                offerId = screen.product.latestVariant?.offerId,
                option = if (screen.product.hasVariants())
                    screen.product.customizationData?.variantTypes?.get(
                        0
                    )?.variants?.size.toString()
                else
                    null,
                unavailableOption = getUnavailableVariantCount(screen.product),
                ids = if (screen.product.hasVariants())
                    variantIds(
                        screen.product.customizationData?.variantTypes?.get(0)?.variants
                    )
                else
                    null,
                variantId = screen.product.latestVariant?.variantId,
                unavailableSkuIds = if (screen.product.hasVariants())
                    unavailableVariantIds(
                        screen.product.customizationData?.variantTypes?.get(0)?.variants
                    )
                else
                    null,
                widgetName = screen.product.currentWidgetName
            )
        )
    }

    /**
     * Tracks the page load event, logging relevant product and session details.
     */
    private fun trackPageLoadEvent() {
        // Sends the same ProductItemDataContainer fields as the exit event, plus add-on, BxGy and
        // promotional-variant data.
        Analytics.logAddonPageView(
            screen.product.dzid,
            screen.product.skuId,
            screen.taskSession.tag,
            screen.taskSession.subTag,
            screen.taskSession.funnelId,
            screen.taskSession.globalTag,
            screen.source,
            screen.landingPage,
            addOnIds = if (screen.product.hasAddons()) {
                // Serialises only the add-ons of the first add-on type.
                addonsToJson(
                    screen.product.customizationData?.addOnTypes?.get(0)?.addOns
                )
            } else {
                null
            },
            areaId = screen.taskSession.selectedAddress.areaId.toString(),
            cityId = screen.taskSession.selectedAddress.cityId.toString(),
            ProductItemDataContainer(
                isComboFlow = screen.product.isComboFlow().toString(),
                price = screen.product.latestVariant?.originalPriceText,
                discountedPrice = screen.product.latestVariant?.priceText,
                savings = screen.product.latestVariant?.savingsText,
                offerId = screen.product.latestVariant?.offerId,
                option = if (screen.product.hasVariants())
                    screen.product.customizationData?.variantTypes?.get(
                        0
                    )?.variants?.size.toString()
                else
                    null,
                unavailableOption = getUnavailableVariantCount(screen.product),
                ids = if (screen.product.hasVariants()) {
                    variantIds(
                        screen.product.customizationData?.variantTypes?.get(0)?.variants
                    )
                } else {
                    null
                },
                variantId = screen.product.latestVariant?.variantId,
                unavailableSkuIds = if (screen.product.hasVariants()) {
                    unavailableVariantIds(
                        screen.product.customizationData?.variantTypes?.get(0)?.variants
                    )
                } else {
                    null
                },
                widgetName = screen.product.currentWidgetName
            ),
            bxgyOfferIds = collectBxgyOfferIds(screen.product.customizationData).toString(),
            promotionalVariantId = getFirstPromotionalVariantId(screen.product),
        )
    }

    companion object {

        /**
         * These statics are shared by every instance. start and startForResult overwrite them, and
         * they keep their values until the next call. createLayoutContent and initSnackbars read
         * whatever is stored at that time.
         */
        private var udfSnackbarData: UdfSnackbarData? = null
        private var revampSnackbarData: RevampSnackbarData? = null
        /**
         * Defaults to a no-op, so fragments always get a callable reset action.
         */
        private var sheetDismissCallback: () -> Unit = {}

        fun createIntent(
            context: Context,
            screen: Screen,
            shouldReturnResult: Boolean
        ): Intent {
            // The "returnResultIfTrue" flag is written only when it is true, so readers have to
            // treat a missing key as false.
            return Intent(context, AddonsActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("screen", screen)
                    if (shouldReturnResult) {
                        putBoolean("returnResultIfTrue", true)
                    }
                }
                putExtras(bundle)
            }
        }

        /**
         * Same as createIntent, but "isFirstInComboSelection" is always written, false included.
         */
        fun createIntentWithComboFlag(
            context: Context,
            screen: Screen,
            isFirstInComboSelection: Boolean,
            shouldReturnResult: Boolean
        ): Intent {
            return Intent(context, AddonsActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("screen", screen)
                    if (shouldReturnResult) {
                        putBoolean("returnResultIfTrue", true)
                    }
                    putBoolean("isFirstInComboSelection", isFirstInComboSelection)
                }
                putExtras(bundle)
            }
        }

        /**
         * Replaces the stored callback. It takes effect for the next fragment that
         * createLayoutContent builds, not for one already shown.
         */
        fun setSheetCallback(function: () -> Unit) {
            sheetDismissCallback = function
        }

        fun start(
            context: Context,
            screen: Screen,
            udfSnackbarData: UdfSnackbarData? = null,
            revampSnackbarData: RevampSnackbarData? = null
        ) {
            // The snackbar data must be stored before the launch, because the new activity reads
            // it from these statics rather than from the Intent.
            this.udfSnackbarData = udfSnackbarData
            this.revampSnackbarData = revampSnackbarData
            // The launch never sets the result flag.
            context.startActivity(createIntent(context, screen, false))
        }

        fun startForResult(
            context: Activity,
            screen: Screen,
            udfSnackbarData: UdfSnackbarData? = null,
            revampSnackbarData: RevampSnackbarData? = null
        ) {
            // Stores the same data as start, then launches with request code 1001.
            // onActivityResult here does not check request codes.
            this.udfSnackbarData = udfSnackbarData
            this.revampSnackbarData = revampSnackbarData
            context.startActivityForResult(
                createIntent(context, screen, false),
                1001
            )
        }
    }
}

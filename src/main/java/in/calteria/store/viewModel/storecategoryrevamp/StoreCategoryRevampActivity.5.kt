package `in`.calteria.store.viewModel.storecategoryrevamp

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.SkuSearchActivity
import com.calteria.store.SkuSearchScreenData
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.utils.Analytics
import app.cart.UdfCartBottomSheet
import app.cart.event.AnalyticsEvent2
import app.feedback.action.ScreenAction
import app.ui.binding.MotionHomeBinding
import cart.AddOrRemoveClickEvent
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import cart.ProductClickEvent
import cart.RemoveProductEvent
import cart.ProductAddedEvent
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import widget.AnalyticsLogger
import `in`.core.adapter.CallBackModel
import widget.WidgetCallback
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.storeUtil.CouponBottomSheetHelper
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.util.showClearCartSnackBar
import io.reactivex.Observable
import json.adapters.WidgetModel
import listing.IUseBottomPricingFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snackbar.RevampSnackbarValidator
import logging.CrashlyticsLogger

/**
 * Store category page of a store.
 */
class StoreCategoryRevampActivity : BaseMobiusVVMActivity<StoreCategoryRevampModel,
        StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(), AnalyticsLogger,
    StoreCategoryRevampView, StoreCategoryRevampNavigator, WidgetCallback, UDFEvents, AnalyticsInterface,
    IUseBottomPricingFragment, DismissCartLimitReachedTooltip {
    private var bottomSheetDialog: UdfCartBottomSheet? = null
    private var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo? = null
    private lateinit var binding: MotionHomeBinding

    private var isTooltipDismissable: Boolean = false

    private var refreshPage: Boolean = false

    private var repeatLastCustomizationDialog: SkuCartBottomSheet? = null

    private var pageId: String = "sp_category_page_load"

    private var previousMenuName: String = ""

    override fun observable(model: WidgetModel): Observable<CallBackModel> {
        if (model is ProductItem) {
            // Callbacks are emitted only for product items. Any other widget model throws.
            return Observable.create<CallBackModel> { emitter ->
                emitProductItemCallbacks(model, emitter)
            }
        } else {
            throw RuntimeException("Click listeners not set for $model")
        }
    }

    override fun logAnalytics(eventName: String, map: Map<String, String>?) {
        val attributeMap = map?.toMutableMap()
        // Only item-add clicks get extra attributes. If the incoming map is null, the puts do
        // nothing and null is passed on.
        val attributeMapAppended = if (eventName.equals(AnalyticsEvent.ITEM_ADD_CLICKED.value, true)) {
            attributeMap?.put("type", "browsed")
            attributeMap?.put("funnel_id", screenDataStore.taskSession.funnelId)
            // Category and subcategory tags are added only for this page type. previousMenuName
            // stays empty until it is set.
            if (categoryViewModel.pageType == "category_page_v2") {
                attributeMap?.put(
                    "subcategory_list_tag", previousMenuName
                )
                attributeMap?.put(
                    "category_list_tag", viewModel.screenData.category
                )
            }
            attributeMap
        } else {
            attributeMap
        }
        postEvent(
            LogAnalyticsEvent(
                eventName, attributeMapAppended.addValueNullable(
                    analyticsData
                ),
                source, getPageId()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected members are set before the base
        // class runs its own setup.
        daggerStoreCategoryRevampComponent.inject(this)
        super.onCreate(savedInstanceState)
        readBundle()
        initToolBar()
        attachListener()
        initUDF()
        setDzidToFragment()
        subscribeToAppEvents()
    }

    override fun onResume() {
        super.onResume()
        // The null-store event is posted before the cart state refresh on every resume.
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        // Paired with unSubscribeToEvent in onPause, so events are received only while the screen
        // is in the foreground.
        subscribeToEvent()
        if (refreshPage) {
            refreshScreen()
            // Cleared after use so a later resume does not refresh the screen again unless the
            // flag is set once more.
            refreshPage = false
        }
        // The tooltip needs three things: no user interaction yet in this instance, a successful
        // category load, and the shared flag still set. The flag is cleared only when the
        // preference returns a tooltip, so a null preference leaves it eligible for a later
        // resume.
        if (!isTooltipDismissable && categoryViewModel.storeCategoryApiState == AsyncOp.SUCCESS && SHOW_CATEGORY_REVAMP_TOOLTIP) {
            ConfigPreferences.getTooltipStoreCategoryRevamp()?.let {
                SHOW_CATEGORY_REVAMP_TOOLTIP = false
                displayToolTip(it)
            }
        }
    }

    override fun logSnackbarBottomSheetClickedEvent(
        eventData: Map<String, String>

    ) {
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_BOTTOM_SHEET_CLICKED.value,
            eventData,
            analyticsData
        )
    }

    override fun logSnackbarShownEvent(
        eventData: Map<String, String>

    ) {
        Analytics.logEventWithMaps(
            AnalyticsEvent.SNACKBAR_SHOWN.value,
            eventData,
            analyticsData
        )
    }

    override fun logUDFDisappearEvent(s: String?) {
        Analytics.sendDoubleMapEvent(
            "sp_delivery_fee_widget_dissapear",
            categoryViewModel.screenData.dzid,
            source = source,
            pageid = getPageId(),
            securedAnalyticsData = analyticsData
        )
    }

    override fun logUDFLoadEvent(s: String?) {
        Analytics.sendDoubleMapEvent(
            "sp_delivery_fee_widget_load",
            categoryViewModel.screenData.dzid,
            source = source,
            pageid = getPageId(),
            securedAnalyticsData = analyticsData
        )
    }

    override fun logUDFThresholdReachedEvent(s: String?) {
        Analytics.sendEightEvent(
            "sp_delivery_fee_widget_complete",
            categoryViewModel.screenData.dzid,
            source = source,
            conversionType = s,
            pageid = getPageId(),
            securedAnalyticsData = analyticsData
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request and result pair leads to a clear-cart snackbar.
        if (resultCode == 334 && requestCode == 333) {
            if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") &&
                RevampSnackbarValidator.isValid(viewModel.storeCategoryResponse?.revampSnackBarInfo)
            ) {
                val textColor = ContextCompat.getColor(this, `in`.dortarix.hypersdk.R.color.white)
                val secondaryColor = ContextCompat.getColor(this, 2131100863)
                val message = resources?.getString(2132017308)
                binding.revampedSnackbarLayout.initGenericSnackbar(
                    this,
                    UISnackbarTextData(textColor, message, secondaryColor),
                    UIIconData(2131231031, null),
                    RevampedSnackbarLayout.SnackbarType.CLEAR_CART
                )
                // Returning here keeps the plain clear-cart snackbar from also being shown under
                // the revamped one.
                return
            }
            showClearCartSnackBar(binding.bottomPricingFragmentLayout)
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        if (action is CouponBottomSheetAction) {
            CouponBottomSheetHelper.createAndShowCouponBottomSheet(action, this, this, this)
        } else {
            actionPerformer.perform(action)
        }
    }

    override fun onPause() {
        super.onPause()
        unSubscribeToEvent()
    }

    override fun onBackPressed() {
        // With fragments on the back stack the press is swallowed and nothing happens. Only
        // navigate-up pops them.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // Clicks are ignored while the repeat-customization dialog is open
        if (repeatLastCustomizationDialog?.isShowing == true) {
            // The caller's pending click state is reset even though the click is dropped.
            resetAction()
            return
        }
        if (action is AddSkuAction) {
            val storeName =
                categoryViewModel.storeCategoryResponse?.storeInfo?.title ?: screenDataStore.storeBundle.title ?: ""
            postEvent(
                ProductClickEvent(
                    action.withStoreName(storeName),
                    resetAction
                )
            )
        } else if (action is RemoveSkuAction) {
            postEvent(
                AddOrRemoveClickEvent(
                    action
                )
            )
        } else if (action is SkuCustomizationAction) {
            postEvent(
                ProductClickEvent(action, resetAction)
            )
        } else if (action is SkuDetailsAction) {
            postEvent(ProductAddedEvent(action))
        } else if (action is ComboDismissAction) {
            // UDF is set up again before the dismiss is posted.
            initUDF()
            postEvent(ComboDismissEvent(false))
        } else if (action is ComboDetailAction) {
            postEvent(ComboDetailEvent(action))
        } else if (action is AddComboAction) {
            // The current cart items are captured here so the combo event carries the cart as it
            // was at click time.
            postEvent(
                AddComboEvent(
                    categoryViewModel.getCurrentCartItems(),
                    action,
                    resetAction
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            onBackPressed()
        } else {
            binding.shareIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    2130772030
                )
            )
            binding.closeIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    2130772028
                )
            )

            // The pop is synchronous, so the visibility changes below apply after the fragment is
            // gone.
            supportFragmentManager.popBackStackImmediate()
            setVisibility(binding.bottomPricingFragmentLayout, true)
            // The UDF popup is shown again only if its manager still reports it as showing.
            if (udfPopUpLayoutManager.isShowing()) {
                setVisibility(binding.udfPopUpLayoutStoreCategoryRevamp.udfConstraintLayout, true)
            }
        }
        return true
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch blocks the tooltip for the rest of this instance's life and removes one
        // already on screen.
        isTooltipDismissable = true
        disposeTooltip()
    }

    override fun onStop() {
        super.onStop()
        // The tooltip is removed whenever the screen leaves view, not only on user interaction.
        disposeTooltip()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each disposable is disposed only once. One that is already disposed is left alone.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
        if (!tooltipCompositeDisposable.isDisposed)
            tooltipCompositeDisposable.dispose()
        resetDzidToFragment()
        unSubscribeToAppEvents()
    }

    override fun openSkuDetailsPage(
        pi: ProductItem,
        position: Int,
        count: Int,
        productImageMap: Map<String, String>?
    ) {
        // The fallback block also runs when dzid is null, because the inner let then yields null
        // and so does the outer let. The product page opens only when both the store context and
        // dzid are present.
        categoryViewModel.storeCategoryResponse?.context?.let { context ->
            pi.dzid?.let { dzid ->
                val variantId = pi.latestVariant?.variantId
                ProductDetailsActivity.startActivity(
                    this, ProductDetailsScreenData.from(
                        skuId = pi.skuId,
                        dzid = dzid,
                        context = context,
                        variantId = variantId,
                        taskSession = categoryViewModel.screenData.taskSession,
                        pageId = getPageId(),
                        location = categoryViewModel.screenData.location,
                        flowSubTag = categoryViewModel.storeCategoryResponse?.flowSubtag,
                        isGiftable = false,
                        productItem = pi,
                        position = count,
                    )
                )
            }
        } ?: kotlin.run {
            CrashlyticsLogger.recordLog("Trying to open PDP when store context is null in StoreCategoryRevampActivity")
        }
    }

    override fun openSearchPage(skuSearchScreenData: SkuSearchScreenData) {
        logCategorySearchBarClicked()
        SkuSearchActivity.start(this, skuSearchScreenData)
    }

    override fun openCustomization(
        pi: ProductItem,
        item: CartItem?,
        resetAction: () -> Unit,
        position: Int
    ) {
        AddonsActivity.start(
            this,
            AddonsActivity.Screen(
                taskSession = categoryViewModel.screenData.taskSession,
                productItem = pi,
                bundleId = null,
                source = source,
                pageid = getPageId(),
                widgetList = null,
                isVeg = foodType.equals("VEG", true),
                pageType = "store_category",
                storeContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
            ),
            udfSnackBarData = AddonsActivity.UdfSnackbarData(
                udfData = viewModel.storeCategoryResponse?.udfOfferInfo,
                dzid = categoryViewModel.screenData.dzid,
                udfDisappearEventLogger = this,
                udfLoadEventLogger = this
            ),
            revampSnackbarData = RevampSnackbarData(
                presenterRevampSnackBarInfo = presenterRevampSnackBarInfo,
                dzid = categoryViewModel.screenData.dzid,
                eventLogger = this,
                globalCartDatabaseWrapper = globalCartDatabaseWrapper
            )
        )
    }

    override fun removeCartItem(productItem: ProductItem) {
        // Precondition: dzid and title must be non-null, otherwise this throws before the bottom
        // sheet is built.
        val itemId = productItem.dzid!!
        val skuId = productItem.skuId
        val skuName = productItem.title!!
        var cartCount = 0
        // A missing count is taken as 1. For example, counts 2, null and 3 give 6.
        categoryViewModel.getCurrentCartItems()?.forEach {
            cartCount += it.count ?: 1
        }
        var totalUnit = 0
        categoryViewModel.getCurrentCartItems()?.forEach { cartItem ->
            if (cartItem.variants?.isNullOrEmpty() != true) {
                // The weight comes from the first variant only, times count, with a missing count
                // taken as 1. For example, unitWeight 500 with count 2 adds 1000. An empty variant
                // list is skipped, and a null list adds 0.
                totalUnit += (cartItem.variants?.get(0)?.unitWeight ?: 0) * (cartItem.count ?: 1)
            }
        }
        val storeContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
        bottomSheetDialog = UdfCartBottomSheet(
            this,
            this,
            itemId,
            skuId,
            skuName,
            cartCount,
            totalUnit,
            categoryViewModel.screenData.taskSession,
            source,
            getPageId(),
            "store_category",
            { _, _ ->
                postEvent(FetchCartItemsEvent())
                initUDF()
            },
            { _, _ ->
                postEvent(FetchCartItemsEvent())
                postEvent(RemoveProductEvent(productItem))
                initUDF()
            },
            storeContext = storeContext,
        )
        bottomSheetDialog?.show()
        // The UDF discount is applied to the sheet after it is shown, and only when a discount
        // exists.
        screenDataStore.udfDiscount?.let { udfData -> initUdfOnRemoveBottomSheet(udfData) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(analyticsEvent: AnalyticsEvent2) {
        logSpContinueClicked(analyticsEvent)
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance for the life of the
         * process. Once the tooltip has been shown, later instances never show it again.
         */
        private var SHOW_CATEGORY_REVAMP_TOOLTIP = true
    }

}

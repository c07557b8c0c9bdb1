package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import json.adapters.WidgetModel
import app.cart.UdfCartBottomSheet
import app.cart.event.AnalyticsEvent as CartContinueEvent
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.sku.getOfferAmount
import com.calteria.store.SkuSearchScreenData
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MotionHomeBinding
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.fragment.TabItemRevamped
import `in`.calteria.store.getCartVariantIds
import `in`.calteria.store.getItemExtraDataForCart
import `in`.calteria.store.getSubCategoriesList
import `in`.calteria.store.getTotalItemInCartOOS
import `in`.calteria.store.getTotalVariantOOS
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse
import `in`.calteria.store.viewModel.storecategoryrevamp.data.SubCategories
import listing.IUseBottomPricingFragment
import widget.TrackingEvent
import widget.AnalyticsLogger
import widget.WidgetCallback
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.fragments.BottomPricingFragment
import cart.AddOnUtils
import cart.withVariantImageOf
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.visibilityChanged
import widget.CartObserver
import io.reactivex.ObservableEmitter
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.fragment.SkuPagerAdapterRevamped
import com.calteria.user.databinding.ActivityStoreCategoryRevampBinding
import listeners.OnEndScrollListener
import swipe.SwipeDirection
import android.view.animation.AnimationUtils
import app.product2.CartItemsRepo
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.AnalyticsUtils.CartBottomSheetAnalyticsData
import com.calteria.utils.UserSession
import com.jakewharton.rxbinding3.view.clicks
import com.spotify.mobius.functions.Consumer
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import `in`.calteria.base.ApiException
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.defer.subscribe
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.CrashlyticsLogger
import retrofit2.HttpException
import app.error.ServerErrorParser
import android.content.Intent
import android.os.Bundle
import com.calteria.pojo.cart.CartItem
import com.calteria.store.SkuSearchActivity
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import app.cart.event.AnalyticsEvent as CartAnalyticsEvent
import app.feedback.action.ScreenAction
import cart.AddOrRemoveClickEvent
import cart.FetchCartItemsEvent
import cart.NullStoreEvents
import cart.ProductClickEvent
import cart.RemoveProductEvent
import cart.OpenSkuDetailsEvent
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
import `in`.calteria.store.di.DaggerStoreComponent
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.di.StoreModule
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.home.ToolTipType
import `in`.calteria.home.http.StoreAddressWidget
import com.calteria.pojo.globalconfig.CategoryPageRedesign
import io.reactivex.disposables.Disposables
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.revampSnackbar.uimodel.UIIconData
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarTextData
import `in`.calteria.store.storeUtil.CouponBottomSheetHelper
import `in`.calteria.util.showClearCartSnackBar
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import `in`.calteria.store.revampSnackbar.RevampSnackbarValidator
import android.content.Context
import android.os.Vibrator
import com.calteria.activities.GlobalSearchActivity
import cart.ClearCartData
import coroutines.CoroutineContextProvider
import com.calteria.utils.NullUtils.isNotNull
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.store.data.CategoryFragmentScreenData
import `in`.calteria.store.repo.StoreRepository
import `in`.calteria.store.storeCategoryV3.fragment.StoreCategoryV3Fragment
import io.reactivex.Completable
import app.haptics.vibrateCompat
import app.ui.binding.ComboBottomSheetBinding
import logging.AppLogger
import androidx.fragment.app.FragmentTransaction
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import `in`.calteria.home.PopupDialog
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.di.StoreComponent
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivityKt.getCategoryPageItemOosCount

/**
 * Besides the Mobius base, the activity is the view and navigator the renderer and effect handler
 * call back into. It is also the WidgetCallback whose observable() feeds product widgets, and the
 * UDFEvents and DismissCartLimitReachedTooltip receiver handed to the UDF popup, the snackbars and
 * the removal sheet.
 */
class StoreCategoryRevampActivity :
    BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger, StoreCategoryRevampView, StoreCategoryRevampNavigator, WidgetCallback, UDFEvents,
    AnalyticsInterface, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    /**
     * Assigned only in setupViewBinding. Because it is lateinit, any view access that runs before
     * that call throws.
     */
    internal lateinit var binding: ActivityStoreCategoryRevampBinding

    /**
     * The removal sheet last opened by removeCartItem. initUdfOnRemoveBottomSheet shows the UDF
     * popup inside this sheet instead of on the page.
     */
    private var bottomSheetDialog: UdfCartBottomSheet? = null
    /**
     * The largest "last visible tab position" reported by a forward tab scroll so far. It only
     * grows, and a backward scroll reports it unchanged. Example: scrolls revealing up to index 4
     * and then up to index 2 leave it at 5.
     */
    private var totalSubCatScrolled = 0


    /**
     * The UDF discount most recently applied by either initUDF or initUdfOnRemoveBottomSheet.
     */
    private var udfData: UDFDiscount? = null

    /**
     * Once true, the view-facing initUDF(udfDiscount) no longer initialises the page popup. Both
     * the private initUDF and initUdfOnRemoveBottomSheet set it.
     */
    private var udfInitialized: Boolean = false
    /**
     * This page's id. It goes with every analytics event and error extra from the page, and serves
     * as the source or landing page for the search, details and customization screens opened from
     * here.
     */
    override var pageId: String = "sp_category_page_load"
    /**
     * The current sub-category tabs, replaced as a whole by updateTabItems. Tab indices, ViewPager
     * pages and list positions are used interchangeably here, so a position is always looked up in
     * this list directly.
     */
    private var tabItems: List<TabItemRevamped> = emptyList()
    /**
     * Title of the last selected sub-category tab, empty until setupPager fills it. Swipe
     * analytics send it as the tab left, and the global search data sends it as the sub-category.
     */
    private var previousMenuName: String = ""

    // Returns the (first, last) indices of tabs whose x lies in [firstItem, lastItem] and their titles.
    private fun getScrolledSubCats(firstItem: Int, lastItem: Int): Pair<Pair<Int, Int>, List<String>> {
        // first starts past the last valid index so that any match lowers it. When nothing
        // matches, the result is (tabItems.size, 0) with no titles, and callers check the titles
        // before using the positions.
        var first = tabItems.size
        val titles = ArrayList<String>()
        var last = 0
        for (i in 0 until binding.tabLayout.tabCount) {
            val title: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            val x = title?.customView?.x
            // Example: tab views at x 0, 120, 240 and 360 with a range of [200, 400] give first 2,
            // last 3 and the titles of tabs 2 and 3. The size check skips TabLayout tabs that have
            // no entry in tabItems.
            if (x != null && x >= firstItem && x <= lastItem && tabItems.size > i) {
                if (first > i) {
                    first = i
                }
                if (last < i) {
                    last = i
                }
                tabItems[i].tabTitle?.let {
                    titles.add(it)
                }
            }
        }
        return Pair(Pair(first, last), titles.toList())
    }

    /**
     * Builds the event for a search icon click. A global search event carries the current
     * category, the last tab name and the category type. The in-store SKU search event instead
     * carries the store's dzid, its title and a cart context formed for the current store.
     */
    private fun getSearchClickEvent(): StoreCategoryRevampEvent {
        return when (isCalteriaDailyCategorySearch(categoryViewModel.screenData.screenContext)) {
            true -> {
                RevampGlobalSearchClickEvent(
                    GlobalSearchFragmentScreenData(
                        categoryViewModel.screenData.taskSession,
                        pageId,
                        "",
                        true,
                        categoryViewModel.screenData.storeBundle.location,
                        categoryViewModel.screenData.taskSession.selectedAddress.cityId,
                        categoryViewModel.storeScreenContext?.subTag,
                        10,
                        categoryViewModel.currentSelectedCategory,
                        null,
                        true,
                        categoryViewModel.screenData.storeBundle.title ?: "",
                        false,
                        categoryViewModel.screenData.screenContext?.copy(dzid = categoryViewModel.screenData.dzid),
                        null,
                        pageId,
                        false,
                        previousMenuName,
                        categoryViewModel.categoryType
                    )
                )
            }
            false -> {
                // The store title falls back to an empty string, and the cart context comes from
                // formAndFetchCartContextForCurrentStore, as it does when the customization and
                // repeat-customization sheets are opened.
                RevampCategorySearchClickEvent(
                    SkuSearchScreenData(
                        categoryViewModel.screenData.dzid,
                        categoryViewModel.screenData.storeBundle.title ?: "",
                        categoryViewModel.screenData.taskSession,
                        "SERVER",
                        screenDataStore.hasThumbnails,
                        pageId,
                        false,
                        null,
                        categoryViewModel.storeCategoryResponse?.context,
                        cartContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
                    )
                )
            }
        }
    }

    /**
     * Receives the strip's scroll x before and after a finished scroll. A forward scroll checks
     * the band one screen width to the right of both offsets, where new tabs enter at the right
     * edge. Example: width 1080, from 0 to 300 checks x in [1080, 1380]. A backward scroll checks
     * [scrollX, oldScrollX], where tabs enter at the left edge. Equal offsets fall into the
     * backward branch with a zero-width band.
     */
    private fun handleTabScrolling(oldScrollX: Int, scrollX: Int) {
        if (oldScrollX < scrollX) {
            val pair = getScrolledSubCats(
                oldScrollX + CalteriaUtils.getScreenWidth(this),
                scrollX + CalteriaUtils.getScreenWidth(this)
            )

            if (pair.second.isNotEmpty()) {
                // Only forward scrolls can raise the total. Example: revealing tabs 3 to 5 lifts
                // it to 6 unless it is already higher.
                if (totalSubCatScrolled < pair.first.second + 1) {
                    totalSubCatScrolled = pair.first.second + 1
                }
                val scrollMap = linkedMapOf(
                    "scrolled_tabs_left" to pair.second.toString(),
                    "distinct_scroll_count" to pair.second.size.toString(),
                    "total_scroll_count" to totalSubCatScrolled.toString(),
                    "last_visible_tab_position" to (pair.first.second + 1).toString()
                )
                // Nothing is logged when no tab entered the band, because the titles list is then
                // empty.
                postEvent(LogAnalyticsEvent(AnalyticsEvent.SP_TAB_SCROLLED_LEFT.value, scrollMap, source, pageId))
            }
        } else {
            val pair = getScrolledSubCats(
                scrollX,
                oldScrollX
            )

            if (pair.second.isNotEmpty()) {
                val scrollMap = linkedMapOf(
                    "scrolled_tabs_right" to pair.second.reversed().toString(),
                    "distinct_scroll_count" to pair.second.size.toString(),
                    "first_visible_tab_position" to (pair.first.first + 1).toString(),
                    "total_scroll_count" to totalSubCatScrolled.toString(),
                )
                postEvent(LogAnalyticsEvent(AnalyticsEvent.SP_TAB_SCROLLED_RIGHT.value, scrollMap, source, pageId))
            }
        }
    }


    // Rounds the top corners of the bottom pricing card.
    private fun initSnackbarAction(activity: StoreCategoryRevampActivity) {
        // The radius comes from the rad_8 dimension. initSnackbar calls this from a post on the
        // same layout rather than directly.
        activity.binding.bottomPricingFragmentLayout.setTopRoundedOutlineBounds(
            activity.resources.getDimensionPixelSize(R.dimen.rad_8)
        )
    }

    /**
     * Installs the toolbar as the action bar with no title and no up arrow. The category name is
     * shown in titleText by loadStoreCategoryDataToView instead.
     */
    private fun initToolBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }
    }


    /**
     * Moves the UDF popup from the page into the removal sheet. The flag is set first, so a later
     * initUDF(udfDiscount) from the view does not bring the page popup back, and the page copy is
     * hidden before the sheet's copy is shown.
     */
    private fun initUdfOnRemoveBottomSheet(udfData: UDFDiscount) {
        this.udfInitialized = true
        this.udfData = udfData
        binding.udfPopUpLayoutStoreCategoryRevamp.root.setVisibility(false)
        bottomSheetDialog?.showUdfPopup(udfData, categoryViewModel.screenData.dzid, this, this)
    }


    private fun isCalteriaDailyCategorySearch(context: StoreScreenContext?): Boolean {
        // True for any non-null context whose landingFrom is not "STORE_PAGE", so
        // "CALTERIA_DAILY_PAGE" and every other value take the global search path; a null context
        // always yields false.
        return context != null && (context.landingFrom == "CALTERIA_DAILY_PAGE" || context.landingFrom != "STORE_PAGE")
    }

    /**
     * Fills the header from one category. setClickListener passes the first category with the
     * store title as subtitle, and the category image falls back to the item placeholder while it
     * loads.
     */
    private fun loadStoreCategoryDataToView(category: Category, subtitle: String?) {
        binding.titleText.text = category.title.text
        binding.subtitleText.text = subtitle
        ImageLoadRequest.ImageRequestBuilder(binding.ivCategory, category.imageUrl)
            .setPlaceholder(R.drawable.placeholder_item_image)
            .loadWithState()
    }

    /**
     * Sends the cart alert click with a fixed "store" source and "buy" page. The activity's
     * current source is sent as the screen. The global cart sheet calls it with "Clear" or
     * "Cancel".
     */
    internal fun logCartAlertClickedEvent(eventName: String) {
        Analytics.logCartAlertEvent(
            eventName,
            categoryViewModel.screenData.dzid,
            source = "store",
            page = "buy",
            screen = source,
            pageId = pageId,
        )
    }

    /**
     * The order context sent with this page's events: the task session's tags and funnel, the
     * category, and the source widget's type and title when the page was opened from one. Keys
     * without a value are left out.
     */
    private val analyticsData: Map<String, String>
        get() = listOf(
            "order_tag" to screenDataStore.taskSession.tag,
            "order_subtag" to screenDataStore.taskSession.subTag,
            "funnel_id" to screenDataStore.taskSession.funnelId,
            "global_tag" to screenDataStore.taskSession.globalTag,
            "category" to screenDataStore.category,
            "source_widget_title" to screenDataStore.analyticsEventMeta?.get("source_widget_title"),
            "source_widget_type" to screenDataStore.analyticsEventMeta?.get("source_widget_type")
        ).putKeys()

    /**
     * Goes through logAnalytics, so analyticsData is merged in as well. Both openSearchPage
     * overloads call it before starting their screen.
     */
    private fun logCategorySearchBarClicked() {
        logAnalytics(
            AnalyticsEvent.SEARCH_BAR_CLICKED.value,
            mapOf("page_name" to pageId, "city_id" to screenDataStore.taskSession.selectedAddress.cityId.toString(), "area_id" to screenDataStore.taskSession.selectedAddress.areaId.toString(), "store_dzid" to (screenDataStore.dzid), "cat_page_name" to screenDataStore.category, "sub_cat_page_name" to previousMenuName)
        )
    }

    /**
     * Logs the page load for the tab-based layout. category_list_size is one less than the list
     * size, so 5 categories report "4". A missing response or list makes the value the string
     * "null", because a null Int? prints as "null". The source widget keys are repeated here, and
     * the analyticsEventMeta entries are merged in afterwards by addValueNullable.
     */
    private fun logPageLoadAnalytics(response: RevampCategoryResponse?) {
        val screenAnalyticsData = linkedMapOf(
            "category_list_size" to (response?.categoryList?.size?.minus(1)).toString(),
            "subcategory_tab_list_size" to (response?.subCategoryList?.size).toString(),
            "page_type_name" to "New",
            "page_type" to "v3",
            "page_number" to "0",
            "category_page_item_oos_count" to getCategoryPageItemOosCount(response?.subCategoryList),
            "source_widget_type" to (screenDataStore.analyticsEventMeta?.get("source_widget_type")),
            "source_widget_title" to (screenDataStore.analyticsEventMeta?.get("source_widget_title")),
            "custom_page_id" to (screenDataStore.analyticsEventMeta?.get("custom_page_id")),
            "funnel_id" to (screenDataStore.taskSession.funnelId)
        )
        postEvent(
            LogAnalyticsEvent(
                AnalyticsEvent.SP_CATEGORY_PAGE_LOAD.value,
                screenAnalyticsData.addValueNullable(screenDataStore.analyticsEventMeta),
                source,
                pageId
            )
        )
    }

    /**
     * Logs the v3 page load as one SP_CATEGORY_PAGE_LOAD event per block of up to 10
     * sub-categories. Example: 23 sub-categories give three events listing 10, 10 and 3 of them,
     * and each reports subcategory_tab_list_size "23". With no subcategoryInfo nothing is logged.
     */
    private fun logPageLoadAnalyticsForV3(response: RevampCategoryResponse) {
        response.subcategoryInfo?.subCategories?.let { list ->
            list.chunked(10).forEach { subList: List<SubCategories> ->
                val screenAnalyticsData = linkedMapOf(
                    "category_list_size" to (response.categoryList?.size?.minus(1)).toString(),
                    "page_number" to "0",
                    "source_widget_type" to (screenDataStore.analyticsEventMeta?.get("source_widget_type")),
                    "source_widget_title" to (screenDataStore.analyticsEventMeta?.get("source_widget_title")),
                    "custom_page_id" to (screenDataStore.analyticsEventMeta?.get("custom_page_id")),
                    "funnel_id" to (screenDataStore.taskSession.funnelId),
                    "subcategory_tab_list_size" to response.subcategoryInfo?.subCategories?.size.toString(),
                    "sub_categories" to (getSubCategoriesList(subList)).toString()
                )
                postEvent(
                    LogAnalyticsEvent(
                        AnalyticsEvent.SP_CATEGORY_PAGE_LOAD.value,
                        screenAnalyticsData.addValueNullable(screenDataStore.analyticsEventMeta),
                        source,
                        pageId
                    )
                )
            }
        }
    }

    /**
     * Logs the continue click from the cart EventBus event. It reads positions 0, 1 and 2 of
     * getCartVariantIds, so that list must hold at least three entries. Missing counts and amounts
     * add 0 here, and a null cart list makes both totals the string "null".
     */
    private fun logSpContinueClicked(event: CartContinueEvent) {
        val variantId = event.cartItems.getCartVariantIds()
        Analytics.sendSkuCartEvent(
            dzid = event.getCartDzid(),
            isCalteriaStore = when (categoryViewModel.screenData.storeBundle.enableChangeStore == true) {
                true -> "yes"
                false -> "no"
            },
            type = "sku",
            screen = source,
            analytics_data = analyticsData,
            pageId = this.pageId,
            cartItemType = event.cartType.value,
            cityId = getCurrentAddress()?.cityId.toString(),
            areaId = getCurrentAddress()?.areaId.toString(),
            productItem = event.getProduct(),
            productItemData = AnalyticsUtils.ProductItemDataContainer(
                item_offer_amount = event.cartItems.getOfferAmount().toString(),
                cart_sku_item_id = variantId[0],
                cart_slot_item_id = variantId[1],
                lph_sp_item_id = variantId[2],
                quantity_browsed = "browsed",
                totalCartItemCount = event.cartItems?.map { it.count ?: 0 }?.sum().toString(),
                totalCartItemAmount = event.cartItems?.map { it.amount ?: 0 }?.sum().toString(),
                totalOOSCount = event.cartItems.orEmpty().mapNotNull { it.product?.latestVariant }
                    .getTotalVariantOOS().toString(),
                unique_orderable_items = event.cartItems.getItemExtraDataForCart(false),
                unique_out_of_stock_item = event.cartItems.getItemExtraDataForCart(true),
                totalItemsOOS = event.cartItems.getTotalItemInCartOOS()
            )
        )
    }

    // Forwards every model emitted by the view model together with the given model and update.
    private fun observeModels(activity: StoreCategoryRevampActivity, model: ProductItem, update: ObservableEmitter<TrackingEvent>) {
        // The observer is bound to the activity's lifecycle and removed when update is disposed; the
        // same model and update captured here are passed with every emitted model.
        val observer = Observer<StoreCategoryRevampModel> { storeModel ->
            onModelObserved(model, update, storeModel)
        }
        // Passing the activity as LifecycleOwner makes delivery lifecycle-aware, so models reach
        // the widget only while the activity is started.
        activity.viewModel.models.observe(activity, observer)
        update.setCancellable { activity.viewModel.models.removeObserver(observer) }
    }

    /**
     * Emits the product's cart state for one model: the total count and number of cart lines that
     * hold this sku of this store, the variant last chosen, and whether every variant is at its
     * limit. With no matching cart line, every variant's limit flag is cleared.
     */
    private fun onModelObserved(model: ProductItem, update: ObservableEmitter<TrackingEvent>, storeModel: StoreCategoryRevampModel) {
        // No event is emitted until a model carries a cart list. A null list is different from an
        // empty one, which leads to the zero counts at the end.
        val currentCartItems = storeModel.currentCartItems ?: return
        // A cart line matches only when both the sku id and the store dzid agree.
        val matchingItems = currentCartItems.filter {
            it.skuId == model.skuId && it.product?.dzid == model.dzid
        }
        if (matchingItems.isNotEmpty()) {
            val variantCounts = LinkedHashMap<String?, Int>()
            var maxedOut = true
            if (model.hasVariants()) {
                matchingItems.forEach { cartItem ->
                    if (cartItem.product?.hasVariants() == true &&
                        cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                        val selectedVariant = cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!
                        // A missing count counts as 1. When two lines hold the same variant, the
                        // later line overwrites the earlier one's count.
                        variantCounts[selectedVariant.variantId!!] = cartItem.count ?: 1
                    }
                }
                // A variant is maxed out when its cart count reaches its limit; with no limit it
                // never is. maxedOut stays true only if every listed variant is maxed.
                model.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
                    variant.maxAddLimitReached = variantCounts.containsKey(variant.variantId) &&
                        (variantCounts[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
                    if (variant.maxAddLimitReached == false) {
                        maxedOut = false
                    }
                }
                // Every matching line's product receives the same combined flag, so all lines of
                // one sku agree.
                matchingItems.forEach { it.product?.maxedOut = maxedOut }
            }
            // Example: lines with counts 2, null and 3 give a total of 6 across 3 lines.
            val totalCount = matchingItems.sumOf { it.count ?: 1 }
            // The line with the highest count decides which variant is shown.
            val latestItem = matchingItems.sortedByDescending { it.count }[0]
            var displayVariant: AddOn? = null
            if (latestItem.product?.hasVariants() == true) {
                // A product with variants starts from an empty AddOn. It is replaced by the chosen
                // variant with the model's image when a selected variant exists, and a product
                // without variants sends null.
                displayVariant = AddOn()
                val selectedVariant = latestItem.product?.customizationData?.variantTypes?.firstOrNull()
                    ?.selectedVariants?.firstOrNull()
                if (selectedVariant != null) {
                    // Availability is copied from the listed variant with the same id onto the
                    // cart line's selected variant. The cart item's product is changed in place.
                    selectedVariant.availabilityStatus = model.customizationData?.variantTypes?.firstOrNull()?.variants
                        ?.firstOrNull { it.variantId == selectedVariant.variantId }?.availabilityStatus
                    displayVariant = withVariantImageOf(model, selectedVariant)
                }
            }
            update.onNext(CartObserver(totalCount, matchingItems.size, displayVariant, maxedOut))
            return
        }
        if (model.hasVariants()) {
            model.customizationData?.variantTypes?.get(0)?.variants?.forEach { it.maxAddLimitReached = false }
        }
        // This branch is reached only when nothing matched, so it always emits a total of 0 and 0
        // lines, after clearing the limit flags of the listed variants.
        update.onNext(CartObserver(matchingItems.sumOf { it.count ?: 1 }, matchingItems.size))
    }

    /**
     * The search click subscription joins compositeDisposable and is disposed with it in
     * onDestroy.
     */
    private fun attachListener() {
        compositeDisposable.add(setupStoreSearchBarDisposable())
    }

    /**
     * Shows the category page tooltip under the category title once the page has been laid out.
     * The wait and the shown tooltip sit in tooltipCompositeDisposable, so disposeTooltip cancels
     * one not yet shown and removes one on screen.
     */
    private fun displayToolTip(tooltipData: CategoryPageRedesign) {
        tooltipCompositeDisposable.add(
            Completable.timer(TOOLTIP_DELAY_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    popupDialog.setCustomContentView(R.layout.category_revamp_tooltip)
                    popupDialog.setupData(StoreCategoryRevampActivityTooltipView(tooltipData, this))
                    popupDialog.show(binding.tvCategoryTitle, ToolTipType.SHOW_AT_CENTRE)
                    // The dismiss action is added after the tooltip is shown. Clearing
                    // tooltipCompositeDisposable then removes a visible tooltip as well as
                    // cancelling a pending timer.
                    tooltipCompositeDisposable.add(Disposables.fromAction {
                        if (popupDialog.isShowing()) popupDialog.dismiss()
                    })
                }
        )
    }

    /**
     * The store's footer widgets from the category response, with removePadding passed on to the
     * store address widget among them; empty when the response has none.
     */
    private fun getFooterWidget(widgets: List<HomeScreenWidget>?, removePadding: Boolean = false): List<HomeScreenWidget> {
        return widgets.orEmpty().map {
            if (it is StoreAddressWidget) it.copy(removePadding = removePadding) else it
        }
    }

    /**
     * Nudges the sub-category tabs sideways and back, hinting that they scroll. Counts one showing
     * of the hint and stops it for the rest of this process.
     */
    private fun applyTabAnimation(position: Int) {
        // The flag lives in the companion object, so the hint runs once per process. The count is
        // saved in user preferences, and updateTabItems stops the hint after 3 showings in total.
        SHOW_CATEGORY_REVAMP_TAB_LAYOUT_HINT = false
        prefs.showStoreCategoryRevampTablayoutHintCount = prefs.showStoreCategoryRevampTablayoutHintCount + 1
        val tabs = binding.tlSubCategory
        // The last tab has nothing after it to reveal, so it is nudged the other way.
        val direction = if (position < tabs.tabCount - 1) -1 else 1
        // Example: on a 2.75 density screen a tab other than the last moves -110px and then
        // returns to 0. Each leg takes 450 ms.
        val distance = direction * TAB_HINT_DISTANCE_DP * resources.displayMetrics.density
        tabs.animate()
            .translationX(distance)
            .setInterpolator(EasingInterpolator(Ease.EASE_OUT_EXPO))
            .setDuration(TAB_HINT_DURATION_MILLIS)
            .withEndAction {
                tabs.animate()
                    .translationX(0f)
                    .setInterpolator(EasingInterpolator(Ease.EASE_OUT_EXPO))
                    .setDuration(TAB_HINT_DURATION_MILLIS)
                    .start()
            }
            .start()
    }

    /**
     * Opens the category drop-down in flContainer on the back stack, so dismissCategoryDropDown
     * pops it. shouldUpdateDzid is the collapsed state of the header it opens from.
     */
    private fun openCategoryPopup(shouldUpdateDzid: Boolean) {
        supportFragmentManager.beginTransaction()
            .replace(
                binding.flContainer.id,
                StoreSubCategoryFragment.getNewInstance(
                    StoreSubCategoryFragmentScreenData(
                        shouldUpdateDzid,
                        source,
                        pageId,
                        categoryViewModel.storeScreenContext
                    )
                ),
                StoreSubCategoryFragment.TAG
            )
            .addToBackStack(StoreSubCategoryFragment.TAG)
            .commit()
    }

    /**
     * Watches both bottom overlays. Becoming VISIBLE recomputes the padding, becoming GONE resets
     * it, and INVISIBLE changes are ignored.
     */
    private fun observerUdfViewVisibilityChanged() {
        binding.contentStub.root.visibilityChanged {
            when (visibility) {
                View.VISIBLE -> applyPaddingToFragment()
                View.GONE -> resetPaddingToFragment()
            }
        }

        binding.revampSnackbarLayout.visibilityChanged {
            when (visibility) {
                View.VISIBLE -> applyPaddingToFragment()
                View.GONE -> resetPaddingToFragment()
            }
        }
    }

    /**
     * Pads the bottom of the motion layout by the tallest overlay now showing (the UDF popup or
     * the revamped snackbar), so the page's last items can scroll clear of it. Measured after the
     * next layout pass, when the overlay has its height.
     */
    private fun applyPaddingToFragment() {
        binding.motionLayout.post {
            // Example: a UDF popup 120px tall and a snackbar 160px tall give 160. With neither
            // visible the padding is 0.
            val overlayHeight = listOf(binding.contentStub.root, binding.revampSnackbarLayout)
                .filter { it.visibility == View.VISIBLE }
                .maxOfOrNull { it.height } ?: 0
            // clipToPadding is turned off so content still draws into the padded strip as it
            // scrolls under the overlay.
            binding.motionLayout.clipToPadding = false
            binding.motionLayout.setPadding(0, 0, 0, overlayHeight)
        }
    }

    private fun resetPaddingToFragment() {
        binding.motionLayout.clipToPadding = false
        binding.motionLayout.setPadding(0, 0, 0, 0)
    }

    /**
     * Resets source to pageId, so the refetch and its analytics count as coming from this page. It
     * then fetches the current store, category and request again. Error retry buttons and
     * refreshScreen call it.
     */
    private fun retryNetworkCall() {
        source = pageId
        postEvent(
            FetchOrRetryRevampCategoryPageEvent(
                categoryViewModel.dzId(),
                categoryViewModel.currentSelectedCategory,
                categoryViewModel.revampCategoryPageRequest
            )
        )
    }

    /**
     * Sets up the header from a response. The first category is shown, with the store title as
     * subtitle, only when that title is present. With more than one category, a title click opens
     * the drop-down, passing whether the motion layout sits at its end state, and logs the click.
     * A single category loses the drop-down icon and its click. The category list must not be
     * empty, since index 0 is read.
     */
    private fun setClickListener(response: RevampCategoryResponse?) {
        val categoryList = response?.categoryList
        if (response != null && categoryList != null) {
            response.storeInfo?.title?.let {
                loadStoreCategoryDataToView(
                    categoryList[0],
                    it
                )
            }
            if (categoryList.size > 1) {
                binding.titleText.setOnClickListener {
                    postEvent(
                        CategoryDropDownClickEvent(
                            response.context,
                            response.categoryList,
                            binding.motionLayout.currentState == binding.motionLayout.endState
                        )
                    )
                    postEvent(
                        LogAnalyticsEvent(
                            AnalyticsEvent.SP_CATEGORY_DROP_DOWN_CLICKED.value,
                            null,
                            source,
                            pageId
                        )
                    )
                }
            } else {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.titleText.setOnClickListener(null)
            }
        }

    }

    /**
     * Applies the custom tab layout to every tab and styles only selectedPosition as selected. The
     * tab count must not exceed tabItems.size, because each tab index is looked up in the list.
     * Disabled tabs get the sp_dadada colour, parsed from a string resource.
     */
    private fun setCustomTabView(selectedPosition: Int) {
        for (tabIndex in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(tabIndex)?.setCustomView(R.layout.item_store_category_tab_icon)
            binding.tabLayout.getTabAt(tabIndex)?.customView?.findViewById<TextView>(R.id.tab_text)?.text =
                tabItems[tabIndex].tabTitle
            if (tabItems[tabIndex].isDisabled) {
                binding.tabLayout.getTabAt(tabIndex)?.customView?.findViewById<TextView>(R.id.tab_text)
                    ?.setTextColor(getString(R.string.sp_dadada).parseColorSafe())
            }
            // Disabled tabs are greyed out and can't be clicked. Only the tab at selectedPosition gets the selected
            // styling.
            binding.tabLayout.getTabAt(tabIndex)?.view?.isClickable = !tabItems[tabIndex].isDisabled
            if (tabIndex == selectedPosition) {
                setSelectedCustomTabView(tab = binding.tabLayout.getTabAt(tabIndex))
            } else {
                setUnSelectedCustomTabView(tab = binding.tabLayout.getTabAt(tabIndex))
            }
        }
        // Extra spacing before the first tab and after the last tab
        val tabStrip = binding.tabLayout.getChildAt(0) as? ViewGroup
        // A 10dp margin is added before the first tab view and after the last one inside the tab
        // strip.
        val firstTab = tabStrip?.getChildAt(0)
        val margin = firstTab?.layoutParams as? LinearLayout.LayoutParams
        margin?.marginStart = CalteriaUtils.dpToPxRounded(10, this)
        firstTab?.layoutParams = margin

        val lastTab = tabStrip?.getChildAt(tabStrip.childCount - 1)
        val lastSpace = lastTab?.layoutParams as? LinearLayout.LayoutParams
        lastSpace?.marginEnd = CalteriaUtils.dpToPxRounded(10, this)
        lastTab?.layoutParams = lastSpace
    }

    /**
     * Builds tabs from the response's sub-categories. A missing selected index means tab 0, and a
     * missing disable flag means the tab is enabled. With no sub-category list nothing is rebuilt
     * and no CategoryChangedEvent is posted.
     */
    private fun setDefaultSelectedTab(response: RevampCategoryResponse?) {
        val finalIndex = response?.selectedSubCategoryIndex ?: 0
        response?.subCategoryList?.map {
            TabItemRevamped(
                tabTitle = it.name?.text,
                isDisabled = it.disable ?: false
            )
        }?.also { fieldSubCatList ->
            updateTabItems(fieldSubCatList, finalIndex, response.storeInfo?.widgets)
            // The same event the v3 branch of showStoreCategoryWidgets posts once its layout is
            // done.
            postEvent(CategoryChangedEvent(false))
        }
    }

    /**
     * Tells the bottom pricing fragment which store it prices for. resetDzidToFragment sets it
     * back to "unknown" in onDestroy, and a missing fragment makes both calls do nothing.
     */
    private fun setDzidToFragment() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment
        fragment?.setStoreDzid(screenDataStore.dzid)
    }

    companion object {
        // Emits the cart state of the product: total quantity, number of matching cart items,
        // the variant to show and whether every variant has reached its add limit.
        private fun observeCartItemsForProduct(
            widgetModel: WidgetModel,
            it: ObservableEmitter<CartObserver>
        , model: StoreCategoryRevampModel) {
            val cartItems = model.currentCartItems
            cartItems?.filter {
                val p = widgetModel as ProductItem
                Pair(it.skuId, it.product?.dzid) == Pair(p.skuId, p.dzid)
            }?.toMutableList()?.also { list ->
                if (list.isNotEmpty()) {
                    val variantCountMap : MutableMap<String?,Int?> = mutableMapOf()
                    list.forEach { cartItem ->
                        if (cartItem.product?.hasVariants() == true) {
                            cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)?.let { selectedVariant ->
                                variantCountMap[selectedVariant.variantId!!] = cartItem.count!!
                            }
                        }
                    }
                    var isMaxedOut = true
                    val p = widgetModel as ProductItem
                    if (p.hasVariants()) {
                        p.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
                            variant.maxAddLimitReached = variantCountMap.contains(variant.variantId) &&
                                    (variantCountMap[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
                            if (variant.maxAddLimitReached == false) {
                                isMaxedOut = false
                            }
                        }
                        list.forEach { cartItem ->
                            cartItem.product?.maxedOut = isMaxedOut
                        }

                    }
                    var totalQuantity = 0
                    list.forEach {
                        totalQuantity += it.count ?: 1
                    }
                    val uniqueProductsSize = list.size
                    val firstCartItems = list.sortedByDescending { it.count }.get(0)
                    var addOn: AddOn? = null

                    if (firstCartItems.product?.hasVariants() == true) {
                        addOn = AddOn()
                         firstCartItems.product?.customizationData?.variantTypes?.firstOrNull()?.selectedVariants?.firstOrNull()
                            ?.also { selectedVariant ->
                                selectedVariant.availabilityStatus = (widgetModel as ProductItem).customizationData?.variantTypes?.firstOrNull()?.variants?.firstOrNull {
                                        it.variantId == selectedVariant.variantId
                                    }?.availabilityStatus
                                addOn = withVariantImageOf(
                                    widgetModel,
                                    selectedVariant
                                )
                            }
                    } else {
                        addOn = null
                    }

                    it.onNext(
                        CartObserver(
                            totalQuantity,
                            uniqueProductsSize,
                            addOn,
                            isMaxedOut
                        )
                    )
                } else {
                    if ((widgetModel as ProductItem).hasVariants()) {
                        widgetModel.customizationData?.variantTypes?.get(0)?.variants?.forEach { it.maxAddLimitReached = false }
                    }
                    var totalQuantity = 0
                    list.forEach {
                        totalQuantity += it.count ?: 1
                    }
                    it.onNext(
                        CartObserver(
                            totalQuantity,
                            list.size
                        )
                    )
                }
            }
        }

        /**
         * A companion flag shared by every instance in the process. setTooltip and onResume both
         * clear it right before showing, so the category tooltip appears at most once per process.
         */
        private var SHOW_CATEGORY_REVAMP_TOOLTIP = true

        private val TAG = StoreCategoryRevampActivity::class.java.simpleName
        private var SHOW_CATEGORY_REVAMP_TAB_LAYOUT_HINT = true
        /**
         * Delay before the tooltip appears, giving the page time to lay out under the category
         * title.
         */
        private const val TOOLTIP_DELAY_MILLIS = 500L
        private const val TAB_HINT_DISTANCE_DP = 40
        /**
         * Duration of each leg of the tab nudge, so the out-and-back hint takes 900 ms.
         */
        private const val TAB_HINT_DURATION_MILLIS = 450L

        /**
         * Deletes stored products through CalteriaUtils.deleteAllProducts before launching. The
         * screen data travels under "CATEGORY_SCREEN_DATA", the key screenDataStore reads back.
         */
        @JvmStatic
        fun startActivity(context: Context, screenDataStore: StoreCategoryScreenData) {
            val application: Application =
                ChatApplication.getInstance()
            CalteriaUtils.deleteAllProducts(application)
            val intent = Intent(context, StoreCategoryRevampActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("CATEGORY_SCREEN_DATA", screenDataStore)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same launch as startActivity, but started for a result with requestCode so the caller's
         * onActivityResult receives this page's result.
         */
        @JvmStatic
        fun startActivityWithResult(context: Activity, requestCode: Int, screenDataStore: StoreCategoryScreenData) {
            val application: Application =
                ChatApplication.getInstance()
            CalteriaUtils.deleteAllProducts(application)
            val intent = Intent(context, StoreCategoryRevampActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("CATEGORY_SCREEN_DATA", screenDataStore)
            intent.putExtras(bundle)
            androidx.core.app.ActivityCompat.startActivityForResult(context, intent, requestCode, null)
        }
    }

    /**
     * Becomes true on the first user interaction. After that neither setTooltip nor onResume shows
     * the tooltip for this instance.
     */
    var isTooltipDismissable = false

    /**
     * The page last selected. onPageSelected compares it with the new page to tell a backward
     * swipe from a forward one.
     */
    private var previousMenuPosition: Int = 0
    /**
     * Created on the first setupPager call and reused. Later calls only push new tabs, category
     * and context into it.
     */
    private var skuPagerAdapterRevamped: SkuPagerAdapterRevamped? = null
    /**
     * Taken from the screen data in readBundle and reset to pageId by retryNetworkCall and
     * dismissCategoryDropDown. Reading it before readBundle throws.
     */
    override lateinit var source: String

    /**
     * position addresses a tab of tlSubCategory, while tab may be any tab. When both are given,
     * both receive the selected background.
     */
    private fun setSelectedCustomTabView(position: Int = -1, tab: TabLayout.Tab?) {
        if (position != -1)
            binding.tlSubCategory.getTabAt(position)?.customView?.findViewById<FrameLayout>(R.id.rightLayeredBorder)?.background =
                ContextCompat.getDrawable(this, R.drawable.slt_category_selected_tab)
        (tab?.customView?.findViewById(R.id.rightLayeredBorder) as FrameLayout?)?.background =
            ContextCompat.getDrawable(this, R.drawable.slt_category_selected_tab)
    }

    /**
     * The once-per-process flag is cleared only when a tooltip config exists, so a page without
     * one leaves the tooltip available to later pages.
     */
    private fun setTooltip() {
        // The tooltip is shown at most once per process.
        if (!isTooltipDismissable && SHOW_CATEGORY_REVAMP_TOOLTIP) {
            val categoryRevampTooltip =
                ConfigPreferences.getTooltipStoreCategoryRevamp()
            if (categoryRevampTooltip != null) {
                SHOW_CATEGORY_REVAMP_TOOLTIP = false
                displayToolTip(categoryRevampTooltip)
            }
        }
    }

    private fun setUnSelectedCustomTabView(position: Int = -1, tab: TabLayout.Tab?) {
        if (position != -1)
            binding.tlSubCategory.getTabAt(position)?.customView?.findViewById<FrameLayout>(R.id.rightLayeredBorder)?.background =
                ContextCompat.getDrawable(this, R.drawable.slt_category_unselected_tab)
        (tab?.customView?.findViewById(R.id.rightLayeredBorder) as FrameLayout?)?.background =
            ContextCompat.getDrawable(this, R.drawable.slt_category_unselected_tab)
    }

    /**
     * Using R.id.end for both ends of the transition pins the motion layout in its end state.
     * showStoreCategoryWidgets also disables touch interaction for this layout.
     */
    private fun setVisibilityForCategoryV3SuccessResponse() {
        binding.motionLayout.setTransition(
            R.id.end,
            R.id.end
        )
        binding.subCategoryV3FragmentContainer.setVisibility(true)
        binding.viewSeparatorV3.setVisibility(true)
        binding.tvCategoryTitle.setVisibility(true)
        binding.ivSearchIcon.setVisibility(true)
        binding.vpSubCategory.setVisibility(false)
        binding.viewSeparator.setVisibility(false)
        binding.sflCategory.setVisibility(false)
        binding.tlSubCategory.setVisibility(false)
    }

    /**
     * Restores the start-to-end transition so the header can move again, and brings back the
     * pager, tabs and header views that the v3 layout hides.
     */
    private fun setVisibilityForSuccessResponse() {
        binding.motionLayout.setTransition(
            R.id.start,
            R.id.end
        )
        binding.subCategoryV3FragmentContainer.setVisibility(false)
        binding.viewSeparatorV3.setVisibility(false)
        binding.ivSearchIcon.setVisibility(true)
        binding.ivCategory.setVisibility(true)
        binding.tvCategoryTitle.setVisibility(true)
        binding.tlSubCategory.setVisibility(true)
        binding.tvStoreName.setVisibility(true)
        binding.viewSeparator.setVisibility(true)
        binding.vpSubCategory.setVisibility(true)
    }

    /**
     * The first call builds the adapter, attaches it to the pager, links the tabs and adds the
     * page, tab-selection and scroll listeners. Later calls only reset the tab scroll and push new
     * data into the adapter. Either way page must be a valid index into tabItems, because its
     * title is read.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager(page: Int, footerList: List<HomeScreenWidget>?) {
        if (skuPagerAdapterRevamped != null) {
            binding.tlSubCategory.smoothScrollTo(0, 0)
            skuPagerAdapterRevamped?.updateCategory(categoryViewModel.currentSelectedCategory)
            skuPagerAdapterRevamped?.updateCategoryType(
                categoryViewModel.categoryType
            )
            skuPagerAdapterRevamped?.updateContext(categoryViewModel.storeScreenContext)
            skuPagerAdapterRevamped?.updatePageId(source)
            skuPagerAdapterRevamped?.updateSourcePage(source)
            skuPagerAdapterRevamped?.updateData(tabItems)
            previousMenuPosition = page
            if (isNotNullAndNotEmpty<TabItemRevamped>(tabItems))
                previousMenuName = tabItems[page].tabTitle.toString()
        } else {
            skuPagerAdapterRevamped = SkuPagerAdapterRevamped(
                supportFragmentManager,
                screenDataStore.dzid,
                screenDataStore.taskSession,
                source,
                "",
                screenDataStore.category,
                ArrayList<TabItemRevamped>(tabItems),
                categoryViewModel.storeCategoryResponse?.context
                    ?: screenDataStore.screenContext,
                screenDataStore.categoryType!!,
                pageId,
                getFooterWidget(footerList),
                screenDataStore.analyticsEventMeta
            )
            binding.vpSubCategory.apply {
                adapter = skuPagerAdapterRevamped
            }

            binding.vpSubCategory.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // A lower position than the previous one is a backward swipe, which unblocks
                // swiping in all directions. Otherwise, if the next tab is disabled, swiping is
                // limited to SwipeDirection.LEFT. Example: tabs A, B and a disabled C: landing on
                // B limits swiping, and returning to A unblocks it.
                override fun onPageSelected(position: Int) {
                    val tabTitle = tabItems[position].tabTitle.toString()
                    val extraAnalyticsParams = analyticsData
                    if (previousMenuPosition > position) {
                        binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.ALL)
                        Analytics.spTabRightSwiped(
                            screenDataStore.dzid,
                            previousMenuName,
                            tabTitle,
                            source,
                            pageId,
                            extraAnalyticsParams
                        )
                    } else {
                        if (position < tabItems.size - 1) {
                            if (tabItems[position + 1].isDisabled)
                                binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.LEFT)
                        }
                        Analytics.spTabLeftSwiped(
                            screenDataStore.dzid,
                            previousMenuName,
                            tabTitle,
                            source,
                            pageId,
                            extraAnalyticsParams
                        )
                    }
                    // The tab change event gets a copy of analyticsData plus the address's city
                    // and area ids. The swipe events get analyticsData alone.
                    val extra = extraAnalyticsParams?.toMutableMap()?.apply {
                        put("city_id", currentAddress?.cityId.toString())
                        put("area_id", currentAddress?.areaId.toString())
                    }

                    Analytics.spTabChanged(
                        screenDataStore.dzid,
                        previousMenuName,
                        tabTitle,
                        funnelId = screenDataStore.taskSession.funnelId,
                        source = source,
                        pageId = pageId,
                        extras = extra
                    )
                    // Updated only after logging, so each event reports the tab left and the tab
                    // reached.
                    previousMenuName = tabItems[position].tabTitle.toString()
                    previousMenuPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            binding.tlSubCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setSelectedCustomTabView(tab = tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setUnSelectedCustomTabView(tab = tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Linking to the ViewPager makes the tabs follow the adapter's pages. updateTabItems
            // therefore applies custom tab views only after setupPager returns.
            binding.tlSubCategory.setupWithViewPager(binding.vpSubCategory)
            binding.tlSubCategory.setOnEndScrollListener(object : OnEndScrollListener {
                override fun onEndScroll(from: Int, to: Int) {
                    // Reports the strip's scroll start and end offsets to handleTabScrolling once
                    // the scroll settles.
                    handleTabScrolling(from, to)
                }
            })
            // Once the finger is lifted, start checking for the end of the tab scroll.
            binding.tlSubCategory.setOnTouchListener { _, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    binding.tlSubCategory.startScrollCheck()
                }

                // Returning false leaves the touch to TabLayout, so the listener only observes the
                // lift and does not consume it.
                false
            }
        }

        previousMenuPosition = page

        // On the first build the name is filled from the starting page. On later calls it was
        // already set by the reuse branch.
        if(previousMenuName.isEmpty())
            previousMenuName = tabItems[page].tabTitle.toString()

        // Example: page 2 of 4 tabs checks tab 3, and swiping is limited if that tab is disabled.
        // The last page has no next tab to check.
        if (page + 1 <= tabItems.size - 1) {
            if ((tabItems[page + 1]).isDisabled) {
                binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.LEFT)
            }
        }
        binding.vpSubCategory.apply {
            // Posted so the page switch runs after the adapter and tabs have taken the new data.
            // The true argument makes the switch scroll smoothly.
            post {
                binding.vpSubCategory.setCurrentItem(
                    page,
                    true
                )
            }
        }
    }

    /**
     * Set by showErrorSheet or showUnknownError. hideError checks that it is initialised before
     * calling it.
     */
    private lateinit var errorViewHolder: ContextualErrorViewHolder
    /**
     * Set by initSnackbar. openCustomization reads it, so customization opened before initSnackbar
     * would throw.
     */
    private lateinit var presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager
    /**
     * User preferences, holding the saved count of tab hint showings.
     */
    private val prefs = UserSession.getInstance()
    /**
     * Set by a login event. The next onResume refetches the page once and clears it.
     */
    private var refreshPage: Boolean = false
    private val errorLoggingConstants: ErrorLoggingConstants = ErrorLoggingConstants.getInstance()

    private fun setupStoreSearchBarDisposable(): Disposable {
        return binding.ivSearchIcon
            .clicks()
            .subscribe {
                // The event is built at click time, so it carries the category, tab and context
                // current at that moment.
                postEvent(getSearchClickEvent())
            }
    }

    // Reuses the sub-category fragment if it is already attached, otherwise creates a new one.
    private fun showSubCategoryFragment(
        activity: StoreCategoryRevampActivity,
        showBackBtn: Boolean,
    ) {
        val alreadyExist = activity.supportFragmentManager.findFragmentByTag("StoreSubCategoryFragment")
        val subCategoryFragment = alreadyExist ?: StoreSubCategoryFragment.getNewInstance(
            StoreSubCategoryFragmentScreenData(showBackBtn, activity.source, activity.pageId, activity.categoryViewModel.storeScreenContext)
        )
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.frame_container,
                subCategoryFragment,
                "StoreSubCategoryFragment"
            )
            .addToBackStack("StoreSubCategoryFragment")
            .commit()
    }

    /**
     * Shows a full-screen contextual error over the content. Callers pass only errors that
     * ServerErrorParser accepted, so serverError is not null here. A missing error type is
     * reported as "SystemError".
     */
    private fun showErrorSheet(
        serverError: ServerErrorResponse.ServerError?,
        button: ActionButton
    ) {
        errorViewHolder = ErrorHandler.showContextualError(
            findViewById(android.R.id.content), R.id.constraint_layout, R.id.shimmer_layout, serverError!!, button, null,
            extras = getAnalyticsExtra(
                serverError.type
                    ?: "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId,
                serverError.title,
                serverError.toString(),
                errorLoggingConstants.storeCategoryApi
            )
        )
        errorViewHolder.showError()
    }

    /**
     * An HttpException has its body parsed, and an ApiException is parsed directly. A parsed error
     * that ServerErrorParser accepts gets the error sheet with a matching button. Anything else,
     * including a null error, gets the generic error with a retry.
     */
    private fun showNetworkError(error: Throwable?) {
        when (error) {
            is HttpException -> {
                val serverError = ErrorHandler.tryParse(error)?.error
                if (ServerErrorParser.isValidError(serverError)) {
                    this.showErrorSheet(
                        serverError,
                        getActionButton(serverError)
                    )

                } else {
                    showUnknownError(error)
                }

            }
            is ApiException -> {
                ErrorHandler.tryParse(error).apply {
                    if (ServerErrorParser.isValidError(this))
                        showErrorSheet(this, this@StoreCategoryRevampActivity.getActionButton(this))
                    else
                        showUnknownError(error)
                }

            }
            else -> showUnknownError(error)
        }
    }

    /**
     * The generic full-screen error, whose action runs retryNetworkCall. The error message is
     * logged, or "error_message_not_found" when there is none.
     */
    private fun showUnknownError(error: Throwable?) {
        errorViewHolder = ErrorHandler.showUnknownContextualError(
            findViewById<ViewGroup>(android.R.id.content),
            R.id.constraint_layout,
            R.id.shimmer_layout,
            extras = getAnalyticsExtra(
                "SystemError",
                ErrorPresentationType.FULLSCREEN.toString(),
                pageId, details = error?.message ?: "error_message_not_found",
                api =
                errorLoggingConstants.storeCategoryApi
            ),
        ) { retryNetworkCall() }
        errorViewHolder.showError()
    }

    /**
     * Error analytics for this page: the store dzid comes from the model, and landingPage is
     * always this screen's own pageId.
     */
    private fun getAnalyticsExtra(
        errorType: String,
        presentationType: String,
        pageId: String,
        title: String? = null,
        details: String?,
        api: String
    ): AnalyticsExtras {
        return AnalyticsExtras(
            errorType = errorType,
            errorSourceApi = api,
            errorMessage = details,
            errorTitle = title,
            errorPresentationType = presentationType,
            source = pageId,
            dzid = categoryViewModel.dzId(),
            landingPage = this.pageId
        )
    }

    /**
     * A closed store gets a back action. Every other error, known or not, gets a retry.
     */
    private fun getActionButton(serverError: ServerErrorResponse.ServerError?): ActionButton {
        return when (serverError?.type) {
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
     * Marks the page for refresh when a login event arrives, with the handler running on the main
     * thread. The subscription is passed this activity, the same key AppSubscription.unregister
     * receives in onDestroy.
     */
    private fun subscribeToAppEvents() {
        AppSubscription.eventsSubject.ofType(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshPage = true
                CrashlyticsLogger.verboseTagged(TAG, "login event on Subscribe ")
            }.subscribe(this)
    }


    /**
     * Stores the tabs first, because setupPager and setCustomTabView both index into them.
     * setupPager relinks the tabs before the custom views are applied. A single tab hides the
     * strip. The hint then runs while fewer than 3 showings are saved and the process flag is
     * still set, for example a saved count of 2 shows the last one.
     */
    private fun updateTabItems(
        tabItems: List<TabItemRevamped>,
        previousMenuPosition: Int,
        subCategories: List<HomeScreenWidget>?
    ) {
        this.tabItems = tabItems

        setupPager(previousMenuPosition, subCategories)
        if (this.tabItems.size > 1) {
            setCustomTabView(previousMenuPosition)
        } else {
            binding.tlSubCategory.setVisibility(false)
        }
        if (prefs.showStoreCategoryRevampTablayoutHintCount < 3 && SHOW_CATEGORY_REVAMP_TAB_LAYOUT_HINT) {
            applyTabAnimation(previousMenuPosition)
            postEvent(SubCategoryTabAnimationDoneEvent(true))
        }
    }

    /**
     * Returns from the drop-down to the page. Swipes are unblocked, the page widgets are hidden
     * until the next response renders them, the pricing card and any showing UDF popup come back,
     * the drop-down is popped and the page is fetched again as this page.
     */
    override fun dismissCategoryDropDown() {
        binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.ALL)
        hideStoreCategoryWidgets()
        binding.flContainer.setVisibility(false)
        binding.bottomPricingFragmentLayout.setVisibility(true)
        if (udfPopUpLayoutManager.isShowing){
            binding.udfPopUpLayoutStoreCategoryRevamp.root.setVisibility(true)
        }
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        }
        source = pageId
        postEvent(
            FetchOrRetryRevampCategoryPageEvent(
                categoryViewModel.dzId(),
                categoryViewModel.currentSelectedCategory,
                categoryViewModel.revampCategoryPageRequest
            )
        )
    }

    /**
     * Fades the max-cart popup out over 450 ms and dismisses it after the same delay, so the fade
     * finishes before the popup goes.
     */
    override fun dismissTooltip() {
        AnimationUtils.loadAnimation(
            this,
            R.anim.tutorial_anim_fade_out_animation
        ).apply {
            interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
            duration = 450L
            maxCartItemPopupDialog.performGivenAnimation(this)
        }
        maxCartItemPopupDialog.dismissAfterDelay(450L)
    }

    /**
     * The effect handler works with the injected repository and cart database wrapper, a
     * Room-backed cart repo and an IO-dispatcher coroutine scope. This activity serves as its view
     * and navigator.
     */
    override fun effectHandler(consumer: Consumer<Any>) =
        StoreCategoryRevampEffectHandler.createEffectHandler(
            storeRepository, this, globalCartDatabaseWrapper,
            CartItemsRepo(CalteriaRoomDatabase.getDatabase(this)), DefaultSchedulersProvider,
            CoroutineScope(Dispatchers.IO)
        )

    /**
     * The cart sheet's analytics use the UDF threshold from the current model's response, with the
     * address ids and analyticsData.
     */
    override fun getCartAnalyticsData() = CartBottomSheetAnalyticsData(
        pageId,
        source,
        viewModel.model.storeCategoryResponse?.udfOfferInfo?.thresholdAmount,
        currentAddress?.areaId, currentAddress?.cityId, analyticsData
    )

    /**
     * Restores the content only if an error was shown before. It then hides the shimmer and the
     * error container and brings the search icon back.
     */
    override fun hideError() {
        if (::errorViewHolder.isInitialized) {
            errorViewHolder.showContent()
        }
        binding.sflCategory.setVisibility(false)
        binding.errorContainerCategory.errorContextual.setVisibility(false)
        binding.ivSearchIcon.setVisibility(true)
    }

    override fun hideLoading() {
        binding.sflCategory.stopShimmer()
        binding.sflCategory.setVisibility(false)
    }

    /**
     * Hides the views of both layouts, v3 and tab-based. showStoreCategoryWidgets shows the right
     * set again on the next response.
     */
    override fun hideStoreCategoryWidgets() {
        arrayOf(
            binding.subCategoryV3FragmentContainer,
            binding.viewSeparatorV3,
            binding.ivSearchIcon,
            binding.ivCategory,
            binding.tvCategoryTitle,
            binding.tvStoreName,
            binding.viewSeparator,
            binding.tlSubCategory,
            binding.vpSubCategory
        ).forEach { it.setVisibility(false) }
    }

    /**
     * Keeps the presenter for openCustomization, rounds the pricing card after layout and sets up
     * the UDF snackbar with the cart database wrapper.
     */
    override fun initSnackbar(presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo) {
        this.presenterRevampSnackBarInfo = presenterRevampSnackBarInfo
        binding.bottomPricingFragmentLayout.post {
            initSnackbarAction(this)
        }
        binding.revampSnackbarLayout.initUdfSnackbar(
            this,
            presenterRevampSnackBarInfo,
            globalCartDatabaseWrapper,
            this
        )
    }

    /**
     * The view's request to show the page UDF popup in udfPopUpLayoutStoreCategoryRevamp. It is
     * skipped once udfInitialized is set, which happens when the screen data carries a discount or
     * when the removal sheet took the popup.
     */
    override fun initUDF(udfDiscount: UDFDiscount) {
        if (!udfInitialized)
            udfPopUpLayoutManager.init(
                binding.udfPopUpLayoutStoreCategoryRevamp,
                udfDiscount,
                categoryViewModel.screenData.dzid,
                this,
                this,
                this
            )
    }

    /**
     * Kept so onClick can ignore product actions while this sheet is showing.
     */
    private var repeatLastCustomizationDialog: SkuCartBottomSheet? = null

    /**
     * Each product widget gets its own Observable. Subscribing attaches a model observer through
     * observeModels, and disposing removes it. Any other model type throws, so only product
     * widgets may use this callback.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        if (model is ProductItem) {
            return Observable.create<TrackingEvent> { emitter ->
                observeModels(this, model, emitter)
            }
        } else {
            throw RuntimeException("Click listeners not set for $model")
        }
    }

    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        val attributeMap = map?.toMutableMap()
        // Only ITEM_ADD_CLICKED, matched ignoring case, is enriched with the browsed type and
        // funnel id. On category_page_v2 pages it also gets the current tab and category. A null
        // map stays null before analyticsData is merged in.
        val attributeMapAppended = if (eventName.equals(AnalyticsEvent.ITEM_ADD_CLICKED.value, true)) {
            attributeMap?.put("type", "browsed")
            attributeMap?.put("funnel_id", screenDataStore.taskSession.funnelId)
            if (categoryViewModel.pageType == "category_page_v2") {
                attributeMap?.put(
                    "subcategory_list_tag", previousMenuName
                )
                attributeMap?.put(
                    "category_list_tag", viewModel.model.screenData.category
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
                source, pageId
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields such as udfPopUpLayoutManager
        // are set when the base class and initUDF run. The component reads the intent's screen
        // data and pageId.
        daggerStoreCategoryRevampComponent.inject(this)
        super.onCreate(savedInstanceState)
        // readBundle sets source. It must run before any step that reads source or posts events
        // carrying it.
        readBundle()
        initToolBar()
        attachListener()
        initUDF()
        setDzidToFragment()
        subscribeToAppEvents()
    }

    override fun onResume() {
        super.onResume()
        // Every resume posts NullStoreEvents and then asks for the cart items again, so the page
        // picks up cart changes made on other screens.
        postEvent(NullStoreEvents)
        postEvent(FetchCartItemsEvent())
        // Registration here is paired with unregistration in onPause, so EventBus handlers such as
        // onAnalyticsEvent fire only while the page is resumed.
        subscribeToEvent()
        if (refreshPage) {
            refreshScreen()
            refreshPage = false
        }
        // On resume the tooltip is shown only after a successful category fetch. The same
        // once-per-process flag and user-interaction check as setTooltip apply.
        if (!isTooltipDismissable && categoryViewModel.storeCategoryApiState == AsyncOp.SUCCESS && SHOW_CATEGORY_REVAMP_TOOLTIP) {
            ConfigPreferences.getTooltipStoreCategoryRevamp()?.let {
                SHOW_CATEGORY_REVAMP_TOOLTIP = false
                displayToolTip(it)
            }
        }
    }

    /**
     * Merges analyticsData into the snackbar click event data.
     */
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

    override fun logUDFDisappearEvent(cartAmount: String?) {
        Analytics.sendDoubleMapEvent(
            "sp_delivery_fee_widget_dissapear",
            categoryViewModel.screenData.dzid,
            source = source,
            pageid = pageId,
            securedAnalyticsData = analyticsData
        )
    }

    override fun logUDFLoadEvent(cartAmount: String?) {
        Analytics.sendDoubleMapEvent(
            "sp_delivery_fee_widget_load",
            categoryViewModel.screenData.dzid,
            source = source,
            pageid = pageId,
            securedAnalyticsData = analyticsData
        )
    }

    /**
     * Unlike the load and disappear events, the completion event sends the cart amount as its
     * conversion type.
     */
    override fun logUDFThresholdReachedEvent(cartAmount: String?) {
        Analytics.sendEightEvent(
            "sp_delivery_fee_widget_complete",
            categoryViewModel.screenData.dzid,
            source = source,
            conversionType = cartAmount,
            pageid = pageId,
            securedAnalyticsData = analyticsData
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 333 with result code 334 is handled. With the revamp flag on and valid
        // snackbar info, the offer-unlocked clear-cart snackbar is shown and the method returns.
        // Otherwise the plain clear-cart snackbar appears over the pricing card.
        if (resultCode == 334 && requestCode == 333) {
            if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") &&
                RevampSnackbarValidator.isValid(viewModel.model.storeCategoryResponse?.revampSnackBarInfo)
            ) {
                val textColor = ContextCompat.getColor(this, `in`.dortarix.hypersdk.R.color.white)
                val secondaryColor = ContextCompat.getColor(this, R.color.store_snackbar_secondary_text)
                val message = resources?.getString(R.string.store_offer_unlocked_message)
                binding.revampedSnackbarLayout.initGenericSnackbar(
                    this,
                    UISnackbarTextData(textColor, message, secondaryColor),
                    UIIconData(R.drawable.ic_offer_unlocked, null),
                    RevampedSnackbarLayout.SnackbarType.CLEAR_CART
                )
                return
            }
            showClearCartSnackBar(binding.bottomPricingFragmentLayout)
        }
    }

    /**
     * Coupon actions open the coupon bottom sheet here, and every other action goes to the
     * injected ActionPerformer.
     */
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
        // With fragments on the back stack, the press is swallowed and the stack is left
        // unchanged.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        }
    }

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // Clicks are ignored while the repeat-customization dialog is open
        if (repeatLastCustomizationDialog?.isShowing == true) {
            resetAction()
            return
        }
        // Adding a SKU attaches the store name: the response's title, then the bundle's title,
        // then an empty string. A combo dismissal shows the page UDF popup again before posting
        // its event. Action types not listed here are ignored without calling resetAction.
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
            postEvent(OpenSkuDetailsEvent(action))
        } else if (action is ComboDismissAction) {
            initUDF()
            postEvent(ComboDismissEvent(false))
        } else if (action is ComboDetailAction) {
            postEvent(ComboDetailEvent(action))
        } else if (action is AddComboAction) {
            postEvent(
                AddComboEvent(
                    categoryViewModel.currentCartItems(),
                    action,
                    resetAction
                )
            )
        }
    }

    /**
     * With an empty back stack this behaves like back. Otherwise it animates the share and close
     * icons, pops the top fragment immediately and brings back the pricing card and any showing
     * UDF popup. It always reports the navigation as handled.
     */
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

            supportFragmentManager.popBackStackImmediate()
            binding.bottomPricingFragmentLayout.setVisibility(true)
            if (udfPopUpLayoutManager.isShowing) {
                binding.udfPopUpLayoutStoreCategoryRevamp.root.setVisibility(true)
            }
        }
        return true
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch blocks future tooltips for this instance and removes a pending or visible one.
        isTooltipDismissable = true
        disposeTooltip()
    }

    override fun onStop() {
        super.onStop()
        // Clearing on stop keeps a tooltip from appearing or staying over another screen.
        disposeTooltip()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both composites are disposed here. After dispose, anything added to them later is
        // disposed immediately.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
        if (!tooltipCompositeDisposable.isDisposed)
            tooltipCompositeDisposable.dispose()
        resetDzidToFragment()
        unSubscribeToAppEvents()
    }

    /**
     * Opens product details only when the response has a store context and the product has a dzid.
     * count is sent as the item position. A missing context is logged and nothing opens, and a
     * missing dzid opens nothing silently.
     */
    override fun openSkuDetailsPage(
        pi: ProductItem,
        position: Int,
        count: Int,
        productImageMap: Map<String, String>?
    ) {
        categoryViewModel.storeCategoryResponse?.context?.let { context ->
            pi.dzid?.let { dzid ->
                val variantId = pi.latestVariant?.variantId
                ProductDetailsActivity.startActivity(
                    this, ProductDetailsScreenData.from(
                        skuID = pi.skuId,
                        dzId = dzid,
                        context = context,
                        variantID = variantId,
                        taskSession = categoryViewModel.screenData.taskSession,
                        source = pageId,
                        location = categoryViewModel.screenData.location,
                        subtag = categoryViewModel.storeCategoryResponse?.flowSubtag,
                        fromCheckout = false,
                        product = pi,
                        itemPosition = count,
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

    /**
     * Opens the add-on screen with no cart item, veg-only when the model's veg toggle is on, and
     * with both UDF and revamped snackbar data so those overlays continue there.
     */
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
                product = pi,
                cartItem = null,
                source = source,
                landingPage = pageId,
                vegInclusion = null,
                isVegOnly = foodType.equals("VEG", true),
                pageTypeName = "store_category",
                cartContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
            ),
            udfSnackbarData = AddonsActivity.UdfSnackbarData(
                udfDiscount = viewModel.model.storeCategoryResponse?.udfOfferInfo,
                dzId = categoryViewModel.screenData.dzid,
                udfEvents = this,
                dismissCartLimitReachedTooltip = this
            ),
            revampSnackbarData = RevampSnackbarData(
                presenterRevampSnackBarInfo = presenterRevampSnackBarInfo,
                dzId = categoryViewModel.screenData.dzid,
                udfEvents = this,
                globalCartDatabaseWrapper = globalCartDatabaseWrapper
            )
        )
    }

    /**
     * Opens the removal sheet for a product whose dzid and title must not be null. Example: lines
     * (count 2, unit weight 500) and (count null, no variants) give a cart count of 3 and 1000
     * total units. Both sheet callbacks refetch the cart and re-show the page UDF popup, and the
     * second also posts RemoveProductEvent.
     */
    override fun removeCartItem(productItem: ProductItem) {
        val itemId = productItem.dzid!!
        val skuId = productItem.skuId
        val skuName = productItem.title!!
        var cartCount = 0
        categoryViewModel.currentCartItems()?.forEach {
            cartCount += it.count ?: 1
        }
        var totalUnit = 0
        categoryViewModel.currentCartItems()?.forEach { cartItem ->
            if (cartItem.variants?.isNullOrEmpty() != true) {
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
            pageId,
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
            cartContext = storeContext,
        )
        bottomSheetDialog?.show()
        // Runs after show() so the popup is placed inside the sheet that is now open.
        screenDataStore.udfDiscount?.let { udfData -> initUdfOnRemoveBottomSheet(udfData) }
    }

    /**
     * Called by EventBus on the main thread, and only while the page is registered between
     * onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnalyticsEvent(analyticsEvent: CartAnalyticsEvent) {
        logSpContinueClicked(analyticsEvent)
    }

    private var comboBottomsheetLayoutBinding: ComboBottomSheetBinding? = null
    /**
     * Fetched on the first max-cart tooltip and reused after that.
     */
    private lateinit var vibratorService: Vibrator

    /**
     * Injected in onCreate through daggerStoreCategoryRevampComponent. Reading these fields before
     * that call throws.
     */
    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var schedulersProvider: DefaultSchedulersProvider

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Keeps the sheet in a field so onClick can tell it is open. Cart updates from the sheet are
     * posted into the loop through postEvent.
     */
    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, childListPosition: Int) {
        repeatLastCustomizationDialog = SkuCartBottomSheet(
            this,
            categoryViewModel.screenData.taskSession,
            cartItem,
            productItem,
            categoryViewModel.vegEnabled,
            source,
            pageId,
            SkuCartBottomSheet.CartUpdateListener(::postEvent),
            false,
            null,
            cartContext = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
        ).apply {
            show()
        }
    }

    /**
     * Clears the bottom of the page and swaps the icon animations, then opens the drop-down 230 ms
     * later on the UI scheduler. The timer sits in compositeDisposable, so onDestroy cancels a
     * pending open.
     */
    override fun showCategoryDropDown(storeScreenData: StoreScreenContext, updateDzid: Boolean) {
        binding.flContainer.setVisibility(true)
        binding.bottomPricingFragmentLayout.setVisibility(false)
        binding.udfPopUpLayoutStoreCategoryRevamp.root.setVisibility(false)
        maxCartItemPopupDialog.dismiss()
        binding.ivSearchIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
        binding.closeIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
        compositeDisposable.add(Completable.timer(230, TimeUnit.MILLISECONDS, schedulersProvider.ui)
            .subscribe {
                openCategoryPopup(shouldUpdateDzid = updateDzid)
            }
        )
    }

    /**
     * Called by the base class. It must run before anything touches binding.
     */
    override fun setupViewBinding() {
        binding = ActivityStoreCategoryRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initialModel(): StoreCategoryRevampModel {
        // The first model is built from the intent's screen data.
        return StoreCategoryRevampModel.initialModel(screenDataStore)
    }

    override fun render(model: StoreCategoryRevampModel) {
        renderer.render(model)
    }

    /**
     * Swaps the shimmer for the error container and hides search, then picks the error
     * presentation from the throwable's type.
     */
    override fun showError(e: Throwable?) {
        AppLogger.e("${e?.printStackTrace()}")

        binding.ivSearchIcon.setVisibility(false)
        binding.sflCategory.stopShimmer()
        binding.sflCategory.setVisibility(false)
        binding.errorContainerCategory.errorContextual.setVisibility(true)
        showNetworkError(e)
    }

    override fun openSearchPage(globalSearchFragmentScreenData: GlobalSearchFragmentScreenData) {
        logCategorySearchBarClicked()
        GlobalSearchActivity.start(this, globalSearchFragmentScreenData)
    }

    /**
     * Only PND, BUY and OTHERS carts show the clear-cart sheet. NONE and EMPTY return without
     * showing it or calling resetAction.
     */
    override fun showGlobalCartBottomSheet(cartType: CartType, pageId: String?, skuId: String?, skuAction: ScreenAction, resetAction: () -> Unit) {
        when (cartType) {
            CartType.PND, CartType.BUY, CartType.OTHERS ->
                showGlobalCartBottomSheet(cartType.value, pageId, skuId, skuAction, resetAction)
            CartType.NONE, CartType.EMPTY -> return
        }
    }

    /**
     * The message is built for a BUY cart with the store's name. Clear logs "Clear" and posts
     * ClearCartData carrying the pending action. Cancel and dismissing both run actionBack.
     */
    private fun showGlobalCartBottomSheet(dtlId: String?, storeEssential: String?, pageId: String?, e: ScreenAction, actionBack: () -> Unit) {
        val storeId = categoryViewModel.screenData.dzid
        val storeName = categoryViewModel.storeCategoryResponse?.storeInfo?.title
        Analytics.logCartAlertShown(pageId, storeId, "store", categoryViewModel.screenData.taskSession.globalTag, source, this.pageId)
        val message = GlobalCartBottomSheetError.getMessage(CartType.BUY.value, dtlId.orEmpty(), storeEssential, storeName)
        val actionButtonAnalyticsData = ServerErrorResponse.ServerError(type = "CLEAR_CART",
            title = "Clear cart?", subtitle = message, imageUrl = null)
        val analyticExtras = AnalyticsExtras(errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source, errorMessage = message, underlyingError = actionButtonAnalyticsData.toString(),
            errorType = "CLEAR_CART", errorSourceApi = "", landingPage = this.pageId)

        ErrorHandler.showBottomSheetError(
            this, actionButtonAnalyticsData,
            ActionButton("Clear cart", {
                logCartAlertClickedEvent("Clear")
                postEvent(ClearCartData(e))
            }),
            ActionButton("Cancel", {
                logCartAlertClickedEvent("Cancel")
                actionBack()
            }),
            R.drawable.ic_deletable_store_cart, dismissible = true, extras = analyticExtras,
            dismissAction = { actionBack() }
        )

    }

    override fun showStoreCategoryWidgets(response: RevampCategoryResponse?) {
        // Nothing is laid out unless the model marks the category as changed.
        if (!categoryViewModel.isCategoryChanged)
            return
        // A version 2 response gets the v3 layout: the header is pinned and made untouchable, and
        // a StoreCategoryV3Fragment is placed in footerContainer with footer widgets whose address
        // widget drops its padding. The page load is then logged in blocks and the header is set
        // up before returning.
        if (isNotNull(response?.version) && response != null && response.version == 2) {
            setVisibilityForCategoryV3SuccessResponse()
            binding.motionLayout.setInteractionEnabled(false)
            val transaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            StoreCategoryV3Fragment.newInstance(
                CategoryFragmentScreenData(
                    screenDataStore.dzid,
                    categoryViewModel.currentSelectedCategory,
                    screenDataStore.taskSession,
                    categoryViewModel.storeCategoryResponse?.context ?: screenDataStore.screenContext,
                    source = source,
                    subCategory = screenDataStore.subCategory ?: "",
                    categoryType = categoryViewModel.categoryType,
                    pageId = pageId,
                    footerWidgets = getFooterWidget(
                        response.storeInfo?.widgets,
                        true
                    ),
                    analyticsEventMeta = screenDataStore.analyticsEventMeta,
                    subCategoryInfo = response.subcategoryInfo
                )
            ).also {
                transaction.replace(binding.footerContainer.id, it, "StoreCategoryV3Fragment")
            }.also { transaction.commit() }
            attachListener()

            logPageLoadAnalyticsForV3(response)
            setClickListener(response)
            postEvent(event = CategoryChangedEvent(isCategoryChanged = false))
            return
        }

        // Any other version gets the tab-based layout. Touch on the motion layout is re-enabled,
        // load analytics and the header are set, the tooltip is tried and the tabs are built from
        // the sub-category list.
        binding.motionLayout.setInteractionEnabled(true)
        setVisibilityForSuccessResponse()
        logPageLoadAnalytics(response)
        setClickListener(response)
        setTooltip()
        setDefaultSelectedTab(response)
    }

    /**
     * Shows and starts the shimmer. hideLoading, hideError and showError stop or hide it.
     */
    override fun showLoading() {
        binding.sflCategory.setVisibility(true)
        binding.sflCategory.startShimmer()
    }

    override fun showMaxCartToolTip(
        text: String,
        textColor: String,
        textIconResource: Int,
        bgColor: String?,
        borderColor: String?,
        resetAction: () -> Unit
    ) {
        // resetAction runs first and the device vibrates, and then one surface shows the message.
        // While the combo sheet is shown, its popup is used when that sheet's binding exists.
        // Otherwise, with the revamp flag on and snackbar info present, a max-items snackbar
        // shows, with #FFFFFF text and #EF702E background when the colours don't parse. Failing
        // both, the page UDF popup shows it.
        resetAction()
        if (!::vibratorService.isInitialized) {
            vibratorService = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibratorService.vibrateCompat()
        if (categoryViewModel.comboBottomSheetShown) {
            comboBottomsheetLayoutBinding?.run {
                udfPopUpLayoutManager.init(
                    udfPopUpLayoutCombo,
                    text,
                    textColor,
                    bgColor,
                    borderColor,
                    this@StoreCategoryRevampActivity
                )
            }
        } else {
            if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") &&
                isNotNull(viewModel.model.storeCategoryResponse?.revampSnackBarInfo)) {
                binding.snackbar.initGenericSnackbar(
                    activity = this,
                    data = UISnackbarTextData(
                        textColor = textColor.parseColorSafe("#FFFFFF"),
                        text = text,
                        bgColor = bgColor.parseColorSafe("#EF702E")),
                    iconData = UIIconData(
                        placeholder = R.drawable.snackbar_cross_circle_icon,
                        asset = null),
                    type = RevampedSnackbarLayout.SnackbarType.MAX_ITEMS
                )
            } else {
                udfPopUpLayoutManager.init(
                    binding.udfPopUpLayoutStoreCategoryRevamp,
                    text,
                    textColor,
                    bgColor,
                    borderColor,
                    this
                )
            }
        }
    }

    /**
     * Built on first access, which onCreate's inject call makes happen. It reads pageId, the
     * screen data's funnel id and address, and compositeDisposable. storeComponent returns this
     * same instance.
     */
    val daggerStoreCategoryRevampComponent: StoreComponent by lazy {
        DaggerStoreComponent
            .builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .storeDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(this)))
            .storeModule(StoreModule())
            .actionPerformerModule(ActionPerformerModule(this.pageId, this, this.screenDataStore.taskSession.funnelId, this.screenDataStore.taskSession.selectedAddress))
            .globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, this.compositeDisposable))
            .build()
    }

    /**
     * The loop's current model, read again at every access, so two reads at different times may
     * see different models.
     */
    private val categoryViewModel: StoreCategoryRevampModel
        get() = viewModel.model

    /**
     * Read lazily from the intent's extras, and reading it throws if the extra is missing.
     */
    private val screenDataStore: StoreCategoryScreenData by lazy { intent.extras?.get("CATEGORY_SCREEN_DATA") as StoreCategoryScreenData }

    /**
     * Separate from popupDialog, so dismissing the max-cart popup leaves the category tooltip
     * untouched.
     */
    private val maxCartItemPopupDialog: PopupDialog by lazy {
        PopupDialog(this)
    }

    val popupDialog: PopupDialog by lazy {
        PopupDialog(this)
    }

    /**
     * Lives for the activity, is handed to GlobalCartDatabaseWrapperModule, and is disposed in
     * onDestroy.
     */
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    /**
     * Cleared rather than disposed on stop and on interaction, so later tooltips can still be
     * added. It is disposed only in onDestroy.
     */
    private val tooltipCompositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    private val renderer: StoreCategoryRevampViewRenderer by lazy {
        StoreCategoryRevampViewRenderer(this)
    }

    /**
     * "VEG" when the model's veg toggle is on, otherwise "NON_VEG". openCustomization compares it
     * to set the veg-only flag.
     */
    private val foodType: String
        get() = if (categoryViewModel.vegEnabled) "VEG" else "NON_VEG"

    val storeComponent: StoreComponent
        get() = daggerStoreCategoryRevampComponent

    override fun init(): Init<StoreCategoryRevampModel, StoreCategoryRevampEffect> {
        return StoreCategoryRevampInitLogic
    }

    override fun parseExtras() {
    }

    override fun update(): Update<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect> {
        // A new update logic reading ConfigPreferences is created each time the base class asks.
        return StoreCategoryRevampLogic(ConfigPreferences)
    }

    override fun setup() {
    }

    override fun showComboBottomSheet(productItem: ProductItem) {

    }

    override fun dismissComboBottomSheet() {
        comboBottomsheetLayoutBinding?.root?.dismissBottomSheet()
    }

    /**
     * Called from onCreate, on combo dismissal and from both removal sheet callbacks. It
     * re-registers the overlay visibility listeners and, only when the screen data carries a
     * discount, marks UDF as initialised and shows it in contentStub, whose visibility drives the
     * page's bottom padding.
     */
    private fun initUDF() {
        observerUdfViewVisibilityChanged()
        screenDataStore.udfDiscount?.let {
            udfInitialized = true
            udfData = it
            udfPopUpLayoutManager.init(
                binding.contentStub,
                it,
                categoryViewModel.screenData.dzid,
                this,
                this,
                this
            )
        }
    }

    private fun disposeTooltip() {
        // clear leaves the composite usable for the next tooltip, unlike dispose.
        tooltipCompositeDisposable.clear()
    }

    override fun getCurrentPageId(): String {
        return pageId
    }

    private fun readBundle() {
        // The screen data's source becomes this page's initial source.
        source = screenDataStore.source
    }


    private fun refreshScreen() {
        // Refreshing after login is the same refetch as a retry.
        retryNetworkCall()
    }

    private fun resetDzidToFragment() {
        val bottomPricingFragment =
            supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment)
        if (bottomPricingFragment is BottomPricingFragment) {
            // Sets the fragment's store back to "unknown" so it no longer points at this page's
            // store once the page is destroyed.
            bottomPricingFragment.setStoreDzid("unknown")
        }
    }

    private fun subscribeToEvent() {
        // Paired with unSubscribeToEvent in onPause.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    private fun unSubscribeToAppEvents() {
        AppSubscription.unregister(this)
    }

    private fun unSubscribeToEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent() {
    }


    override fun getCurrentAddress(): Addresses? {
        // Always the address stored in the task session that opened the page.
        return screenDataStore.taskSession.selectedAddress
    }

    override val pageName: String get() {
        return TAG
    }

    override val lifeCycle: Lifecycle get() {
        return lifecycle
    }
}

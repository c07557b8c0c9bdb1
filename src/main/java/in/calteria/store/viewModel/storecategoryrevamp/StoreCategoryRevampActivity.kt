package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import json.adapters.WidgetModel
import app.cart.UdfCartBottomSheet
import cart.CartContinueEvent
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
import updates.StoreCategoryUpdate
import widget.AnalyticsLogger
import widget.WidgetCallback

class StoreCategoryRevampActivity :
    BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger, StoreCategoryRevampView, StoreCategoryRevampNavigator, WidgetCallback, UDFEvents,
    AnalyticsInterface, IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    /**
     * Must be assigned before any view access, or a lateinit access throws.
     */
    private lateinit var binding: MotionHomeBinding

    private var bottomSheetDialog: UdfCartBottomSheet? = null
    /**
     * Highest 1-based tab position reported by a left scroll during this screen's lifetime;
     * reported unchanged by right scrolls.
     */
    private var totalSubCatScrolled = 0


    private var udfData: UDFDiscount? = null

    private var udfInitialized: Boolean = false
    private var pageId: String = "sp_category_page_load"
    private var tabItems: List<TabItemRevamped> = emptyList()
    /**
     * Stays empty until set elsewhere; sent as the sub-category name in search analytics and
     * search screen data.
     */
    private var previousMenuName: String = ""

    // Returns the (first, last) indices of tabs whose x lies in [firstItem, lastItem] and their titles.
    private fun getScrolledSubCats(firstItem: Int, lastItem: Int): Pair<Pair<Int, Int>, List<String>> {
        // Sentinels: if no tab matches, first stays at tabItems.size and last at 0, and titles
        // stays empty, which is what callers check before reading the indices.
        var first = tabItems.size
        val titles = ArrayList<String>()
        var last = 0
        for (i in 0 until binding.tabLayout.tabCount) {
            val title: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            val x = title?.customView?.x
            // The tabItems.size check keeps tabItems[i] in range when the TabLayout holds more
            // tabs than tabItems; tabs without a custom view are skipped.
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

    private fun getSearchClickEvent(): StoreCategoryRevampEvent {
        return when (isCalteriaDailyCategorySearch(categoryViewModel.screenData.screenContext)) {
            true -> {
                RevampGlobalSearchClickEvent(
                    GlobalSearchFragmentScreenData(
                        categoryViewModel.screenData.taskSession,
                        getPageId(),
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
                        getPageId(),
                        false,
                        previousMenuName,
                        categoryViewModel.categoryType
                    )
                )
            }
            false -> {
                RevampCategorySearchClickEvent(
                    SkuSearchScreenData(
                        categoryViewModel.screenData.dzid,
                        categoryViewModel.screenData.storeBundle.title ?: "",
                        categoryViewModel.screenData.taskSession,
                        "SERVER",
                        screenDataStore.hasThumbnails,
                        getPageId(),
                        false,
                        null,
                        categoryViewModel.storeCategoryResponse?.context,
                        context = categoryViewModel.formAndFetchCartContextForCurrentStore(null)
                    )
                )
            }
        }
    }

    private fun handleTabScrolling(oldScrollX: Int, scrollX: Int) {
        if (oldScrollX < scrollX) {
            // Forward scroll: the window is shifted by one screen width so it covers tabs entering
            // at the right edge, e.g. width 1080, old 0, new 300 gives x in [1080, 1380].
            val pair = getScrolledSubCats(
                oldScrollX + CalteriaUtils.getScreenWidth(this),
                scrollX + CalteriaUtils.getScreenWidth(this)
            )

            if (pair.second.isNotEmpty()) {
                // High-water mark of the 1-based last visible position; it only grows, e.g. last
                // index 4 raises it to 5 unless it is already higher.
                if (totalSubCatScrolled < pair.first.second + 1) {
                    totalSubCatScrolled = pair.first.second + 1
                }
                val scrollMap = linkedMapOf(
                    "scrolled_tabs_left" to pair.second.toString(),
                    "distinct_scroll_count" to pair.second.size.toString(),
                    "total_scroll_count" to totalSubCatScrolled.toString(),
                    "last_visible_tab_position" to (pair.first.second + 1).toString()
                )
                postEvent(LogAnalyticsEvent(AnalyticsEvent.SP_TAB_SCROLLED_LEFT.value, scrollMap, getSource(), getPageId()))
            }
        } else {
            // Backward or unchanged scroll: tabs entering at the left edge have x in [scrollX,
            // oldScrollX]; equal values test a single point, and the running total is not updated
            // here.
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
                postEvent(LogAnalyticsEvent(AnalyticsEvent.SP_TAB_SCROLLED_RIGHT.value, scrollMap, getSource(), getPageId()))
            }
        }
    }


    // Rounds the top corners of the bottom pricing card.
    private fun initSnackbarAction(activity: StoreCategoryRevampActivity) {
        activity.binding.bottomPricingFragmentLayout.setTopRoundedOutlineBounds(
            activity.resources.getDimensionPixelSize(R.dimen.rad_8)
        )
    }

    private fun initToolBar() {
        setSupportActionBar(binding.toolbar)
        // The toolbar shows neither the up arrow nor the default title.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }
    }


    private fun initUdfOnRemoveBottomSheet(udfData: UDFDiscount) {
        // State is stored and the inline popup hidden even when no bottom sheet exists, in which
        // case no popup is shown at all.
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

    private fun loadStoreCategoryDataToView(category: Category, subtitle: String?) {
        binding.titleText.text = category.title.text
        binding.subtitleText.text = subtitle
        // The placeholder is shown until the category image loads.
        ImageLoadRequest.ImageRequestBuilder(binding.ivCategory, category.imageUrl)
            .setPlaceholder(R.drawable.placeholder_item_image)
            .loadWithState()
    }

    private fun logCartAlertClickedEvent(eventName: String) {
        // Source and page are fixed to "store" and "buy" for every cart alert from this screen.
        Analytics.logCartAlertEvent(
            eventName,
            categoryViewModel.screenData.dzid,
            source = "store",
            page = "buy",
            screen = getSource(),
            pageId = getPageId(),
        )
    }

    private fun logCategorySearchBarClicked() {
        logAnalytics(
            AnalyticsEvent.SEARCH_BAR_CLICKED.value,
            mapOf("page_name" to getPageId(), "city_id" to screenDataStore.taskSession.selectedAddress.cityId.toString(), "area_id" to screenDataStore.taskSession.selectedAddress.areaId.toString(), "store_dzid" to (screenDataStore.dzid), "cat_page_name" to screenDataStore.category, "sub_cat_page_name" to previousMenuName)
        )
    }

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
                getSource(),
                getPageId()
            )
        )
    }

    private fun logPageLoadAnalyticsForV3(response: RevampCategoryResponse) {
        // One page-load event per chunk of up to 10 subcategories, e.g. 23 give three events of
        // 10, 10 and 3, each reporting the full size 23. A null or empty list posts nothing.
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
                    "sub_categories" to (subList.getSubCategoriesList()).toString()
                )
                postEvent(
                    LogAnalyticsEvent(
                        AnalyticsEvent.SP_CATEGORY_PAGE_LOAD.value,
                        screenAnalyticsData.addValueNullable(screenDataStore.analyticsEventMeta),
                        getSource(),
                        getPageId()
                    )
                )
            }
        }
    }

    private fun logSpContinueClicked(event: CartContinueEvent) {
        // Indices 0 to 2 are read below, so the list must hold at least three entries or an
        // IndexOutOfBoundsException is thrown.
        val variantId = event.cartItems.getCartVariantIds()
        Analytics.sendSkuCartEvent(
            dzid = event.cartDzid,
            isCalteriaStore = when (categoryViewModel.screenData.storeBundle.enableChangeStore == true) {
                true -> "yes"
                false -> "no"
            },
            type = "sku",
            screen = getSource(),
            analytics_data = getAnalyticsData(),
            pageId = this.getPageId(),
            cartItemType = event.cartType.value,
            cityId = getCurrentAddress()?.cityId.toString(),
            areaId = getCurrentAddress()?.areaId.toString(),
            productItem = event.product,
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
    private fun observeModels(activity: StoreCategoryRevampActivity, model: WidgetModel, update: StoreCategoryUpdate) {
        // The observer is bound to the activity's lifecycle; the same model and update captured
        // here are passed with every emitted model.
        activity.viewModel.models.observe(activity) { storeModel ->
            onModelObserved(model, update, storeModel)
        }
    }
}

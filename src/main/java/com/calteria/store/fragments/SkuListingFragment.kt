/*
 * Shows a store's products as a tabbed pager and keeps the tabs in sync with product data. Tab
 * titles come either straight from the tab items passed to updateTabItems or from product
 * repository queries, are matched against those tab items, and are handed to a pager adapter that
 * is created once and reused. Dependency injection and reading the screen data from the arguments
 * happen in onActivityCreated, so updateTabItems and the event handlers depend on that having run
 * first. Food-type events from the event bus start repository queries whose results reach
 * populateTabs on the main thread. Subscriptions live in a composite disposable that is cleared on
 * stop.
 */
package com.calteria.store.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.BaseFragment
import com.calteria.pojo.sku.TabItem
import com.calteria.store.SkuStoreActivity
import com.calteria.utils.Analytics
import events.FoodTypeEvent
import events.FoodTypeEventDominos
import databinding.SkuListingBinding
import logging.AppLogger as Logger
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.utils.putKeys
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import javax.inject.Inject
import adapters.SkuListingPagerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.AppLogger as CrashLogger
import injection.StoreApiModule
import injection.StoreComponent
import repository.ProductItemsRepo

class SkuListingFragment : BaseFragment() {
    private lateinit var screen: SkuListingFragmentScreenData
    /**
     * Index of the last selected page, compared with each newly selected index to choose between
     * backward and forward scroll analytics.
     */
    private var selectedPosition: Int = 0
    /**
     * Null until the first populateTabs call, which creates it and wires it to the pager and tabs.
     */
    private var pagerAdapter: SkuListingPagerAdapter? = null
    private var storeDetails: List<StoreAddressWidget.StoreDetails>? = null
    private var cartContext: CartContext? = null
    @Inject
    lateinit var productItemsRepo: ProductItemsRepo
    private var binding: SkuListingBinding? = null
    private val pageLoadEvent = "sp_page_load"
    /**
     * Full tab list set by updateTabItems. Until then it is empty, so filterTabs and getTabTitles
     * both return empty lists.
     */
    private var tabItems: List<TabItem> = ArrayList()
    /**
     * Title of the current page, used as the "from" title in page analytics. It stays empty until
     * populateTabs or a page selection fills it.
     */
    private var selectedTitle = ""
    private var fssaiLicenseNo = ""
    /**
     * Also handed to the global cart module in onActivityCreated, so clearing it in onStop stops
     * that module's work too.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    companion object Factory {
        // Stores the screen data under the key that readBundle reads back.
        fun newInstance(screenData: SkuListingFragmentScreenData) = SkuListingFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("screenData", screenData)
            }
        }
    }
    /**
     * Throws when the view is not created, i.e. before onCreateView or after onDestroyView.
     */
    private val requireBinding : SkuListingBinding
        get() = binding!!



    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        /**
         * Example: going from page 2 to page 1 logs a backward scroll because 2 > 1, while staying
         * on 1 or moving up logs a forward scroll. A page change is logged either way, and the
         * state is then updated so the next selection compares against this page.
         */
        override fun onPageSelected(position: Int) {
            showTabPager()
            val currentTitle = pagerAdapter!!.getPageTitle(position).toString()
            (activity as? SkuStoreActivity)?.updateSortAndFilter(tabItems[position].hasThumnails)
            if (selectedPosition > position) {
                Analytics.logStorePageBackwardsScrollEvent(screen.storeId, selectedTitle, currentTitle, storeCategoryIds = screen.storeCategoryIds, analyticsHelperData = getAnalyticsData(), pagelabel = pageLoadEvent)
            } else {
                Analytics.logStorePageForwardScrollEvent(screen.storeId, selectedTitle, currentTitle, storeCategoryIds = screen.storeCategoryIds, analyticsHelperData = getAnalyticsData(), pagelabel = pageLoadEvent)
            }
            Analytics.logStorePageChangeEvent(screen.storeId, selectedTitle, currentTitle, storeCategoryIds = screen.storeCategoryIds, analyticsHelperData = getAnalyticsData(), pagelabel = pageLoadEvent)
            selectedTitle = currentTitle
            selectedPosition = position
        }
    }

    private fun getAnalyticsData(): Map<String, String> {
        return mapOf("order_tag" to screen.flowInput.analyticsHelperData.tag,
            "order_subtag" to screen.flowInput.analyticsHelperData.subTag,
            "funnel_id" to screen.flowInput.analyticsHelperData.funnelId,
            "global_tag" to screen.flowInput.analyticsHelperData.globalTag).putKeys()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Injects productItemsRepo before the super call and readBundle, so the repository is
        // ready before any tab work can start.
        StoreComponent.builder().callborationComponent(ChatApplication.appComponent.baseSubcomponent).storeDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(requireContext()))).storeApiModule(StoreApiModule()).globalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), disposables)).build().inject(this)
        super.onActivityCreated(savedInstanceState)
        readBundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SkuListingBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    fun updateTabItems(tabItems: List<TabItem>, fssaiLicenseNo: String, searchType:String, storeDetails: List<StoreAddressWidget.StoreDetails>?) {
        this.tabItems = tabItems
        this.fssaiLicenseNo = fssaiLicenseNo
        this.storeDetails = storeDetails
        // For a "LOCAL" search the titles come from a repository query with no food-type list.
        // Otherwise the titles of the supplied tab items are used directly.
        if(searchType == "LOCAL") {
            fetchProducts(null)
        } else {
            populateTabs(getTabTitles())
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEvent(event: FoodTypeEvent) {
        filterByFoodType(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEventDominos(event: FoodTypeEventDominos) {
        fetchProducts(event.type)
    }

    private fun fetchProducts(foodType: List<String>?) {
        // When foodTypeFilter is true the foodType argument is ignored and all items for the store
        // are loaded. When it is false or null, the items are narrowed to the given types.
        val flow = (if (screen.flowInput.foodTypeFilter == true) {
                productItemsRepo.getProductItems(screen.storeId)
            }else {
                productItemsRepo.getProductItemsForFoodTypes(screen.storeId, foodType)
            })
        // Errors are logged and then swallowed by the empty error handler, so a failed query
        // leaves the current tabs unchanged.
        disposables.add(flow
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError { logProductsError(it) }
                .subscribe({ itemTabs -> populateTabs(itemTabs) }, { }))
    }

    override fun onStop() {
        super.onStop()
        // Uses clear rather than dispose, so the same container can accept new subscriptions after
        // the fragment restarts.
        disposables.clear()
    }

    private fun readBundle() {
        // Throws if the arguments or the "screenData" entry are missing.
        screen = arguments?.getParcelable<SkuListingFragmentScreenData>("screenData")!!
        cartContext = screen.cartContext
    }

    private fun logProductsError(it: Throwable) {
        Logger.i(it.message ?: "it.message", it)
    }

    private fun filterByFoodType(foodType: String) {
        disposables.add(productItemsRepo.getProductItemsForFoodType(screen.storeId, foodType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError { logFilterError(it) }
                .subscribe({ itemTabs -> populateTabs(itemTabs) }, { }))
    }

    /**
     * Keeps the order of itemTabs and takes the first tab item whose title matches ignoring case.
     * Titles with no match are dropped. Example: titles ["pizza", "Sides"] with tab items Pizza,
     * Drinks, Sides give [Pizza, Sides].
     */
    private fun filterTabs(itemTabs:List<String>): List<TabItem> {
        val filteredTabs: MutableList<TabItem> = mutableListOf()
        if(screen.flowInput.foodTypeFilter == true){
            return tabItems
        }
        itemTabs.forEach { title->
            for (item in tabItems) {
                if(item.tabTitle.equals(title, true)) {
                    filteredTabs.add(item)
                    break
                }
            }
        }
        return filteredTabs
    }

    private fun getTabTitles(): List<String> {
        val list = mutableListOf<String>()
        // Throws if any tab item has a null title.
        tabItems.forEach { list.add(it.tabTitle!!) }
        return list
    }

    private fun populateTabs(itemTabs: List<String>) {
        // Only the first call builds the adapter and attaches the pager, page listener and tab
        // layout. Later calls reuse it, so the listener is added only once.
        val pagerAdapterNotNull = pagerAdapter ?: SkuListingPagerAdapter(requireActivity().supportFragmentManager, screen.storeId, fssaiLicenseNo, screen.flowInput.analyticsHelperData, screen.storeCategoryIds, pageLoadEvent, screen.courierId, screen.flowInput.source, screen.storeDetailsResponse?.title ?: "", storeDetails, cartContext).also {
            pagerAdapter = it
            requireBinding.pager.apply { adapter = it }
            requireBinding.pager.addOnPageChangeListener(PageChangeListener())
            requireBinding.tabs.apply { setupWithViewPager(requireBinding.pager) }
        }

        // Syncs the activity's sort and filter controls with the first tab's thumbnail flag on
        // every populate.
        tabItems.firstOrNull()?.let { (activity as? SkuStoreActivity)?.updateSortAndFilter(it.hasThumnails) }
        pagerAdapterNotNull.updateTabs(filterTabs(itemTabs), screen.flowInput.foodTypeFilter)
        // This index only supplies an initial selectedTitle when none is set. It is then replaced
        // by the category-text index or by 0.
        var position = pagerAdapterNotNull.getIndexForPageTitle(selectedTitle)
        if (selectedTitle.isEmpty()) selectedTitle = pagerAdapterNotNull.getPageTitle(position).toString()
        // A non-empty category text decides the starting page. Without one, the pager always
        // resets to the first page.
        if (screen.flowInput.categoryText.isNotNullAndNotEmpty()) position = pagerAdapterNotNull.getIndexForPageTitleIgnoreCase(screen.flowInput.categoryText!!)
        else {
            position = 0
            CrashLogger.i("SkuListingFragment - Setting index to 0 since category text is empty")
        }
        requireBinding.pager.currentItem = position
        val mainHandler = Handler(Looper.getMainLooper())
        // Selects the tab again after 200 ms on the main looper. The isAdded check skips this when
        // the fragment has been detached in the meantime.
        mainHandler.postDelayed({
            if (isAdded) {
                requireBinding.tabs.getTabAt(position)?.select()
            }
        }, 200L)

    }

    private fun logFilterError(it: Throwable) {
        Logger.i(it.message ?: "it.message", it)
    }

    /**
     * Runs on every page selection, making the pager visible once the user reaches any page.
     */
    private fun showTabPager() {
        requireBinding.pager.visibility = View.VISIBLE
    }
}

/*
 * Shows a store's product categories as swipeable tabs in a ViewPager. onActivityCreated injects
 * the repository and then readBundle loads screenData; initialize, setupTabs and the event
 * handlers all read screenData, so they depend on that order. initialize either builds tabs
 * straight from the tab item titles or asks the repository for categories. EventBus food-type
 * events query the repository again and pass the result to setupTabs. setupTabs builds the adapter
 * once per view, swaps in the categories and selects a tab, while PageChangeListener toggles
 * search and sends swipe analytics as pages change.
 */
package listing

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.EventBusFragment
import com.calteria.pojo.sku.TabItem
import com.calteria.store.SkuStoreActivity
import com.calteria.store.fragments.SkuListingFragmentScreenData
import com.calteria.utils.Analytics
import store.StoreApiProvider
import store.StoreComponent2
import app.cart.event.FoodTypeWrapper
import events.DominosFoodTypeWrapper
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.utils.putKeys
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import addon.adapter.ListingPagerAdapter
import app.ui.binding.TabPagerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import app.product2.ProductItemRepository
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainScheduler

class SkuListingFragment : EventBusFragment() {

    /**
     * Set only by readBundle; because it is lateinit, reading it before then throws.
     */
    private lateinit var screenData: SkuListingFragmentScreenData
    /**
     * Cleared in onDestroyView so that the next view gets a fresh adapter bound to its new pager.
     */
    private var pagerAdapter: ListingPagerAdapter? = null
    /**
     * Last selected page position; onPageSelected compares it with the new position to choose a
     * forward or backward swipe event.
     */
    private var selectedPageIndex = 0
    /**
     * Passed to the adapter only when the adapter is built, so later assignments do not reach an
     * adapter that already exists.
     */
    var tabFilters: List<StoreAddressWidget.StoreDetails>? = null
        private set

    var cartContext: CartContext? = null

    @Inject
    lateinit var productItemsRepo: ProductItemRepository

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: TabPagerBinding? = null

    /**
     * Throws outside the view's lifetime; selectTabDelayed reads _binding directly for that
     * reason.
     */
    private val binding: TabPagerBinding
        get() = _binding!!

    /**
     * Empty until initialize supplies it; handed to the adapter when it is built.
     */
    private var fssaiLicenseNo: String = ""

    /**
     * Shared with GlobalCartDatabaseWrapperModule and with the repository subscriptions; clearing
     * it in onStop cancels loads still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * onPageSelected indexes this list by page position, and filterTabItems matches categories
     * against its titles.
     */
    var tabItems: List<TabItem> = mutableListOf()

    /** Page-load tag passed to the pager adapter and to the tab analytics events.
     */
    private val PAGE_LOAD_TAG = "sp_page_load"

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // The component injects productItemsRepo into this fragment; this happens before super and
        // before any repository call.
        StoreComponent2.builder()
            .setAppSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .setStoreDbModule(
                StoreDbModule(
                    CalteriaRoomDatabase.getDatabase(
                        requireContext()
                    )
                )
            )
            .setStoreModule(StoreApiProvider())
            .setGlobalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    requireContext(),
                    this.disposables
                )
            )
            .setActionPerformerModule(ActionPerformerModule("SkuListingFragment", requireActivity(), null)).build().injectStoreCategory(this)

        super.onActivityCreated(savedInstanceState)

        readBundle()
    }

    /**
     * On API 33+ the typed getParcelable is used; older levels cast instead, and !! throws if the
     * arguments or the parcelable are missing.
     */
    fun readBundle() {
        screenData = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("screenData", SkuListingFragmentScreenData::class.java)
            } else {
                getParcelable<Parcelable>("screenData") as? SkuListingFragmentScreenData
            }
        }!!

        cartContext = screenData?.cartContext

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        pagerAdapter = null
    }

    /**
     * EventBus delivers on the main thread, so setupTabs can touch views once the repository query
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEvent(foodTypeEvent: FoodTypeWrapper) {
        filterByFoodType(foodTypeEvent.foodType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEventDominos(foodTypeEvent: DominosFoodTypeWrapper) {
        filterByDominosFoodType(foodTypeEvent.foodType)
    }

    /**
     * Collects the task session tags as pairs, some possibly null, and turns them into a map with
     * putKeys.
     */
    fun getAnalyticsData(): Map<String, String?> {
        return listOf(
            "order_tag" to this.screenData.storeScreenData.taskSession.tag,
            "order_subtag" to this.screenData.storeScreenData.taskSession.subTag,
            "funnel_id" to this.screenData.storeScreenData.taskSession.funnelId,
            "global_tag" to this.screenData.storeScreenData.taskSession.globalTag).run {
            this.putKeys()
        }
    }

    /**
     * Takes category names in display order and pushes the matching tab items into the pager.
     */
    private fun setupTabs(categories: MutableList<String>) {
        // The adapter and page listener are built once per view; later calls only replace the categories.
        if (pagerAdapter == null) {
            pagerAdapter = ListingPagerAdapter(
                requireActivity().supportFragmentManager,
                screenData.dzid,
                fssaiLicenseNo,
                screenData.storeScreenData.taskSession,
                screenData.source,
                PAGE_LOAD_TAG,
                screenData.storeMetaString,
                screenData.storeScreenData.storeName,
                screenData.storeDetails?.title ?: "",
                tabFilters,
                cartContext
            )
            binding.let {
                it.pager.adapter = pagerAdapter
                it.pager.addOnPageChangeListener(PageChangeListener())
                it.tabs.setupWithViewPager(it.pager)
            }
        }
        // Search is first set from the first tab item's thumbnail flag.
        if (activity is SkuStoreActivity) {
            (activity as SkuStoreActivity).setSearchEnabled(tabItems[0].hasThumnails)
        }

        pagerAdapter?.setCategories(filterTabItems(categories), screenData.storeScreenData.filterVeg)

        // The index sits in a mutable holder so the delayed runnable reads the final value
        // assigned below.
        val index = Ref.IntRef()
        index.element = pagerAdapter!!.getIndexForPageTitle(selectedPageTitle)
        // Only on the first call is the title at the matched index recorded as the current
        // selection for analytics.
        if (selectedPageTitle.isEmpty())
            selectedPageTitle = pagerAdapter!!.getPageTitle(index.element).toString()

        // Picks the page whose title matches the requested category, ignoring case, and falls back
        // to the first page.
        index.element =
            if (screenData.storeScreenData.category.isNotNullAndNotEmpty()) {
                pagerAdapter!!.getIndexForPageTitleIgnoreCase(screenData.storeScreenData.category!!)
            } else {
                AppLogger.info("SkuListingFragment - Setting index to 0 since category text is empty")
                0
            }
        binding.pager.currentItem = index.element
        // The same tab is selected again 200 ms later on the main looper; the runnable keeps a
        // reference to this fragment until it runs.
        Handler(Looper.getMainLooper()).postDelayed({selectTabDelayed(this, index)}, 200)
    }

    private fun selectTabDelayed(skuListingFragment: SkuListingFragment, index: Ref.IntRef) {
        // Checks isAdded and uses the nullable binding, so a runnable that fires after removal or
        // after the view is destroyed does nothing.
        if (skuListingFragment.isAdded) {
            skuListingFragment._binding?.tabs?.getTabAt(index.element)?.select()
        }
    }

    /**
     * The result follows the order of categories, keeps the first tab item matching each one
     * ignoring case, and drops names with no match; for example, titles [Pizza, Sides] and
     * categories [sides, pizza, drinks] give [Sides, Pizza].
     */
    private fun filterTabItems(categories: MutableList<String>): List<TabItem> {
        val filteredTabItems: MutableList<TabItem> = mutableListOf()
        // With the veg filter on, every tab item is kept unfiltered.
        if (screenData.storeScreenData.filterVeg == true) {
            return tabItems
        }
        categories.forEach { category ->
            for (tabItem in tabItems) {
                if(tabItem.tabTitle.equals(category, ignoreCase = true)) {
                    filteredTabItems.add(tabItem)
                    break
                }
            }
        }
        return filteredTabItems
    }

    /**
     * Titles come in tabItems order, and !! throws if any title is null.
     */
    private fun getTabTitles(): MutableList<String> {
        val categories = mutableListOf<String>()
        tabItems.forEach {
            categories.add(it.tabTitle!!)
        }
        return categories
    }

    fun filterByFoodType(foodType: String) {

        // The query runs on the io scheduler and results arrive on the main scheduler; errors go
        // to ErrorReporter through doOnError.
        this.disposables.add(productItemsRepo.getFoodTypes(screenData.dzid, foodType)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainSchedulerInstance())
            .doOnError(ErrorReporter)
            .subscribe({categories -> setupTabs(categories)}, { }))

    }

    fun filterByDominosFoodType(foodType: MutableList<HashMap<String, String>?>?) {

        // With the veg filter on, the food type is ignored and all categories are loaded.
        this.disposables.add(
            if (screenData.storeScreenData.filterVeg == true) {
                productItemsRepo.getProducts(screenData.dzid)
            } else {
                // Each map's values are flattened into one list, so [{a=Veg}, null, {b=Egg}]
                // becomes [Veg, Egg], and a null foodType passes null.
                productItemsRepo.getFoodTypeList(screenData.dzid, foodType?.flatMap { it?.values.orEmpty() })
            }.subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainSchedulerInstance())
                .doOnError(ErrorLogger)
                .subscribe({ categories ->
                    setupTabs(categories)
                }, { }))

    }

    /**
     * Store the inputs before loading, because setupTabs and the adapter read them.
     */
    fun initialize(tabItems: List<TabItem>, fssaiLicenseNo: String, searchType: String, tabFilters: List<StoreAddressWidget.StoreDetails>?) {
        this.tabItems = tabItems
        this.fssaiLicenseNo = fssaiLicenseNo
        this.tabFilters = tabFilters
        // LOCAL searches load their categories through the repository; every other search type
        // uses the tab item titles as they are.
        if (searchType == "LOCAL") {
            filterByDominosFoodType(null)
        } else {
            setupTabs(getTabTitles())
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * An unchanged index counts as a backward swipe; trackTabChanged fires on every selection,
         * and the stored title and index are updated only after all events use the old values.
         */
        override fun onPageSelected(newIndex: Int) {
            showPager()
            val newTitle = pagerAdapter!!.getPageTitle(newIndex).toString()
            (activity as? SkuStoreActivity)?.setSearchEnabled(tabItems[newIndex].hasThumnails)
            if (newIndex > selectedPageIndex) {
                Analytics.trackTabSwipeForward(
                    screenData.dzid,
                    selectedPageTitle,
                    newTitle,
                    null,
                    null, null, screenData.source, null, getAnalyticsData(), PAGE_LOAD_TAG
                )
            } else {
                Analytics.trackTabSwipeBackward(
                    screenData.dzid,
                    selectedPageTitle,
                    newTitle,
                    null,
                    null, null, screenData.source, null, PAGE_LOAD_TAG, getAnalyticsData()
                )
            }

            Analytics.trackTabChanged(
                screenData.dzid,
                selectedPageTitle,
                newTitle,
                null,
                null, null, screenData.source, null, PAGE_LOAD_TAG, getAnalyticsData()
            )
            selectedPageTitle = newTitle
            selectedPageIndex = newIndex
        }
    }

    /**
     * Called on every page selection.
     */
    fun showPager() {
        binding.pager.visibility = View.VISIBLE
    }

    /**
     * Empty until the first setupTabs, then holds the previous title that the analytics events
     * report.
     */
    var selectedPageTitle = ""
        private set

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    companion object {

        /**
         * The screen data travels in the arguments bundle, where readBundle reads it back under
         * the same key.
         */
        fun newInstance(screenData: SkuListingFragmentScreenData): SkuListingFragment {

            val fragment = SkuListingFragment()

            val bundle = Bundle(1)

            bundle.putParcelable("screenData", screenData)

            fragment.arguments = bundle

            return fragment
        }
    }
}

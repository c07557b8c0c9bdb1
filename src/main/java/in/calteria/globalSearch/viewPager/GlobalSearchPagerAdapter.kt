/*
 * Supplies the pages of a ViewPager2 search screen, one per entry in tabItems, building an items
 * list or a store listing fragment depending on each tab's type string. Both kinds take their
 * arguments from screenData, searchInput, event and supportedWidgetTypes at the moment the page is
 * created, so later changes to those fields reach only pages built afterwards. Pages that already
 * exist are found again in the child fragment manager, and refreshScreen pushes a new address into
 * screenData and into any such live pages.
 */
package `in`.calteria.globalSearch.viewPager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import com.calteria.storelisting.StoreListingFragment2
import com.calteria.storelisting.StoreListingScreenData
import com.calteria.utils.AppHelpers

import `in`.calteria.globalSearch.controller.ItemsFragmentScreenData
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.globalSearch.data.SearchTabs
import `in`.calteria.globalSearch.fragments.ItemsListFragment

class GlobalSearchPagerAdapter(
    val fragment: Fragment,
    var screenData: GlobalSearchFragmentScreenData,
    val tabItems: List<SearchTabs>,
    var searchInput: String,
    val event: String,
    val supportedWidgetTypes: List<String>,
    val userId: String,
    val pageId: String
) :

    FragmentStateAdapter(fragment) {

    /**
     * The tab's type string is compared with the enum's toString form; a type other than ITEM or
     * STORE, or a position at or beyond tabItems.size, throws instead of returning a fragment.
     */
    private fun getFragmentForPosition(position: Int): Fragment {
        if (position < tabItems.size) {
            return when (tabItems[position].type) {
                SearchTabType.ITEM.toString() -> {
                    getItemsListFragment()
                }
                SearchTabType.STORE.toString() -> {
                    getSLPFragment()
                }
                else -> {
                    throw RuntimeException("Incorrect enum value")
                }
            }
        }
        throw RuntimeException("More tabs than data")
    }

    private fun getItemsListFragment(): ItemsListFragment {
        return ItemsListFragment.newInstance(getItemsListScreenData())
    }

    /**
     * doesSingleTabExist is true only when there is exactly one tab and it is ITEM. With tabs
     * [ITEM, STORE] it is false.
     */
    private fun getItemsListScreenData(): ItemsFragmentScreenData {
        // Built fresh on every call, so query and location are whatever searchInput and screenData
        // hold when ViewPager2 asks for the page; pageId is a fixed literal here.
        val data =
            ItemsFragmentScreenData(
                query = searchInput,
                subTag = screenData.subTag,
                event = event,
                supportedWidgetTypes = supportedWidgetTypes,
                location = screenData.location,
                userId = userId,
                initialPage = 1,
                taskSession = screenData.taskSession,
                source = screenData.source,
                category = screenData.category,
                filterVeg = screenData.filterVeg,
                context = screenData.context,
                searchContext = screenData.searchContext,
                pageId = "search_results_loaded",
                sourcePage = screenData.sourcePage,
                doesSingleTabExist = tabItems.size == 1 && tabItems[0].type == SearchTabType.ITEM.toString(),
                subCategory = screenData.subCategory
            )
        return data
    }

    /**
     * Returns the index of the last ITEM tab, or 0 when there is none; tabs [STORE, ITEM] give 1.
     */
    private fun getPositionForItemsFragment(): Int {
        var position = 0
        tabItems.forEachIndexed { index, searchTabs ->
            if (searchTabs.type == SearchTabType.ITEM.toString()) {
                position = index
            }
        }
        return position
    }

    /**
     * The same scan for STORE defaults to 1, so with a single ITEM tab it points at an index that
     * has no page, and slpFragment returns null.
     */
    private fun getPositionForStoreFragment(): Int {
        var position = 1
        tabItems.forEachIndexed { index, searchTabs ->
            if (searchTabs.type == SearchTabType.STORE.toString()) {
                position = index
            }
        }
        return position
    }

    private fun getSLPFragment(): StoreListingFragment2 {
        val storeScreenData = getStoreScreenData()
        return StoreListingFragment2.create(storeScreenData)
    }

    /**
     * The store listing is always built with its toolbar hidden and the search flag set.
     */
    private fun getStoreScreenData(): StoreListingScreenData {
        return StoreListingScreenData(
            query = searchInput,
            taskSession = screenData.taskSession,
            source = screenData.source,
            landingPage = "search_page_load",
            skuMetaString = screenData.skuMetaString,
            showToolbar = false,
            loadingFromSearch = true,
            event = event,
            supportedWidgetTypes = supportedWidgetTypes,
            subtag = screenData.subTag
        )
    }

    /**
     * screenData is replaced first so that pages created later start with the new location and
     * address; existing pages are updated in place, and each update is skipped when its lookup
     * finds nothing.
     */
    fun refreshScreen(addresses: Addresses) {
        screenData = screenData.copy(
            location = AppHelpers.toLocation(addresses),
            taskSession = screenData.taskSession.copy(selectedAddress = addresses)
        )
        val itemListFragment = itemsListFragment()
        itemListFragment?.updateScreeData(addresses)
        val slpFragment = slpFragment()
        slpFragment?.updateScreeData(addresses)
    }

    override fun getItemCount(): Int = tabItems.size

    /**
     * Existing pages keep the query they were created with.
     */
    fun updateQuery(queryType: String) {
        searchInput = queryType
    }

    override fun createFragment(position: Int): Fragment {
        return getFragmentForPosition(position)
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which equals the position because
     * getItemId is not overridden here; the result is null if that page has not been created yet
     * or is not an ItemsListFragment.
     */
    fun itemsListFragment() =
        fragment.childFragmentManager.findFragmentByTag("f${getPositionForItemsFragment()}")
            as? ItemsListFragment

    fun slpFragment() =
        fragment.childFragmentManager.findFragmentByTag("f${getPositionForStoreFragment()}")
            as? StoreListingFragment2
}

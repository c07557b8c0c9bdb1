/*
 * Supplies one ListingFragment per category tab to a view pager, building each from its tab plus
 * the store, page and cart values given to the constructor. setCategories replaces the tabs,
 * empties the fragment cache and notifies the pager. Because getItemPosition answers
 * POSITION_NONE, existing pages are then recreated from the new list. Page titles are cut to 40
 * characters.
 */
package addon.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calteria.pojo.sku.TabItem
import com.calteria.store.fragments.ListingFragmentScreenData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.task.TaskSession
import listing.ListingFragment

class ListingPagerAdapter(
    fragmentManager: FragmentManager,
    private val dzid: String,
    private val fssaiLicenseNo: String,
    private val taskSession: TaskSession,
    private val source: String,
    private val pageId: String,
    private val pageType: String?,
    private val categoryId: String?,
    private val currentStoreName: String,
    private val merchantDetails: List<StoreAddressWidget.StoreDetails>?,
    private val cartContext: CartContext?
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    private var hasMore: Boolean = false
    /**
     * Reads use null-safe calls, but getItem and getPageTitle assert the titles non-null, so each
     * tab needs a tabTitle.
     */
    private var tabItems: List<TabItem>? = ArrayList()

    /**
     * Keyed by position. Built fragments are reused until setCategories clears the map.
     */
    private val fragmentCache = mutableMapOf<Int, ListingFragment>()

    fun setCategories(categories: List<TabItem>, hasMore: Boolean?) {
        this.tabItems = categories
        // A null hasMore keeps the previous value.
        if (hasMore != null) {
            this.hasMore = hasMore
        }
        fragmentCache.clear()
        notifyDataSetChanged()
    }

    fun getIndexForPageTitle(pageTitle: String) : Int {
        // Compares against getPageTitle, which truncates, so a title longer than 40 characters
        // never matches and 0 is returned. A missing title also gives 0, the same as the first
        // tab.
        for (i in 0 until count) {
            if (pageTitle == getPageTitle(i)) {
                return i
            }
        }
        return 0
    }

    fun getIndexForPageTitleIgnoreCase(pageTitle: String) : Int {
        for (i in 0 until count) {
            // Unlike getIndexForPageTitle, this compares the untruncated tabTitle.
            if (pageTitle.equals(tabItems!![i].tabTitle, ignoreCase = true)) {
                return i
            }
        }
        return 0
    }

    override fun getItem(position: Int): Fragment {
        // If tabItems is null, item is null and item?.tabTitle!! then throws.
        val item = tabItems?.get(position)
        // hasMore and merchantDetails are read only when a position's fragment is first built.
        if (fragmentCache[position] == null) {
            fragmentCache[position] = ListingFragment.newInstance(
                ListingFragmentScreenData(
                    dzid,
                    item?.tabTitle!!,
                    item.tabTitle!!,
                    item.hasThumnails,
                    fssaiLicenseNo,
                    taskSession,
                    source,
                    pageId,
                    pageType,
                    false,
                    false,
                    hasMore,
                    categoryId,
                    false,
                    item.layoutType ?: "LIST",
                    dzid,
                    item.showVneImg,
                    currentStoreName,
                    merchantDetails,
                    cartContext
            ))
        }
        return fragmentCache[position]!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position >= count) {
            return null
        }
        var title: CharSequence = tabItems!![position].tabTitle!!
        // A 45-character title becomes its first 40 characters plus "…", 41 characters in all.
        if (title.length > 40) {
            title = title.substring(0, 40) + "…"
        }
        return title
    }

    override fun getCount(): Int = tabItems?.size ?: 0

    // POSITION_NONE, so pages are rebuilt after notifyDataSetChanged
    override fun getItemPosition(any: Any): Int = -2
}

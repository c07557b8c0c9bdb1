/*
 * Feeds a view pager with one category listing fragment per tab, building each page from that
 * tab's title and image flag plus screen-wide values held in the adapter. The tab list is a
 * mutable list that updateData refills in place before notifying the pager, and since
 * getItemPosition reports every page as gone, the pager then rebuilds its pages. The update
 * setters only change fields read when a page is created, so they reach pages built after them.
 * Title lookups scan tabs in order and fall back to index 0.
 */
package `in`.calteria.store.fragment

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.CategoryFragmentScreenData
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

// Behavior 1: only the current fragment is resumed
@SuppressLint("WrongConstant")
class SkuPagerAdapterRevamped(
    fragmentManager: FragmentManager,
    private val dzid: String,
    private val taskSession: TaskSession,
    private var source: String,
    private val currentStoreName: String,
    private var category: String,
    private val categories: MutableList<TabItemRevamped>,
    var screenContext: StoreScreenContext?,
    private var categoryType: String = "",
    private var pageId: String,
    private val footerWidgets: List<HomeScreenWidget>?,
    private val analyticsEventMeta: Map<String, String>?

) : FragmentStatePagerAdapter(fragmentManager, 1) {


    /**
     * Compares against the shortened title from getPageTitle, so a tab title over 40 characters
     * never matches its full text; e.g. passing a 45-character title returns 0.
     */
    fun getIndexForPageTitle(pageTitle: String): Int {
        val count = count
        for (i in 0 until count) {
            if (pageTitle == getPageTitle(i))
                return i
        }
        return 0
    }

    /**
     * Compares against the raw tab title, so long titles match in full here; a tab whose title is
     * null never matches.
     */
    fun getIndexForPageTitleIgnoreCase(pageTitle: String): Int {
        val count = count
        for (i in 0 until count) {
            if (pageTitle.equals(
                    categories.get(i).tabTitle,
                    ignoreCase = true
                )
            )
                return i
        }
        return 0
    }

    override fun getItem(i: Int): Fragment {
        val tabTitle = categories?.get(i)?.tabTitle!!
        val showVneImg = categories?.get(i)?.showVneImg!!
        return CategoryListingFragment.newInstance(
            CategoryFragmentScreenData(
                dzid,
                category,
                taskSession,
                screenContext,
                source,
                false,
                false,
                subCategory = tabTitle,
                showVne = showVneImg,
                categoryType = categoryType,
                pageId = pageId,
                footerWidgets = footerWidgets,
                analyticsEventMeta = analyticsEventMeta
            )
        )
    }

    override fun getCount(): Int {
        return categories?.size ?: 0
    }

    // PagerAdapter.POSITION_NONE: pages are always recreated on data change
    override fun getItemPosition(any: Any): Int {
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position >= count) return null
        val tabTitle = categories?.get(position)?.tabTitle!!
        return if (tabTitle.length > 40) {
            // Example: a 50-character title becomes its first 40 characters plus an ellipsis, 41
            // characters in all.
            tabTitle.substring(0, 40) + "\u2026"
        } else tabTitle
    }

    fun updateCategory(categoryName: String) {
        category = categoryName
    }

    fun updateCategoryType(categoryType: String) {
        this.categoryType = categoryType
    }

    fun updateData(categories: List<TabItemRevamped>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    fun updatePageId(pageId: String) {
        this.pageId = pageId
    }

    fun updateSourcePage(source: String) {
        this.source = source
    }

    fun updateContext(screenContext: StoreScreenContext?) {
        this.screenContext = screenContext
    }
}

package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.google.android.material.tabs.TabLayout
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.fragment.SkuPagerAdapterRevamped
import `in`.calteria.store.fragment.TabItemRevamped
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFEvents
import databinding.ActivityStoreCategoryRevampBinding
import widget.AnalyticsLogger
import widget.WidgetCallback
import listing.IUseBottomPricingFragment
import listener.OnEndScrollListener
import swipe.SwipeDirection

class StoreCategoryRevampActivity : BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(), AnalyticsLogger, StoreCategoryRevampView,
    StoreCategoryRevampNavigator, WidgetCallback, UDFEvents, AnalyticsInterface,
    IUseBottomPricingFragment, DismissCartLimitReachedTooltip {

    companion object {
        /**
         * Shared by every instance of this activity. Once cleared, no later instance shows the
         * tooltip until the process restarts.
         */
        private var SHOW_CATEGORY_REVAMP_TOOLTIP = true
    }

    lateinit var binding: ActivityStoreCategoryRevampBinding

    var isTooltipDismissable = false

    private var previousMenuPosition: Int = 0
    private var skuPagerAdapterRevamped: SkuPagerAdapterRevamped? = null
    lateinit var source: String
    var pageId: String = "sp_category_page_load"
    private var tabItems: List<TabItemRevamped> = ArrayList()
    private var previousMenuName: String = ""

    /**
     * A position of -1 skips the index lookup. Otherwise both the tab at position and tab are
     * styled.
     */
    private fun setSelectedCustomTabView(position: Int = -1, tab: TabLayout.Tab?) {
        if (position != -1)
            binding.tlSubCategory.getTabAt(position)?.customView?.findViewById<FrameLayout>(R.id.rightLayeredBorder)?.background =
                ContextCompat.getDrawable(this, R.drawable.slt_category_selected_tab)
        (tab?.customView?.findViewById(R.id.rightLayeredBorder) as FrameLayout?)?.background =
            ContextCompat.getDrawable(this, R.drawable.slt_category_selected_tab)
    }

    private fun setTooltip() {
        // The tooltip is shown at most once per process.
        if (!isTooltipDismissable && SHOW_CATEGORY_REVAMP_TOOLTIP) {
            val categoryRevampTooltip =
                ConfigPreferences.tooltipStoreCategoryRevamp
            if (categoryRevampTooltip != null) {
                // The flag is cleared only when a tooltip config exists. If the config is null,
                // the flag stays true and a later call can still show it.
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

    private fun setVisibilityForCategoryV3SuccessResponse() {
        // Using end as both start and end pins the MotionLayout to its end state.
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

    private fun setVisibilityForSuccessResponse() {
        // Restores the start-to-end transition that the V3 layout pinned.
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

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager(page: Int, footerList: List<HomeScreenWidget>?) {
        // The adapter is reused on later calls and only has its data refreshed. The pager and tab
        // listeners are added in the else branch, so they are registered only once.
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
            // screenDataStore.categoryType must be non-null on first setup, or the !! throws. The
            // adapter gets its own copy of tabItems.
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

                override fun onPageSelected(position: Int) {
                    val tabTitle = tabItems[position].tabTitle.toString()
                    val extraAnalyticsParams = analyticsData
                    // Moving to a lower index restores all swipe directions and logs a right
                    // swipe. A higher or equal index logs a left swipe. For example, going from 3
                    // to 2 logs spTabRightSwiped, and going from 2 to 3 logs spTabLeftSwiped.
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
                        // This bound keeps position + 1 inside tabItems. For example, with 5 tabs,
                        // position 4 skips the disabled-tab check.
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
                    // extra is null when analyticsData is null. A null address is recorded as the
                    // string "null" for city_id and area_id.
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
                    // The previous tab is updated only after logging, so each event carries the
                    // old tab and the new tab.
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
            // This runs after the adapter is set, so the tabs are built from the adapter's pages.
            // The custom selection listener is added before it.
            binding.tlSubCategory.setupWithViewPager(binding.vpSubCategory)
            binding.tlSubCategory.setOnEndScrollListener(object : OnEndScrollListener {
                override fun onEndScroll(from: Int, to: Int) {
                    handleTabScrolling(from, to)
                }
            })
            // Once the finger is lifted, start checking for the end of the tab scroll.
            binding.tlSubCategory.setOnTouchListener { _, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    binding.tlSubCategory.startScrollCheck()
                }

                // Returning false leaves the touch for TabLayout to handle normally.
                false
            }
        }

        previousMenuPosition = page

        // page must be a valid index into tabItems here, or this lookup throws.
        if(previousMenuName.isEmpty())
            previousMenuName = tabItems[page].tabTitle.toString()

        // When the tab after page is disabled, swiping is restricted to SwipeDirection.LEFT.
        if (page + 1 <= tabItems.size - 1) {
            if ((tabItems[page + 1]).isDisabled) {
                binding.vpSubCategory.setBlockedOrUnblockedSwipeDirection(SwipeDirection.LEFT)
            }
        }
        binding.vpSubCategory.apply {
            // Posting defers the page change until after the current work, such as updateData
            // above, has finished.
            post {
                binding.vpSubCategory.setCurrentItem(
                    page,
                    true
                )
            }
        }
    }
}

/*
 * Binds a RecommendationTabListData to a header, a tab strip and a horizontal product list.
 * bindWidget stores the widget and fills the header and label. It reuses one BaseHomeAdapter
 * across binds, then rebuilds the tabs. Selecting a tab calls showTab, which takes that tab's
 * products from the stored widget and hands them to the adapter. The binding is created in
 * onFinishInflate, which must run before bindWidget.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import app.ui.binding.RecommendationTabsBinding
import com.google.android.material.tabs.TabLayout
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.core.checkout.model.RecommendationTabListData
import widget.WidgetCallback

/**
 * Checkout recommendations: a title with its icon, the minimum-order text when it applies, one
 * tab per recommendation group and the products of the selected tab in a horizontal list.
 */
class RecommendationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: RecommendationTabsBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has run, so bind only views
     * inflated from the layout.
     */
    val binding: RecommendationTabsBinding
        get() = _binding!!

    private var adapter: BaseHomeAdapter? = null
    /**
     * Kept so that showTab reads the tabs of the latest bind; while it is still null, showTab
     * gives the adapter an empty list.
     */
    private var widget: RecommendationTabListData? = null

    /**
     * One listener instance, so bindWidget can remove and re-add the same object instead of piling
     * up a new listener on each bind.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            showTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Tabs are rebuilt on every bind and the first one is shown.
     */
    fun bindWidget(widget: RecommendationTabListData, widgetCallback: WidgetCallback) {
        this.widget = widget
        binding.subtitle.text = widget.title()
        ImageLoadRequest.ImageRequestBuilder(binding.icon, widget.iconUrl()).loadWithState()
        val movText = widget.spannedTitle()
        // Null from movTriggered counts as false, so the label shows only when it is exactly true
        // and the text is not empty.
        binding.label.setVisibility(widget.movTriggered() == true && movText.isNotEmpty())
        binding.label.text = movText

        // Created on the first bind and kept afterwards; the callback is replaced on each bind so
        // that clicks reach the latest caller.
        val listAdapter = adapter ?: BaseHomeAdapter(
            widgetCallback,
            viewHolderFactory = WidgetViewHolderFactory()
        ).also { adapter = it }
        listAdapter.widgetCallback = widgetCallback
        binding.list.apply {
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // Compared by identity, so the same adapter is not set again on a later bind.
            if (adapter !== listAdapter) {
                adapter = listAdapter
            }
        }

        // Detached while tabs are removed and re-added unselected, so the rebuild does not reach
        // showTab.
        binding.tabs.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabs.removeAllTabs()
        widget.recommendationTabs.forEach { recommendationTab ->
            binding.tabs.addTab(binding.tabs.newTab().setText(recommendationTab.title.orEmpty()), false)
        }
        // A single group needs no tab strip.
        binding.tabs.setVisibility(widget.recommendationTabs.size > 1)
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
        // Runs after the listener is back, so selecting tab 0 calls showTab(0) and fills the list.
        // With no tabs, getTabAt(0) is null and the list keeps its earlier products.
        binding.tabs.getTabAt(0)?.select()
        grayOutAndDisableViewGroup(!widget.enabled())
    }

    private fun showTab(position: Int) {
        // A null widget or an out-of-range position gives an empty list; for example, position 3
        // with two tabs gives an empty list.
        val items = widget?.recommendationTabs?.getOrNull(position)?.productItems.orEmpty()
        adapter?.setData(items)
    }

    /**
     * The child views exist only after inflation, so the binding is created here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = RecommendationTabsBinding.bind(this)
    }
}

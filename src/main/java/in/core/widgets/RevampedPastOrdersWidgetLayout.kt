/*
 * Shows past orders as a horizontal list, or shows a shimmer placeholder while they are lazily
 * loaded. bind either hides the label and list, starts the shimmer and sends a LazyLoadAction with
 * the lazy-load target URL and reference id through the callback, or stops the shimmer and renders
 * the items. Rendering drops a widget whose items are null, sets the label, and hands the items to
 * setItems. setItems skips any repeat with the same items and enabled flag, so gray-out and
 * adapter data change only on a real difference.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PastOrdersWidgetBinding2
import `in`.core.LazyLoadAction
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.PastOrdersWidgetRevamped
import `in`.calteria.home.utils.setDisabledStateForSubItems
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import widget.WidgetCallback

class RevampedPastOrdersWidgetLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * One horizontal layout manager reused for every list set-up.
     */
    private val layoutManager = ToggleScrollLayoutManager(context, RecyclerView.HORIZONTAL, false);
    /**
     * Stored on bind; the adapter gets its own copy of the same callback in bind.
     */
    private var widgetCallback: WidgetCallback? = null
    /**
     * Read by each row as it binds to apply the disabled state.
     */
    private var enabled: Boolean = false
    // The enabled flag the list and its gray-out were last set with; null before the first list.
    private var listEnabled: Boolean? = null
    private var _binding: PastOrdersWidgetBinding2? = null
    val binding: PastOrdersWidgetBinding2
        get() = _binding!!

    private val viewHolderFactory = WidgetViewHolderFactory()
    /**
     * Built without a callback; bind assigns one before any rows are set.
     */
    private val adapter: BaseHomeAdapter = object : BaseHomeAdapter(viewHolderFactory = viewHolderFactory) {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseWidgetViewHolder {
            return super.onCreateViewHolder(parent, type)
        }

        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            val baseWidget = dataSet[position]
            // Entries must be BaseCalteriaWidget or this cast throws.
            (baseWidget as BaseCalteriaWidget).setDisabledStateForSubItems(enabled)
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = PastOrdersWidgetBinding2.bind(this)
    }

    private fun setTitle(title: String?) {
        // The label shows only for a non-null, non-empty title.
        binding.emptyText.setVisibility(title.isNotNullAndNotEmpty())
        binding.emptyText.text = title
    }

    fun renderPastOrders(pastOrdersWidget: PastOrdersWidgetRevamped): Unit {
        val items = pastOrdersWidget.items
        // A widget whose items are null leaves the label and list as they were and only logs an
        // error.
        if (items == null) {
            timber.log.Timber.e("Revamped past order widgets items are null - $pastOrdersWidget")
            return
        }
        setTitle(pastOrdersWidget.title())
        setItems(items, pastOrdersWidget.enabled())
    }

    fun setItems(items: List<Any>, enabled: Boolean) {
        // Made visible before the duplicate check, because the lazy-load branch hides the list and
        // a reply with identical data must still reveal it.
        binding.ordersList.setVisibility(true)
        if (adapter.dataSet.deepEqualTo(items) && listEnabled == enabled) {
            return
        }
        listEnabled = enabled
        // Gray-out is only updated when the data or the enabled flag differs from the current ones.
        grayOutAndDisableViewGroup(!enabled)
        val recyclerView = binding.ordersList
        recyclerView.layoutManager = layoutManager
        adapter.setData(items)
        recyclerView.adapter = adapter
    }

    /**
     * enabled must be stored before renderPastOrders so that rows bound during it use the new
     * flag.
     */
    fun bind(pastOrdersWidgetRevamped: PastOrdersWidgetRevamped, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        this.enabled = pastOrdersWidgetRevamped.enabled()
        adapter.widgetCallback = widgetCallback
        // While loading, only the shimmer is visible; a later bind whose widget no longer needs
        // loading hides it and renders the list.
        if (pastOrdersWidgetRevamped.needToLazyLoad()) {
            binding.emptyText.setVisibility(false)
            binding.ordersList.setVisibility(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
            // Either lazy-load field may be null when lazyLoadData is null; the nulls are passed
            // on to the action unchanged.
            widgetCallback.onClick(LazyLoadAction(pastOrdersWidgetRevamped.lazyLoadData?.targetUrl, pastOrdersWidgetRevamped.lazyLoadData?.reference_id))
        } else {
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()
            renderPastOrders(pastOrdersWidgetRevamped)
        }
    }
}

/*
 * Shows an optional title above a four-column grid of items in a RecyclerView, and can gray out
 * the whole view when its model is disabled. bind stores the callback and the enabled flag, sets
 * the title, hands the items to the adapter only when they differ from the current ones, and then
 * applies the gray-out. The adapter reads the enabled flag as each row binds. It reports events
 * through an inner forwarder that reads the callback field at call time, so events raised before
 * the first bind are not passed on. Accessing binding before onFinishInflate throws.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.feedback.action.ScreenAction
import app.ui.binding.Grid4ColumnsBinding
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.GridWidgetItemViewFactory
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.Grid4ColumnsWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import logging.AppLogger
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class Grid4ColumnsViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: Grid4ColumnsBinding? = null
    /**
     * Throws until onFinishInflate has set _binding, so the view must be inflated from XML before
     * bind is called.
     */
    val binding: Grid4ColumnsBinding
        get() = _binding!!
    private var enabled = false
    private var callback: WidgetCallback? = null
    /**
     * Built once, when the widget is constructed. Because the forwarder is an inner class, it sees
     * later changes to callback without being rebuilt.
     */
    private val adapter = object : BaseHomeAdapter(
        Grid4ColumnsCallbackForwarder(),
        viewHolderFactory = GridWidgetItemViewFactory()
    ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
            return super.onCreateViewHolder(parent, viewType)
        }
        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            // Every item must be a BaseCalteriaWidget or the cast throws. The enabled flag is read as
            // each row binds, not when the data is set.
            (dataSet[position] as BaseCalteriaWidget).setDisabledStateForSubItems(enabled)
            super.onBindViewHolder(holder, position)
        }
    }

    private fun setupGridWidgetRecyclerView(data: Grid4ColumnsWidget) {
        when {
            // If the new items deep-equal the current ones, nothing is rebound. Rows then keep the
            // disabled state they had from the previous enabled flag, even when only the flag has
            // changed.
            adapter.dataSet.deepEqualTo(data.items()) -> {
                AppLogger.i("Grid4ColumnsViewWidget - duplicated data, Not setting in adapter")
            }
            else -> {
                binding.itemsList.apply {
                    // A new layout manager is set on every data change. For example, 10 items are
                    // laid out in rows of 4, 4 and 2.
                    layoutManager = GridLayoutManager(context, NO_OF_COLUMNS)
                    adapter = this@Grid4ColumnsViewWidget.adapter.also { it.setData(data.items()) }
                }
            }
        }
    }

    fun bind(model: Grid4ColumnsWidget, widgetCallback: WidgetCallback) {
        callback = widgetCallback
        // Must be set before setupGridWidgetRecyclerView, because setData can trigger row binds
        // that read this flag.
        enabled = model.enabled()
        setupUI(model)
        setupGridWidgetRecyclerView(model)
        // Passes the inverse of the flag, so a model with enabled false grays out the view and
        // disables it.
        grayOutAndDisable(!model.enabled())

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = Grid4ColumnsBinding.bind(this)
    }

    private fun setupUI(widget: Grid4ColumnsWidget) {
        binding.titleText.showWhenDataIsAvailable(widget.title())
    }

    fun grayOutAndDisable(disable: Boolean) {
        grayOutAndDisableViewGroup(disable)
    }

    companion object {
        private const val NO_OF_COLUMNS = 4
    }

    // Passes adapter events on to the bound widget callback, once one is set.
    private inner class Grid4ColumnsCallbackForwarder : NoOpWidgetCallback(), AnalyticsLogger {
        /**
         * Returns null until bind has set a callback.
         */
        override val lifeCycle: Lifecycle?
            get() = callback?.lifeCycle

        override fun logAnalytics(eventName: String, properties: Map<String, String?>?) {
            super.logAnalytics(eventName, properties)
            callback?.logAnalytics(eventName, properties)
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            super.onClick(action, resetAction)
            callback?.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            super.onItemClicked(action)
            callback?.onItemClicked(action)
        }
    }
}

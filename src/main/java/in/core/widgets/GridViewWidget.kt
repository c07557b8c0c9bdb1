/*
 * Shows a RecyclerView grid whose column count comes from the model, with fixed item spacing and
 * an optional gray-out when the model is disabled. bind stores the callback and the enabled flag,
 * updates the grid only when the items differ from the adapter's current ones, and then applies
 * the gray-out. The adapter and the forwarder are nested classes that hold the widget explicitly.
 * They read its enabled and callback fields at call time, so no rebuild is needed when those
 * change. The adapter is created on first use, during the first bind.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.feedback.action.ScreenAction
import app.ui.binding.GridWidgetBinding2
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.GridWidgetItemAltViewFactory
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.GridWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import `in`.calteria.home.widgets.SpacingItemDecoration
import logging.AppLogger
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class GridViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var _binding: GridWidgetBinding2? = null
    val binding: GridWidgetBinding2
        get() = _binding!!
    private var enabled = false
    private var callback: WidgetCallback? = null

    // Passes adapter events on to the widget's callback, once one is set.
    private class GridCallbackForwarder(private val widget: GridViewWidget) : NoOpWidgetCallback(), AnalyticsLogger {
        override val lifeCycle: Lifecycle?
            get() = widget.callback?.lifeCycle

        override fun logAnalytics(eventName: String, properties: Map<String, String?>?) {
            super.logAnalytics(eventName, properties)
            widget.callback?.logAnalytics(eventName, properties)
        }

        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            super.onClick(action, resetAction)
            widget.callback?.onClick(action, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            super.onItemClicked(action)
            widget.callback?.onItemClicked(action)
        }
    }

    /**
     * Same row handling as the four-column grid, but it reaches the enabled flag through the
     * widget reference passed in.
     */
    private class IconGridAdapter(
        private val widget: GridViewWidget,
        factory: GridWidgetItemAltViewFactory,
        forwarderCallback: GridCallbackForwarder
    ) : BaseHomeAdapter(
        forwarderCallback,
        viewHolderFactory = factory
    ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
            return super.onCreateViewHolder(parent, viewType)
        }
        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            // Reads the widget's current enabled flag each time a row binds. The cast throws
            // unless every item is a BaseCalteriaWidget.
            (dataSet[position] as BaseCalteriaWidget).setDisabledStateForSubItems(
                widget.enabled
            )
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Created on first access, which is the deep-equality check in the first bind. Later binds
     * reuse the same adapter and forwarder.
     */
    private val iconGridAdapter: IconGridAdapter by lazy {
        IconGridAdapter(
            widget = this,
            factory = GridWidgetItemAltViewFactory(),
            forwarderCallback = GridCallbackForwarder(this)
        )
    }

    /**
     * A single instance is kept for the widget's lifetime and handed to
     * removeOldAndAddItemDecoration on each data change.
     */
    private val itemDecoration =
        SpacingItemDecoration(context, R.dimen.intro_item_spacing)

    private fun setupGridWidgetRecyclerView(data: GridWidget) {
        when {
            // Equal items skip the whole update, so rows keep the disabled state they got under
            // the earlier flag. The column count is not reapplied either, even if columns() has
            // changed.
            iconGridAdapter.dataSet.deepEqualTo(data.items) -> {
                AppLogger.i("GridViewWidget - Duplicate data, Not setting in adapter")
            }
            else -> {
                binding.recyclerView.apply {
                    // The span count comes from the model. For example, 3 columns with 7 items
                    // give rows of 3, 3 and 1. GridLayoutManager throws IllegalArgumentException
                    // if columns() is below 1.
                    layoutManager = GridLayoutManager(context, data.columns())
                    adapter = iconGridAdapter.also { it.setData(data.items) }
                    removeOldAndAddItemDecoration(itemDecoration)
                }
            }
        }
    }

    /**
     * Unlike the four-column widget, this one has no title to set.
     */
    fun bind(model: GridWidget, widgetCallback: WidgetCallback) {
        callback = widgetCallback
        // Set before the grid update, so rows bound by setData see the new flag.
        enabled = model.enabled()
        setupGridWidgetRecyclerView(model)
        // Passes the inverse of the flag, so a disabled model grays out this view.
        grayOutAndDisable(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = GridWidgetBinding2.bind(this)
    }

    fun grayOutAndDisable(disable: Boolean) {
        grayOutAndDisableViewGroup(disable)
    }
}

/*
 * Shows a past-orders card: an icon, title and subtitle header over a horizontally scrolling list
 * of order items. bind stores the host callback and the enabled flag, fills the header, loads the
 * items and grays out the whole view when disabled. The adapter forwards analytics, clicks and
 * lifecycle lookups to whatever callback is currently stored. Before each item binds, it stamps
 * the current enabled flag on the item. Scrolling is switched on or off through the list's
 * ToggleScrollLayoutManager, so bindItems must set that manager before enableScroll is called.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.ToggleScrollLayoutManager
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.PastOrdersWidget
import `in`.calteria.home.utils.setDisabledStateForSubItems
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import app.ui.binding.PastOrdersViewBinding
import logging.AppLogger
import home.viewholders.WidgetViewHolderFactory
import home.viewholders.BaseWidgetViewHolder

class PastOrdersViewWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: PastOrdersViewBinding? = null
    val binding: PastOrdersViewBinding
        get() = _binding!!
    /**
     * Null until bind; the adapter's forwarding calls then do nothing beyond the no-op base.
     */
    private var widgetCallback: WidgetCallback? = null
    /**
     * One manager reused across rebinds; enableScroll relies on the list holding it.
     */
    private val layoutManager =
        ToggleScrollLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Read on every item bind, so changing it and rebinding the items updates their disabled
     * state.
     */
    private var enabled = false

    /**
     * Each override runs the no-op base, then forwards to the current widgetCallback if one is
     * set.
     */
    private val adapter = object : BaseHomeAdapter(object : NoOpWidgetCallback(), AnalyticsLogger {
        override val lifeCycle: Lifecycle?
            get() = widgetCallback?.lifeCycle

        override fun logAnalytics(eventName: String, eventParams: Map<String, String?>?) {
            super.logAnalytics(eventName, eventParams)
            widgetCallback?.logAnalytics(eventName, eventParams)
        }

        override fun onClick(screenAction: ScreenAction, resetAction: () -> Unit) {
            super.onClick(screenAction, resetAction)
            widgetCallback?.onClick(screenAction, resetAction)
        }

        override fun onItemClicked(action: HomeScreenAction) {
            super.onItemClicked(action)
            widgetCallback?.onItemClicked(action)
        }
    }, viewHolderFactory = WidgetViewHolderFactory()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
            return super.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            // Every item must be a BaseCalteriaWidget, or the cast throws.
            val widget = dataSet[position] as BaseCalteriaWidget
            (widget).setDisabledStateForSubItems(enabled)
            super.onBindViewHolder(holder, position)
        }
    }


    private fun setupUI(widget: PastOrdersWidget) = with(binding) {
        ImageLoadRequest.ImageRequestBuilder(imageViewIcon, widget.icon).loadWithState()
        textViewTitle.showWhenDataIsAvailable(widget.title())
        textViewSubtitle.showWhenDataIsAvailable(widget.subtitle())
    }

    internal fun bindItems(widget: PastOrdersWidget, enabled: Boolean) {
        // With equal data this returns early, so the layout manager and adapter below are set
        // only when items change; scroll and item enabled state are still refreshed.
        if (adapter.dataSet.deepEqualTo(widget.items())) {
            AppLogger.i("PastOrderWidgetItem - Data items are same.")
            // If no adapter is attached yet, the early return leaves the list without one.
            if (binding.ordersList.adapter != null) {
                enableScroll(enabled)
                // Rebinds every visible item, so each picks up the enabled field again.
                adapter.notifyDataSetChanged()
            }
            return
        }
        binding.ordersList.apply {
            this.layoutManager = this@PastOrdersViewWidget.layoutManager

            this@PastOrdersViewWidget.adapter.setData(widget.items())
            this.adapter = this@PastOrdersViewWidget.adapter
            // Runs after the layout manager is set, since enableScroll casts it.
            enableScroll(enabled)
        }
    }

    internal fun bind(model: PastOrdersWidget, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        // Stored before bindItems so items rebound there use the new state.
        this.enabled = model.enabled()
        setupUI(model)
        bindItems(model, model.enabled())
        // A disabled widget is grayed out and disabled as a whole, in addition to the per-item
        // state and locked scrolling.
        setScrollDisabled(!model.enabled())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = PastOrdersViewBinding.bind(this)
    }

    /**
     * Throws if the list's layout manager is null or not a ToggleScrollLayoutManager, so call it
     * only after bindItems has set one.
     */
    fun enableScroll(enable: Boolean) {
        (binding.ordersList.layoutManager as ToggleScrollLayoutManager).canScroll(enable)
    }

    internal fun setScrollDisabled(isDisable: Boolean) {
        grayOutAndDisableViewGroup(isDisable)
    }
}

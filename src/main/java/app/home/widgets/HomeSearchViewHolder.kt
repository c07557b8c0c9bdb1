/*
 * Binds the home search bar. When the widget is enabled, debounced taps open search and log a
 * click event; otherwise the click listener is cleared. The view is grayed out when disabled. The
 * placeholder fills both the hint and the text. A viewed event is logged on every bind, so a
 * holder that is rebound logs it again.
 */
package app.home.widgets

import android.view.View
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.HomeSearchAction
import `in`.calteria.home.http.HomeSearchWidget
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.user.databinding.ConstraintTextImageBinding
import json.adapters.WidgetModel
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class HomeSearchViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * View binding built once from the item view, giving typed access to its text field.
     */
    val binding = ConstraintTextImageBinding.bind(itemView)
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindSearch(model as HomeSearchWidget, widgetCallback)
    }

    fun bindSearch(
        widget: HomeSearchWidget,
        widgetCallback: WidgetCallback
    ) {
        // Only enabled widgets subscribe to clicks, using the same 400 ms debounce and main-thread
        // delivery as the grid tiles.
        if (widget.enabled()) {
            itemView.clicks()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(
                    FunctionConsumer {
                        // The action always carries the fixed "HOME_SEARCH" value, whatever the
                        // widget contains.
                        widgetCallback.onItemClicked(HomeSearchAction("HOME_SEARCH"))
                        widgetCallback.logAnalytics(
                            AnalyticsEvent.HOME_SEARCH_CLICKED.value,
                            mapOf(
                                "element_id" to "home_search_widget",
                                "widget_title" to widget.placeholder,
                                "widget_server_key" to widget.hashCode().toString(),
                                "widget_position" to adapterPosition.toString(),
                                "action_type" to "click",
                                "widget_type_key" to "home_search_widget"
                            )
                        )
                    },
                    FunctionConsumer(ErrorLogger)
                )
        } else {
            // Disabled widgets drop any click listener left on the view.
            itemView.setOnClickListener(null)
        }
        itemView.grayOutAndDisableViewGroup(!widget.enabled())
        // The hint color is a fixed literal, not taken from the widget.
        binding.text.setHintTextColor("#B6BAC8".parseColorSafe())
        binding.text.hint = widget.placeholder
        // The text is also set to the placeholder, so the bar shows it as content and not only as
        // a hint.
        binding.text.text = widget.placeholder
        widgetCallback.logAnalytics(AnalyticsEvent.WIDGET_VIEWED.value, widget.eventMeta)
    }
}

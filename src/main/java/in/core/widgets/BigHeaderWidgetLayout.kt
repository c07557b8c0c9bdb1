/*
 * Provides the views that HeaderWidgetBinder fills, and turns the binder's action callbacks into
 * analytics events and item clicks. bind stores the callback and position, registers for lifecycle
 * events and then hands the model to the binder. The binding lives from onFinishInflate until
 * ON_DESTROY, when it is set to null. After that, every view accessor throws.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.binding.BigHeaderWidgetBinding
import com.calteria.utils.AnalyticsUtils
import home.header.HeaderWidgetBinder
import home.header.view.HeaderWidgetView
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.http.HeaderWidget
import `in`.calteria.home.utils.addValueNullable
import java.util.LinkedHashMap
import java.util.Locale
import widget.WidgetCallback

/**
 * Header widget whose views are filled by HeaderWidgetBinder; click actions are logged and then
 * forwarded to the widget callback.
 */
class BigHeaderWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HeaderWidgetView, LifecycleObserver {
    /**
     * Set only in bind; an action arriving before bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var _widgetCallback: WidgetCallback
    private var widgetPosition: Int = 0
    private var binding: BigHeaderWidgetBinding? = null
    private val presenter = HeaderWidgetBinder(this, object : HeaderWidgetBinder.ActionListener {
        override fun onAction(action: HomeScreenAction, map: Map<String, String>?) {
            // Analytics are logged only when the map has a "type" entry. The action is forwarded
            // either way.
            val widgetType = map?.get("type")
            if (widgetType != null) {
                val analyticsMap = LinkedHashMap<String, String>()
                if (map != null) {
                    analyticsMap.putAll(map)
                }
                // These keys are written after putAll, so they overwrite any entries with the same
                // names from the incoming map.
                analyticsMap["order_tag"] = AnalyticsUtils.resolveTag(action)
                analyticsMap["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
                analyticsMap["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
                analyticsMap["global_tag"] = AnalyticsUtils.resolveEventType(action)
                analyticsMap["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
                // The first event is named by the widget's own type and also gets the action_type
                // and widget_position entries.
                _widgetCallback.logAnalytics(widgetType, analyticsMap.addValueNullable(getActionTypeAndAdapterPosition()))
                _widgetCallback.logAnalytics(AnalyticsEvent.WIDGET_CLICKED.value, buildActionAnalytics(map))
                // A missing widget_title becomes the text "null" here, because toString is called
                // on a nullable value. withSourceWidgetInfo uses "" instead.
                _widgetCallback.logAnalytics(
                    AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                    mapOf("widget_title" to map?.get("widget_title").toString())
                )
            }
            // May return a copy carrying source info instead of the original action.
            _widgetCallback.onItemClicked(withSourceWidgetInfo(action, map))
        }
    })

    fun getBinding(): BigHeaderWidgetBinding {
        return binding!!
    }

    override fun actionButton(): AppCompatTextView {
        return getBinding().title
    }

    override fun titleView(): AppCompatTextView {
        return getBinding().titleText
    }

    override fun dash(): View {
        return getBinding().titleBottomDivider
    }

    override fun iconView(): AppCompatImageView {
        return getBinding().titleIcon
    }

    override fun context(): Context {
        return getBinding().root.context
    }

    override fun subtitleView(): AppCompatTextView {
        return getBinding().titleSubtitle
    }

    /**
     * For position 3 this yields action_type "click" and widget_position "3".
     */
    private fun getActionTypeAndAdapterPosition(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map["action_type"] = "click"
        map["widget_position"] = widgetPosition.toString()
        return map
    }

    private fun buildActionAnalytics(map: Map<String, String>?): Map<String, String> {
        val analyticsMap = LinkedHashMap<String, String>()
        // A missing widget_type becomes the text "null".
        analyticsMap["widget_type"] = map?.get("widget_type").toString()
        // Locale.ROOT keeps the lowercasing independent of the device language. An action text of
        // "View All" becomes "view_all".
        val lowerCase = actionButton().text.toString().lowercase(Locale.ROOT)
        analyticsMap["action"] = lowerCase.replace(" ", "_")
        return analyticsMap
    }

    /**
     * Only StoreCategoryPageAction gets source info. Missing keys become "", and the action's
     * analyticsEventMeta is replaced by these two entries.
     */
    private fun withSourceWidgetInfo(action: HomeScreenAction, map: Map<String, String>?): HomeScreenAction {
        var result = action
        if (action is StoreCategoryPageAction) {
            val title = map?.get("widget_title") ?: ""
            val type = map?.get("widget_type") ?: ""
            result = action.copy(
                analyticsEventMeta = mapOf("source_widget_title" to title, "source_widget_type" to type)
            )
        }
        return result
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BigHeaderWidgetBinding.bind(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this, getBinding and the view accessors throw until the view is inflated again.
        binding = null
    }

    override fun bind(model: HeaderWidget, widgetCallback: WidgetCallback, position: Int) {
        _widgetCallback = widgetCallback
        widgetPosition = position
        // If the callback has no lifecycle, no observer is added and the binding is never cleared
        // here.
        widgetCallback.lifeCycle?.addObserver(this)
        presenter.bind(model)
    }
}

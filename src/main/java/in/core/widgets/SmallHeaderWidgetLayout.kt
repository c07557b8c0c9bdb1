/*
 * A header row view that exposes its title, subtitle, icon, divider and action views to a
 * HeaderWidgetBinder, which fills them from a HeaderWidget model. bind stores the callback and
 * adapter position, registers the view as a lifecycle observer and then hands the model to the
 * binder. When the binder reports an action, the listener logs an analytics event named by the
 * payload's "type" entry and then forwards the action as an item click. The binding is created in
 * onFinishInflate and cleared when the lifecycle owner is destroyed, so the view accessors work
 * only between those two points.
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
import com.calteria.utils.AnalyticsUtils
import home.header.HeaderWidgetBinder
import home.header.view.HeaderWidgetView
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HeaderWidget
import `in`.calteria.home.utils.addValueNullable
import app.ui.binding.SmallHeaderWidgetBinding
import widget.WidgetCallback

class SmallHeaderWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HeaderWidgetView, LifecycleObserver {
    private var _binding: SmallHeaderWidgetBinding? = null
    /**
     * Throws if read before onFinishInflate has run or after onDestroy has set the backing field
     * back to null.
     */
    val binding get() = _binding!!
    /**
     * Set only by bind, so an action that reaches the listener before the first bind would throw
     * on this uninitialised property.
     */
    private lateinit var _widgetCallback: WidgetCallback
    private var position: Int = 0

    private val headerBinder = HeaderWidgetBinder(
        this,
        object : HeaderWidgetBinder.ActionListener {
            override fun onAction(action: HomeScreenAction, payload: Map<String, String>?) {
                // Analytics is logged only when the payload carries a "type" entry, and that entry
                // becomes the event name; the click is forwarded further down whether or not
                // anything was logged.
                payload?.get("type")?.let {
                    _widgetCallback.logAnalytics(
                        it,
                        mutableMapOf<String, String>().apply {
                            // The payload entries are copied first, so the fixed tag keys written
                            // after them replace any payload entries that use the same names.
                            payload?.let { map -> putAll(map) }
                            put("order_tag", AnalyticsUtils.resolveTag(action))
                            put("order_subtag", AnalyticsUtils.resolveSubTag(action))
                            put("funnel_id", AnalyticsUtils.resolveFunnelId(action))
                            put(
                                "global_tag",
                                AnalyticsUtils.resolveEventType(action)
                            )
                            put(
                                "landing_page",
                                AnalyticsUtils.resolvePageLoadEvent(action)
                            )
                        }.addValueNullable(getActionTypeAndAdapterPosition())
                    )
                }
                // Runs for every action, including those with a null payload or no "type" entry.
                _widgetCallback.onItemClicked(action)
            }
        })

    override fun dash(): View {
        return binding.dividerView
    }

    override fun titleView(): AppCompatTextView {
        return binding.titleView
    }

    override fun context(): Context {
        return binding.root.context
    }

    override fun bind(model: HeaderWidget, widgetCallback: WidgetCallback, position: Int) {
        _widgetCallback = widgetCallback
        this.position = position
        // Registering here lets the ON_DESTROY handler below drop the binding when the screen's
        // lifecycle ends.
        widgetCallback.lifeCycle?.addObserver(this)
        headerBinder.bind(model)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = SmallHeaderWidgetBinding.bind(this)
    }

    override fun subtitleView(): AppCompatTextView {
        return binding.subtitleView
    }

    override fun actionButton(): AppCompatTextView {
        return binding.actionView
    }

    override fun iconView(): AppCompatImageView {
        return binding.iconView
    }

    /**
     * Extra click fields attached to each logged action; for position 3 this gives action_type =
     * "click" and widget_position = "3".
     */
    private fun getActionTypeAndAdapterPosition(): Map<String, String> {
        return mapOf(
            "action_type" to "click",
            "widget_position" to position.toString()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Drop the binding reference once the owner is destroyed
        _binding = null
    }
}

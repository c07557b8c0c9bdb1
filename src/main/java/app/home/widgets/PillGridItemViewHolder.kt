/*
 * Binds one pill-shaped grid tile: image, title, an optional subtitle, an optional overlay pill
 * and a debounced tap handler. bind passes through bindItem to setupItem. setupItem stores the
 * callback before setupClick subscribes, because the click handler reads it, and grays the tile
 * out last when the item is disabled. Unlike the plain grid tile, the title is cleared before
 * binding and the overlay is shown even with blank text.
 */
package app.home.widgets

import com.calteria.user.R
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.images.ImageLoadRequest
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ErrorLogger
import com.calteria.utils.FunctionConsumer
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.http.GridWidgetItem
import `in`.calteria.home.widgets.grid.PillBackgroundDrawable
import json.adapters.WidgetModel
import widget.WidgetCallback
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class PillGridItemViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val image = itemView.findViewById<AppCompatImageView>(R.id.image)
    private val titleText = itemView.findViewById<AppCompatTextView>(R.id.title)
    private val subtitleText = itemView.findViewById<AppCompatTextView>(R.id.subtitle)
    private val overlayText = itemView.findViewById<AppCompatTextView>(R.id.texthighlight)
    /**
     * Assigned in setupItem before setupClick, so it is set by the time the click handler reads
     * it.
     */
    private lateinit var callback: WidgetCallback

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindItem(model as GridWidgetItem, widgetCallback)
    }

    fun bindItem(item: GridWidgetItem, widgetCallback: WidgetCallback) {
        setupItem(item, widgetCallback)
    }

    fun setupItem(item: GridWidgetItem, widgetCallback: WidgetCallback) {
        this.callback = widgetCallback
        bindContent(item)
        setupClick(item)
        // Runs after content and click setup; enabled items pass false.
        itemView.grayOutAndDisable(!item.enabled())
    }

    fun bindContent(item: GridWidgetItem) {
        ImageLoadRequest.ImageRequestBuilder(image, item.imageUrl).loadWithState()
        // Cleared first, so a null title leaves the view empty instead of keeping a reused
        // holder's earlier title.
        titleText.text = null
        item.title()?.let {
            titleText.text = it
        }
        // The subtitle is shown only for non-null, non-empty text, e.g. "" hides it and "2 km"
        // shows it.
        subtitleText.setVisibility(item.subtitle().isNotNullAndNotEmpty())
        item.subtitle()?.let {
            subtitleText.text = it
        }
        // Starts hidden so a reused holder loses any earlier overlay when the new item has none.
        overlayText.setVisibility(false)
        item.overlayTextInfo()?.let {
            // Inside let the value is non-null, so the overlay is always shown here; without
            // overlay info it stays hidden.
            overlayText.setVisibility(it.isNotNull())
            // Blank overlay text is not filtered out here, so an empty pill can still be shown.
            overlayText.text = it.text()
            val backgroundColor = it.backgroundColor().parseColorSafe()
            // A PillBackgroundDrawable is filled with the parsed server color; no size is passed
            // to it.
            overlayText.background = PillBackgroundDrawable(backgroundColor)
        }
    }

    // Debounced taps open the item's action and log the click with its tracking tags.
    fun setupClick(item: GridWidgetItem) {
        // Each setupClick call subscribes anew. debounce passes a tap on only after 400 ms of
        // quiet, and the handler runs on the main thread.
        itemView.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(FunctionConsumer {
                callback.onItemClicked(item.action())
                val event = AnalyticsEvent.HOME_ELEMENT_CLICKED.value
                val action = item.action()
                // Server metadata goes in first, so the fixed keys below replace any same-named
                // entries.
                val extra = LinkedHashMap<String, String>()
                item.eventMeta()?.let { extra.putAll(it) }
                extra["order_tag"] = AnalyticsUtils.resolveTag(action)
                extra["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
                extra["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
                extra["global_tag"] = AnalyticsUtils.resolveEventType(action)
                extra["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
                extra["image_url"] = item.imageUrl()
                callback.logAnalytics(event, extra)
            }, FunctionConsumer(ErrorLogger))
    }
}

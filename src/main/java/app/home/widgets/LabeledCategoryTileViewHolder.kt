/*
 * Shows a labeled category tile: an image, an optional title, an optional overlay badge and a
 * grayed-out state for disabled tiles. bindTile fills the views through loadImage, setLabel,
 * setOverlayText and setEnabledTileState, then subscribes to debounced clicks. A click forwards
 * the tile's action to the callback and logs HOME_ELEMENT_CLICKED with the tile's event metadata
 * plus tags derived from the action. bind is the adapter entry point and casts its model to
 * CategoryTileInfo.
 */
package app.home.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.FunctionConsumer
import com.visa.R
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo
import json.adapters.WidgetModel
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class LabeledCategoryTileViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    val overlayText: TextView = itemView.findViewById(R.id.overlay_text)
    val label: TextView = itemView.findViewById(R.id.label)
    val image: ImageView = itemView.findViewById(R.id.image)

    fun bindTile(model: CategoryTileInfo, widgetCallback: WidgetCallback) {
        loadImage(model.imageUrl())
        setLabel(model.title())
        setOverlayText(model.overlayTextInfo())
        // enabled() is negated, so a tile reporting false calls grayOutAndDisable(true).
        setEnabledTileState(!model.enabled())
        // A tap is handled only after 400 ms of quiet, so double taps open one screen. observeOn
        // switches to the main scheduler for the handler.
        itemView.clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(FunctionConsumer {
                widgetCallback.onItemClicked(model.action())
                val action = model.action()
                val eventMap = model.eventMeta()
                // The copy means the model's eventMeta is never changed, and a null eventMeta
                // yields an empty map.
                val map =
                    if (eventMap == null) mutableMapOf<String, String?>()
                    else mutableMapOf<String, String?>().apply { putAll(eventMap) }
                // These keys are put after the copy and override equal keys from eventMeta, such
                // as an "image_url" sent by the server.
                with(map) {
                    put("order_tag", AnalyticsUtils.resolveTag(action))
                    put("order_subtag", AnalyticsUtils.resolveSubTag(action))
                    put("funnel_id", AnalyticsUtils.resolveFunnelId(action))
                    put("global_tag", AnalyticsUtils.resolveEventType(action))
                    put("landing_page", AnalyticsUtils.resolvePageLoadEvent(action))
                    put("image_url", model.imageUrl())
                }
                widgetCallback.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, map)
            }, FunctionConsumer(ErrorLoggingHandler))
    }

    /**
     * The placeholder resource comes from another module's R class. Corners use a 6f radius; no
     * round transform is added.
     */
    fun loadImage(url: String?) {
        ImageRequestBuilder(image, url)
            .setPlaceholder(com.calteria.obvetec.R.drawable.ic_thunder)
            .setRadius(6f)
            .loadWithState()
    }

    /**
     * Visibility is set in both branches because a recycled holder would otherwise keep the
     * previous tile's label. Only null hides it; an empty title leaves a visible empty label.
     */
    fun setLabel(text: String?) {
        if (text != null) {
            label.visibility = View.VISIBLE
            label.text = text
        } else {
            label.visibility = View.GONE
        }
    }

    /**
     * With a null overlay the badge is hidden. Otherwise each color goes through parseColorSafe
     * with a hex default, and the text is styled from spanInfo().
     */
    fun setOverlayText(overlayTextInfo: OverlayTextInfo?) {
        if (overlayTextInfo != null) {
            overlayText.visibility = View.VISIBLE
            overlayText.setTextColor(
                overlayTextInfo.textColor().parseColorSafe("#FFFFFF")
            )
            overlayText.text =
                overlayTextInfo.text().spannedText(overlayTextInfo.spanInfo())
            overlayText.setBackgroundDrawableColor(
                overlayTextInfo.backgroundColor().parseColorSafe("#5A27CF")
            )
        } else {
            overlayText.visibility = View.GONE
        }
    }

    fun setEnabledTileState(enabled: Boolean) {
        itemView.grayOutAndDisable(enabled)
    }

    override fun bind(itemInfo: WidgetModel, widgetCallback: WidgetCallback) {
        bindTile(itemInfo as CategoryTileInfo, widgetCallback)
    }
}

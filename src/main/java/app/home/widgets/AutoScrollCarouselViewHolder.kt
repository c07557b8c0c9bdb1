/*
 * Binds an auto-scrolling carousel and hands itself to the carousel layout as its callback, so
 * every call from the inner items passes through this holder to the adapter's callback saved at
 * bind. Analytics calls get the carousel's aspect ratio and adapter position added. Clicks on a
 * CustomPageAction are tagged with the source widget's type, title and id. bind must run first;
 * until then callback is null, and forwarded members return null or a default, or do nothing.
 */
package app.home.widgets

import android.media.AudioManager
import android.view.View
import androidx.lifecycle.Lifecycle
import com.calteria.multimediamodule.video.factory.VideoFactory
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AutoScrollCarouselWidgetLayout
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import io.reactivex.Observable
import json.adapters.WidgetModel
import app.feedback.action.ScreenAction
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

class AutoScrollCarouselViewHolder(itemView: View) : BaseWidgetViewHolder(itemView),
    WidgetCallback, AnalyticsLogger {

    /**
     * Callback from the latest bind. While it is null, every forwarded member yields null, a
     * default value or no action.
     */
    var callback: WidgetCallback? = null
    /**
     * Model from the latest bind, read when each event is logged or clicked, so it always reflects
     * the current binding.
     */
    var widgetInfo: AutoScrollCarouselWidgetInfo? = null

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as AutoScrollCarouselWidgetInfo
        widgetInfo = model
        // Both fields are stored before the layout receives this holder, so any call it makes back
        // through the holder finds them set.
        callback = widgetCallback
        (itemView as AutoScrollCarouselWidgetLayout).bindWidget(model, this)
    }

    override val audioManager: AudioManager?
        get() = callback?.audioManager

    /**
     * Uses the interface's default rather than the stored callback.
     */
    override val globalAnalyticsAttributes: Map<String, String>?
        get() = super<WidgetCallback>.globalAnalyticsAttributes

    override val lifeCycle: Lifecycle?
        get() = callback?.lifeCycle
    override val mediaFactory: VideoFactory?
        get() = callback?.mediaFactory
    /**
     * Falls back to UNKNOWN_PAGE when no callback is bound.
     */
    override val pageName: String
        get() = callback?.pageName ?: "UNKNOWN_PAGE"

    override val screenWidthMultiplier: Float
        get() = super.screenWidthMultiplier

    /**
     * Merges aspect ratio and vertical rank into the caller's map through addValueNullable. With
     * no bound model the ratio becomes the string "null", and the rank is -1
     * (RecyclerView.NO_POSITION) when the holder is not attached to an adapter.
     */
    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        callback?.logAnalytics(
            eventName = eventName,
            map = map.addValueNullable(
                mapOf(
                    // this is the aspect ratio of the this whole carousal which is auto scrollable not
                    // the aspect ration of each individual widgets inside it
                    WIDGET_ASPECT_RATIO to widgetInfo?.aspectRatio.toString(),
                    WIDGET_VERTICAL_RANK to absoluteAdapterPosition.toString()
                )
            )
        )
    }

    /**
     * When unbound, returns an empty stream, so subscribers complete at once with no events.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> = callback?.observable(model)
        ?: Observable.empty()

    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        callback?.onClick(action, resetAction)
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // Only a CustomPageAction is tagged with the source widget's type, title and id. copy
        // replaces its map rather than merging, and null values are left out.
        val updatedAction =
            if (action is CustomPageAction) {
                // Example: a widget whose title() is null yields a map with only the type and id
                // entries.
                action.copy(analyticsEventMeta = mapOf(
                    SOURCE_WIDGET_TYPE to widgetInfo?.viewTypeForBaseAdapter,
                    SOURCE_WIDGET_TITLE to widgetInfo?.title(),
                    SOURCE_WIDGET_ID to widgetInfo?.widgetId()
                ).filterValues { it != null }.mapValues { it.value!! })
            }  else action
        callback?.onItemClicked(updatedAction)
    }

    companion object {
        private const val WIDGET_ASPECT_RATIO = "widget_aspect_ratio"
        private const val WIDGET_VERTICAL_RANK = "widget_vertical_rank"
        private const val SOURCE_WIDGET_TYPE = "source_widget_type"
        private const val SOURCE_WIDGET_TITLE = "source_widget_title"
        private const val SOURCE_WIDGET_ID = "source_widget_id"
    }
}

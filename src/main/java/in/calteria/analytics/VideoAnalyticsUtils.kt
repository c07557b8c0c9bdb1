/*
 * Assembles the media-load-complete analytics payload, combining view, video and screen
 * resolutions in a "WIDTHXHEIGHT" form with the URL, load time and cache flag. It sends the
 * payload under MEDIA_LOAD_COMPLETE through a WidgetCallback.
 */
package `in`.calteria.analytics

import android.content.res.Resources
import `in`.calteria.home.utils.addValueNullable
import widget.WidgetCallback

object VideoAnalyticsUtils {
    private const val VIEW_RES = "view_res"
    private const val VIDEO_RES = "video_res"
    private const val SCREEN_RES = "screen_res"
    private const val FROM_CACHE = "from_cache"
    private const val MEDIA_URL = "media_url"
    private const val INITIAL_LOADING_TIME = "initial_loading_time"
    /**
     * Uses system-wide display metrics, independent of any view, for example "1080X2340".
     */
    private fun getScreenResolution(): String {
        return "${Resources.getSystem().displayMetrics.widthPixels}" +
            "X" +
            "${Resources.getSystem().displayMetrics.heightPixels}"
    }

    fun getResolution(width: Int, height: Int): String {
        return "${width}X$height"
    }

    fun getMediaLoadCompleteEventData(
        viewRes: String,
        videoRes: String,
        mediaUrl: String,
        initialLoadTime: String,
        eventMeta: Map<String, String>?,
        fromCache: Boolean
    ): Map<String, String> {
        // Fixed keys come first and eventMeta is merged afterwards through addValueNullable. The
        // cache flag is sent as "true" or "false".
        return mapOf(
            VIDEO_RES to videoRes,
            VIEW_RES to viewRes,
            SCREEN_RES to getScreenResolution(),
            MEDIA_URL to mediaUrl,
            INITIAL_LOADING_TIME to initialLoadTime,
            FROM_CACHE to fromCache.toString()
        ).addValueNullable(eventMeta)
    }

    fun triggerMediaLoadCompleteEvent(
        widgetCallback: WidgetCallback,
        eventData: Map<String, String>?
    ) {
        // Forwards the event name and map to the callback unchanged.
        widgetCallback.logAnalytics(AnalyticsEvent.MEDIA_LOAD_COMPLETE.value, eventData)
    }
}

/*
 * Works like the DM filter but with a widget event set that includes page scroll, so unlisted
 * events are never forwarded.
 */
package app.analytics2

import app.analytics.AnalyticsLogger
import `in`.calteria.analytics.AnalyticsEvent
import widget.WidgetCallback

class WidgetAnalyticsFilter(val widgetCallback: WidgetCallback):AnalyticsLogger {

    private val allowedEvents = hashSetOf(AnalyticsEvent.WIDGET_CLICKED.value, AnalyticsEvent.HOME_ELEMENT_CLICKED.value, AnalyticsEvent.WIDGET_VIEWED.value, AnalyticsEvent.PAGE_SCROLL_EVENT.value)
    override fun logAnalytics(eventName: String, map: MutableMap<String, Any>?) {
        if(allowedEvents.contains(eventName))
            // A null map stays null, and any other map is copied with each value converted by
            // toString.
            widgetCallback.logAnalytics(eventName, map?.mapValues { it.value.toString() })
    }
}

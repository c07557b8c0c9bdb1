/*
 * Forwards to the widget callback only the five event names in allowedEvents, and drops every
 * other event silently.
 */
package app.analytics2

import app.analytics.AnalyticsLogger
import `in`.calteria.analytics.AnalyticsEvent
import widget.WidgetCallback

class DmAnalyticsFilter(val widgetCallback: WidgetCallback):AnalyticsLogger {

    private val allowedEvents = hashSetOf(AnalyticsEvent.DM_BRAND_CAROUSEL_CLICKED.value, AnalyticsEvent.HOME_ELEMENT_CLICKED.value, AnalyticsEvent.WIDGET_VIEWED.value, AnalyticsEvent.DM_IMAGE_COLLECTION_VIEWED.value, AnalyticsEvent.DM_IMAGE_COLLECTION_SWIPE.value)
    override fun logAnalytics(eventName: String, map: MutableMap<String, Any>?) {
        if(allowedEvents.contains(eventName))
            // Values are turned into strings with toString in a new map, and a null map is passed
            // on as null.
            widgetCallback.logAnalytics(eventName, map?.mapValues { it.value.toString() })
    }
}

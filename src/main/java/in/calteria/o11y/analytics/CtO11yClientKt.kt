/*
 * Turns an O11y event into an analytics event named "o11y" whose properties are the event's
 * metadata plus its type.
 */
@file:JvmName("CtO11yClientKt")

package `in`.calteria.o11y.analytics

import com.calteria.utils.AnalyticsEvents
import `in`.calteria.o11y.O11yEvent

private const val EVENT_KEY_O11Y = "o11y"

private const val O11Y_EVENT_TYPE = "type"

fun O11yEvent.addEventType(): Map<String,Any> {
    val map = metaData.toMutableMap()
    // The type is written after the metadata is copied, so a metadata entry under "type" is
    // overwritten.
    map[O11Y_EVENT_TYPE] = type
    return map.toMap()
}

internal fun o11yCtEvent(event: O11yEvent) = AnalyticsEvents.newEvent(EVENT_KEY_O11Y)
    .putMap(event.addEventType().toMap<Any, Any>())

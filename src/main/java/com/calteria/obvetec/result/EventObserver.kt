package com.calteria.obvetec.result

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T?>> {
    /**
     * A null event, or null content from getContentIfNotHandled, never reaches the callback.
     */
    override fun onChanged(event: Event<T?>) {
        val eventNonNull = event ?: return
        val nonNullEvent = eventNonNull.getContentIfNotHandled()
        if (nonNullEvent != null) {
            onEventUnhandledContent(nonNullEvent)
        }
    }
}

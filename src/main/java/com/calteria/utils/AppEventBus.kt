package com.calteria.utils

import org.greenrobot.eventbus.EventBus

/**
 * App-wide events that carry only a name, posted on the default EventBus for any subscriber.
 */
object AppEventBus {

    class Event(val name: String)

    @JvmStatic
    fun post(event: Event) {
        EventBus.getDefault().post(event)
    }
}

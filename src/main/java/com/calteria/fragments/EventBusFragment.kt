/*
 * Fragment base that tracks whether it is resumed and is subscribed to the default EventBus only
 * between onResume and onPause.
 */
package com.calteria.fragments

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.ThreadMode

open class EventBusFragment : Fragment() {
    var isInForeground = false

    override fun onPause() {
        super.onPause()
        isInForeground = false
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStringEvent(text: String) {
    }
}

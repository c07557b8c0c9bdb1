/*
 * Marks the fragment as in the foreground and registers it with the default EventBus on resume,
 * and undoes both on pause. The empty String subscriber gives EventBus an annotated method to
 * register.
 */
package com.calteria.fragments

import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseFragment : Fragment() {
    var isInForeground: Boolean = false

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

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStringEvent(text: String) {

    }
}

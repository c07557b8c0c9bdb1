package com.calteria.fragments

import aj.c_2
import aj.m_2
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.ThreadMode

open class EventBusFragment : Fragment() {
    /**
     * Set true in onResume and false in onPause, so it is true only while resumed.
     */
    var isInForeground = false

    override fun onPause() {
        super.onPause()
        isInForeground = false
        c_2.c().q(this)
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        c_2.c().o(this)
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onStringEvent(text: String) {
    }
}

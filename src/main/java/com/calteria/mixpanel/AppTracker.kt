package com.calteria.mixpanel

/**
 * The type, category and funnel id that an event gets when it does not carry its own. Empty until
 * a flow sets them.
 */
class AppTracker private constructor() {

    var defaultType: String = ""

    var defaultCategory: String = ""

    var defaultFunnelId: String = ""

    companion object {
        private val instance = AppTracker()

        @JvmStatic
        fun getInstance(): AppTracker = instance
    }
}

/*
 * Describes one analytics event, which the effect handler logs after adding the screen's
 * identifiers.
 */
package `in`.calteria.dunzomall.mobius

import `in`.calteria.dunzomall.data.MallScreenData

data class AnalyticsEffect(
    val screenData: MallScreenData,
    val eventName: String,
    val eventData: Map<String, String>?,
    val sourcePage: String,
    val landingPage: String
) : MallEffect

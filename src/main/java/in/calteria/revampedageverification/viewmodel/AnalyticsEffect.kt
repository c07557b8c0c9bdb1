/*
 * Effect asking the effect handler to log a named analytics event with optional data.
 */
package `in`.calteria.revampedageverification.viewmodel

data class AnalyticsEffect(
    val eventName:String,
    val eventData: Map<String, String>?
):AgeVerificationEffect

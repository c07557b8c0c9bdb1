/*
 * Analytics effect carrying an event name and optional nullable-valued metadata.
 */
package `in`.calteria.revampedorderdetails.model

data class OrderDetailsAnalyticsEffect(val eventName: String, val eventMeta: Map<String, String?>?) :
    OrderDetailEffect

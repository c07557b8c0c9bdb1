package `in`.calteria.checkout.components

/**
 * Fires the analytics event eventName with eventData, after the data it needs is fetched.
 */
data class FetchDataAndFireAnalyticsEffect(
    val eventName: String,
    val eventData: Map<String, String>,
) : CheckoutEffect

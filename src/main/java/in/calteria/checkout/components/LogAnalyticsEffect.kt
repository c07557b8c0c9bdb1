/*
 * Checkout effect that bundles an event name, optional event data, the current CheckoutModel, its
 * source and page id.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.components.state.CheckoutModel

data class LogAnalyticsEffect(
    val eventName: String,
    val eventData: Map<String, String>?,
    val model: CheckoutModel,
    val source: String,
    val pageId: String,
) : CheckoutEffect

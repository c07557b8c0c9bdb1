/*
 * Event version of the quick-pay effect, with the same three non-null fields.
 */
package `in`.calteria.checkout.components

import checkoutapi.QuickPayApiResult

data class FetchQuickPayEvent(
  val url: String,
  val requestPayload: String,
  val quickPayApiResult: QuickPayApiResult
) : CheckoutEvent

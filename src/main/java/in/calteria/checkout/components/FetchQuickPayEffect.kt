/*
 * Effect carrying the URL, request payload and result object for a quick-pay call.
 */
package `in`.calteria.checkout.components

import checkoutapi.QuickPayApiResult

data class FetchQuickPayEffect(
  val url: String,
  val requestPayload: String,
  val quickPayApiResult: QuickPayApiResult
) : CheckoutEffect

/*
 * Event whose fields default to null and false, so it can be built without arguments.
 */
package `in`.calteria.checkout.components

import `in`.calteria.home.action.HomeScreenAction

data class HandleCheckoutApiSuccessEvent(
  val nextAction: HomeScreenAction? = null,
  val openPaymentsPage: Boolean = false
) : CheckoutEvent

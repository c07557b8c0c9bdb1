/*
 * Carries a ScreenAction as a CheckoutEvent, with data-class value equality.
 */
package `in`.calteria.checkout.components

import app.feedback.action.ScreenAction

data class OpenAgeAlertDialog(
    val action: ScreenAction,
): CheckoutEvent

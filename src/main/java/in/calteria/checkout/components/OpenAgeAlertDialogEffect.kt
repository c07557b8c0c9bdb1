/*
 * Carries the same ScreenAction payload as OpenAgeAlertDialog, but typed as a CheckoutEffect.
 */
package `in`.calteria.checkout.components

import app.feedback.action.ScreenAction

data class OpenAgeAlertDialogEffect(
    val action: ScreenAction,
): CheckoutEffect

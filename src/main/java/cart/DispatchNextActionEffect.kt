package cart

import `in`.calteria.checkout.components.CheckoutEffect
import `in`.calteria.home.action.HomeScreenAction

/**
 * Reads back the cart and sampling items of the store (dzId, subTag) after their ranks were
 * stored, then resumes with nextAction.
 */
data class DispatchNextActionEffect(
    val nextAction: HomeScreenAction?,
    val openPaymentsPage: Boolean,
    val dzId: String,
    val subTag: String
) : CheckoutEffect

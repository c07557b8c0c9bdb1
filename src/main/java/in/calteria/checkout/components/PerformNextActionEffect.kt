/*
 * CheckoutEffect holding an optional HomeScreenAction, which is null when built without an
 * argument.
 */
package `in`.calteria.checkout.components

import `in`.calteria.home.action.HomeScreenAction

data class PerformNextActionEffect(val nextAction: HomeScreenAction? = null): CheckoutEffect

/*
 * Checkout event that wraps a single AddSkuAction, named for adding a revamped recommendation to
 * the model.
 */
package `in`.calteria.checkout.components

import `in`.core.AddSkuAction

internal data class AddRevampedRecommendedToModel(
    val action: AddSkuAction,
) : CheckoutEvent

/*
 * Predicate on home screen widgets that returns true only when the widget is a
 * CheckoutSamplingCartItem instance, whatever its contents.
 */
package `in`.calteria.checkout.components.state

import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.calteria.home.http.HomeScreenWidget

internal object CheckoutModelUpdateSamplingCartItemsLambda5 : Function1<HomeScreenWidget, Boolean> {
    override fun invoke(it: HomeScreenWidget): Boolean {
        return (it is CheckoutSamplingCartItem)
    }
}

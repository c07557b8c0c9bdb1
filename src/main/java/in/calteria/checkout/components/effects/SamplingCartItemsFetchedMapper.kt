/*
 * Function object that wraps a fetched list of sampling cart items in a SamplingCartItemFetched
 * checkout event, for use as an Rx map step.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.SamplingCartItemFetched
import `in`.calteria.checkout.sampling.SamplingCartItem

internal object SamplingCartItemsFetchedMapper :
    (List<SamplingCartItem>) -> CheckoutEvent by ({ SamplingCartItemFetched(it) })

/*
 * CheckoutEffect data value pairing a raw string-keyed response map with the CheckoutData it
 * belongs to.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.pojo.mobius.CheckoutData

data class OpenTaskTrackingEffect(val response: Map<String, Any>,val screenData: CheckoutData) :
    CheckoutEffect

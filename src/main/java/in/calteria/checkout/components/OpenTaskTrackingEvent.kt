/*
 * CheckoutEvent data value that carries only a raw string-keyed response map.
 */
package `in`.calteria.checkout.components

data class OpenTaskTrackingEvent(val response:Map<String, Any>):CheckoutEvent

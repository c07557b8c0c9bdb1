/*
 * Carries a non-null list of Addresses as a CheckoutEvent, so an empty list is the smallest value.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.Addresses

data class UpdateSavedLocation(val savedLocations: List<Addresses>) : CheckoutEvent

/*
 * Carries a chosen delivery location and two flags as one confirm-order intention.
 */
package `in`.calteria.others.confirmorder

import `in`.calteria.others.RedefinedLocation

data class DeliveryLocationChangeOnResultIntention(val deliverLocation: RedefinedLocation,val closeByLocationAllowed: Boolean,val isUserSelectedAddress : Boolean): ConfirmOrderIntentions()

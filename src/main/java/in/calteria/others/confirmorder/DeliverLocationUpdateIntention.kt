/*
 * Carries a new delivery location as a confirm-order intention.
 */
package `in`.calteria.others.confirmorder

import `in`.calteria.others.RedefinedLocation

data class DeliverLocationUpdateIntention(val deliverLocation: RedefinedLocation) : ConfirmOrderIntentions()

/*
 * Carries a pickup location, which may be null, as an OthersIntention.
 */
package `in`.calteria.others

data class PickupLocationIntention(val redefinedLocation: RedefinedLocation?) : OthersIntention()

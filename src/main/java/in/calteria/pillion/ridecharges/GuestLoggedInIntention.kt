/*
 * RideChargesIntention with no data; every use shares this one object.
 */
package `in`.calteria.pillion.ridecharges

object GuestLoggedInIntention : RideChargesIntention()

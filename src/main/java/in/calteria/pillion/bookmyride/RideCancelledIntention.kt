package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; only INSTANCE exists, so identity checks suffice.
 */
object RideCancelledIntention : BookMyRideIntention()

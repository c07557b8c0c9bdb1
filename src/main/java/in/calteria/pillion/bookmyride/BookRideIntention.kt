package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; only INSTANCE exists, so identity checks are enough.
 */
object BookRideIntention : BookMyRideIntention()

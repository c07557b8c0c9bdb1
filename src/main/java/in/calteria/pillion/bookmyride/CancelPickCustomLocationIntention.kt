package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; the private constructor allows no other instance.
 */
object CancelPickCustomLocationIntention : BookMyRideIntention()

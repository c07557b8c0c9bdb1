package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the only value.
 */
object BackPressIntention : BookMyRideIntention()

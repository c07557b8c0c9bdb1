package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the single value.
 */
object DismissSearchIntention : BookMyRideIntention()

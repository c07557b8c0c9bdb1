package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; only INSTANCE can exist because the constructor is private.
 */
object ChooseDifferentLocationIntention : BookMyRideIntention()

package `in`.calteria.pillion.bookmyride

/**
 * Stateless singleton; compare by identity, since INSTANCE is the only value.
 */
object ConfirmCustomLocationIntention : BookMyRideIntention()

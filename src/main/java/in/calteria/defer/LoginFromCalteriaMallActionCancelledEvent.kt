package `in`.calteria.defer

/**
 * Stateless singleton; an object, so there is only the one instance.
 */
object LoginFromCalteriaMallActionCancelledEvent : HomeScreenDeferEvent()

package `in`.calteria.defer

/**
 * Singleton, but unlike its siblings it is not a HomeScreenDeferEvent.
 */
object LoginEvent

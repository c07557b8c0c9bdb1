/*
 * Sealed root of home-screen defer events, so a when over them can be exhaustive.
 */
package `in`.calteria.defer

sealed class HomeScreenDeferEvent

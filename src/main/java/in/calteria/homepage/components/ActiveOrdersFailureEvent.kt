/*
 * Home event carrying the Throwable from a failed active-orders load.
 */
package `in`.calteria.homepage.components

data class ActiveOrdersFailureEvent(val error: Throwable) : HomeEvent

/*
 * HomeEvent holding one Boolean, isGpsOn, so it may carry either true or false.
 */
package `in`.calteria.homepage.components

data class GpsTurnedOnEvent(val isGpsOn: Boolean) : HomeEvent

/*
 * HomeEvent holding one Boolean, isGpsOn; two instances are equal when it matches.
 */
package `in`.calteria.homepage.components

data class FetchLocationEvent(val isGpsOn: Boolean) : HomeEvent

/*
 * An event naming which location field, pickup or destination, should be cleared.
 */
package `in`.calteria.pillion.bookmyride.choreographer

import `in`.calteria.pillion.bookmyride.LocationField

data class ClearLocationEvent(val field: LocationField)

/*
 * HomeEffect pairing a manually-set-location flag with a GPS flag, compared by value.
 */
package `in`.calteria.homepage.components

data class FetchLocationEffect(val locationManuallySet: Boolean, val isGpsOn: Boolean) : HomeEffect

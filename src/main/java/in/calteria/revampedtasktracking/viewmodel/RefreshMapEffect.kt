/*
 * Effect asking for a map refresh, with whether the map was initialised.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class RefreshMapEffect(val isMapInitialised: Boolean):TaskEffect

/*
 * A HomeEvent bundling GPS, foreground, permission, session and time inputs for a location TTL
 * check and refresh.
 */
package `in`.calteria.homepage.components

data class CheckLocationTTLExpiryAndRefreshHomePage(
    val isGpsOn: Boolean,
    val currentTimeInMillis: Long,
    val isAppInForeGround: Boolean,
    val launchSessionId: String,
    val isLocationPermissionEnabled: Boolean,
    val platformReferenceId: String
): HomeEvent

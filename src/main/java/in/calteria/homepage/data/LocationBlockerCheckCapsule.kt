/*
 * Holds address, location-permission, GPS and app-update flags plus an optional blocker state as
 * one immutable value compared by its fields.
 */
package `in`.calteria.homepage.data

import `in`.calteria.homepage.location.LocationPermissionBlockerState

data class LocationBlockerCheckCapsule(
    val isManuallySelectedAddress: Boolean,
    val locationPermissionBlockerState: LocationPermissionBlockerState?,
    val appUpdateBlockerStatus: Boolean,
    val isLocationPermissionDenied: Boolean,
    val isGpsDenied: Boolean,
    val isLocationPermissionDeniedForever: Boolean,
    val isGpsOn: Boolean,
    val isLocationPermissionGranted: Boolean,

)

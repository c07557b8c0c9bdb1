package `in`.calteria.navSDK

/**
 * The navigation SDK settings from the app config; navTrafficEnabled turns on traffic colouring on
 * the tracking map.
 */
data class NavSdkConfig(val navTrafficEnabled: Boolean)

package `in`.calteria.location

/**
 * Text of the address window over the map; an empty text hides the window.
 */
data class MapAddressWindowState(val text: String)

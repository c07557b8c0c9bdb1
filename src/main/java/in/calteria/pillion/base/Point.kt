package `in`.calteria.pillion.base

/**
 * A screen position in pixels, as read from the map projection.
 */
data class Point(val x: Float, val y: Float)

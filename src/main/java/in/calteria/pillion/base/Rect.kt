package `in`.calteria.pillion.base

/**
 * Screen area in pixels. Arguments go left, right, top, bottom.
 */
data class Rect(val left: Int, val right: Int, val top: Int, val bottom: Int)

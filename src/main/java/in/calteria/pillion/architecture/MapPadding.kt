package `in`.calteria.pillion.architecture

/**
 * Map padding in pixels; an edge left out is unpadded.
 */
data class MapPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)

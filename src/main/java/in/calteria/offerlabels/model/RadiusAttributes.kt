package `in`.calteria.offerlabels.model

/**
 * Integer resource ids holding the label's corner radii in dp, an x/y pair per corner in the order
 * top-left, top-right, bottom-right, bottom-left.
 */
data class RadiusAttributes(
    val topLeftX: Int,
    val topLeftY: Int,
    val topRightX: Int,
    val topRightY: Int,
    val bottomRightX: Int,
    val bottomRightY: Int,
    val bottomLeftX: Int,
    val bottomLeftY: Int
)

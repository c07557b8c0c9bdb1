package `in`.calteria.offerlabels.model

/**
 * Integer resource ids holding the label's padding in dp, one per side.
 */
data class PaddingAttributes(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)

package widget

/**
 * Highlights the tip option with the given id, or takes the highlight off it.
 */
data class TipHighlightModel(
    val id: Int,
    val highlight: Boolean
) : TrackingEvent()

package widget

/**
 * The custom tip field gained or lost focus.
 */
data class FocusChangeEvent(
    val hasFocus: Boolean
) : TrackingEvent()

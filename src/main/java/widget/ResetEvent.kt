package widget

/**
 * Tells the custom tip field that the next text change comes from a reset, not from the user.
 */
object ResetEvent : TrackingEvent()

package widget

/**
 * Tells the tip options to drop their selection.
 */
object ClearSelectionEvent : TrackingEvent()

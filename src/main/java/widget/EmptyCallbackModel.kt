package widget

/**
 * The event a screen gives when it has nothing to tell a widget; widgets ignore it.
 */
object EmptyCallbackModel : TrackingEvent()

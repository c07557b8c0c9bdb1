package app.feedback.action

/**
 * A request a widget sends up to its screen through WidgetCallback.sendEvent, about the widget
 * itself rather than an item in it: REMOVE asks the screen to take back what the widget applied.
 */
enum class WidgetEvent {
    REMOVE
}

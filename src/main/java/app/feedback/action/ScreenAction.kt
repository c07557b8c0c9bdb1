package app.feedback.action

/**
 * What a widget hands up to its screen through WidgetCallback.onClick: a click, a changed value or
 * a request. Each action is its own class; the screen tells them apart by type.
 */
abstract class ScreenAction

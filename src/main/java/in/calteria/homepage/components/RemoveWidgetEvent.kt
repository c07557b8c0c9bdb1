/*
 * Home event naming a widget to remove by its id, which may be null.
 */
package `in`.calteria.homepage.components

data class RemoveWidgetEvent(
  val widgetId: String?
) : HomeEvent

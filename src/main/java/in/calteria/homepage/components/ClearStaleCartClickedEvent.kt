package `in`.calteria.homepage.components

/**
 * Stateless singleton event; the private constructor keeps the object the only instance.
 */
object ClearStaleCartClickedEvent : HomeEvent

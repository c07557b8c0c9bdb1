package `in`.calteria.homepage.components

/**
 * Stateless singleton event with no equals override, so it matches by identity.
 */
object OnSpyScrollVisibleEvent : HomeEvent

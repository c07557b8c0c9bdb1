package `in`.calteria.homepage.components

/**
 * Stateless singleton effect with no equals override, so it matches by identity.
 */
object DisableRefreshHomeScreenEffect : HomeEffect

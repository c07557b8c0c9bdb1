package `in`.calteria.homepage.components

/**
 * Stateless singleton effect; the private constructor keeps the object the only instance.
 */
object ClearOldCartOnSyncApiEffect : HomeEffect

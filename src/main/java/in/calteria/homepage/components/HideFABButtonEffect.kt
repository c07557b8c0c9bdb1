package `in`.calteria.homepage.components

/**
 * Stateless effect held as one shared instance. No other instance can be created.
 */
object HideFABButtonEffect : HomeEffect

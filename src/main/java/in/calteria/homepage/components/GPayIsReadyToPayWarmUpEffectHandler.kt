package `in`.calteria.homepage.components

/**
 * Despite its name, this is a HomeEffect value with one shared instance, not a handler.
 */
object GPayIsReadyToPayWarmUpEffectHandler : HomeEffect

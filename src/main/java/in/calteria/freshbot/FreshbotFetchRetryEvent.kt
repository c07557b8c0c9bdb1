package `in`.calteria.freshbot

/**
 * Carries no data; every retry event is this one object.
 */
object FreshbotFetchRetryEvent : FreshbotEvent()

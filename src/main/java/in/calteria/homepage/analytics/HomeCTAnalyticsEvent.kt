/*
 * Sealed base type for home page analytics events, such as HomepageLoadEvent.
 */
package `in`.calteria.homepage.analytics

sealed class HomeCTAnalyticsEvent

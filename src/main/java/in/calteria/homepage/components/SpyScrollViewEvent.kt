/*
 * Carries a nullable String map as a HomeEvent, with the same single field as SpyScrollViewEffect.
 */
package `in`.calteria.homepage.components

data class SpyScrollViewEvent(val map: Map<String, String>?) : HomeEvent

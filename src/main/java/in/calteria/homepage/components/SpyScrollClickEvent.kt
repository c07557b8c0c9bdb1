/*
 * Holds the same nullable String map as SpyScrollClickEffect, but is typed as a HomeEvent.
 */
package `in`.calteria.homepage.components

data class SpyScrollClickEvent(val map: Map<String, String>?) : HomeEvent

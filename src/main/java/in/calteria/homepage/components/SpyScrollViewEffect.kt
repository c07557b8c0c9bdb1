/*
 * Carries a nullable String map as a HomeEffect, shaped like SpyScrollClickEffect but a distinct
 * type.
 */
package `in`.calteria.homepage.components

data class SpyScrollViewEffect(val map: Map<String, String>?) : HomeEffect

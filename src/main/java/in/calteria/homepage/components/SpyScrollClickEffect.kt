/*
 * Carries a nullable String-to-String map as a HomeEffect; a null map and an empty map are
 * unequal.
 */
package `in`.calteria.homepage.components

data class SpyScrollClickEffect(val map: Map<String, String>?) : HomeEffect

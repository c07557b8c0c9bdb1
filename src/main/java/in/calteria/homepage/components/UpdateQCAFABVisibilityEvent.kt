/*
 * HomeEvent holding a single isVisible flag, so events with equal flags compare equal.
 */
package `in`.calteria.homepage.components

data class UpdateQCAFABVisibilityEvent(
    val isVisible: Boolean
) : HomeEvent

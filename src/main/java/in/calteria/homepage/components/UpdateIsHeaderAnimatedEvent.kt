/*
 * HomeEvent holding a single flag for whether the header is animated.
 */
package `in`.calteria.homepage.components

data class UpdateIsHeaderAnimatedEvent(
    val isHeaderAnimated: Boolean
) : HomeEvent

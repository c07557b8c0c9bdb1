package `in`.calteria.revampedtasktracking.interfaces

import widget.WidgetCallback

/**
 * A widget callback that is also notified when a milestone animation finishes.
 */
interface AnimationCallback : WidgetCallback {
    /**
     * Receives the index of the milestone whose animation has just completed.
     */
    fun onMilestoneAnimationCompleted(index: Int)
}

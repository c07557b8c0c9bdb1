package `in`.calteria.revampedtasktracking.viewmodel

/**
 * Effect holding an animated milestone index together with a task id string.
 */
data class AnimatedMilestoneEffect(val animatedIndex: Int, val taskId: String) : TaskEffect

package `in`.calteria.revampedtasktracking.viewmodel

/**
 * This effect holds no state, so one shared instance serves every use.
 */
object AnimateActionBarEffect : TaskEffect

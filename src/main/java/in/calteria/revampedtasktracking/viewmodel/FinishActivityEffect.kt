package `in`.calteria.revampedtasktracking.viewmodel

/**
 * There is only the one instance; the effect carries no data.
 */
object FinishActivityEffect : TaskEffect

package `in`.calteria.revampedtasktracking.viewmodel

/**
 * There is only the one instance; no payload.
 */
object ShowSosFailureEffect : TaskEffect

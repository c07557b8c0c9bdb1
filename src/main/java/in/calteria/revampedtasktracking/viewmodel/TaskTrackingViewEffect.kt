/*
 * Closed set of view effects: show a DelayMessage, hide it, or show the action bar.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.DelayMessage

/**
 * Being sealed, a when over it can be exhaustive without an else branch.
 */
sealed class TaskTrackingViewEffect {
    data class RenderShowDelayMessageEffect(val delayMessage: DelayMessage) : TaskTrackingViewEffect()
    object RenderHideDelayMessageEffect : TaskTrackingViewEffect()
    object RenderShowActionBarEffect : TaskTrackingViewEffect()
}

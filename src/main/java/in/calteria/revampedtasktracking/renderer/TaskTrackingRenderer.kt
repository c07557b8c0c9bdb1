/*
 * Forwards view-model effects to a TaskTrackingView. Showing or hiding the delay message and
 * showing the action bar each map to one view call, and the delay message text is passed through
 * unchanged.
 */
package `in`.calteria.revampedtasktracking.renderer

import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingViewEffect

class TaskTrackingRenderer(private val view: TaskTrackingView) {

    fun updateView(viewEffect: TaskTrackingViewEffect) {
        // Effects other than the delay message and the action bar are ignored here.
        when {
            viewEffect is TaskTrackingViewEffect.RenderShowDelayMessageEffect -> {
                // The message text carried by the effect is the only data handed to the view; the
                // other two effects carry none that is used.
                view?.showDelayMessage(viewEffect.delayMessage)
            }
            viewEffect is TaskTrackingViewEffect.RenderHideDelayMessageEffect -> {
                view?.hideDelayMessage()
            }
            viewEffect is TaskTrackingViewEffect.RenderShowActionBarEffect -> {
                view?.showActionBar()
            }
        }
    }
}

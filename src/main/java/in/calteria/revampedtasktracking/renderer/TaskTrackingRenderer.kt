package `in`.calteria.revampedtasktracking.renderer

import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingViewEffect

class TaskTrackingRenderer(private val view: TaskTrackingView) {

    fun updateView(viewEffect: TaskTrackingViewEffect) {
        // Effects other than showing or hiding the delay message are ignored here.
        when {
            viewEffect is TaskTrackingViewEffect.RenderShowDelayMessageEffect -> {
                view?.showDelayMessage(viewEffect.delayMessage)
            }
            viewEffect is TaskTrackingViewEffect.RenderHideDelayMessageEffect -> {
                view?.hideDelayMessage()
            }
        }
    }
}

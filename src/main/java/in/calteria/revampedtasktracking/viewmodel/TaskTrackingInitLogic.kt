package `in`.calteria.revampedtasktracking.viewmodel

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.revampedtasktracking.model.TaskTrackingModel

/**
 * A stateless object, so the same instance can serve every loop.
 */
object TaskTrackingInitLogic : Init<TaskTrackingModel, TaskEffect> {

    /**
     * Init function of the Mobius loop, called when the loop is started.
     * It keeps the given @see TaskTrackingModel and starts fetching its task.
     */
    override fun init(model: TaskTrackingModel): First<TaskTrackingModel, TaskEffect> {
        // Runs on every loop start, so the fetch is issued again for the model's taskId while the
        // model passes through unchanged.
        return First.first(model, setOf(FetchTaskTrackingEffect(taskId = model.taskId)))
    }
}

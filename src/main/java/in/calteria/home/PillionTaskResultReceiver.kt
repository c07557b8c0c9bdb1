/*
 * Receives results for a ride-in-progress task and starts the activity's pillion post-order flow
 * with that task's id and action.
 */
package `in`.calteria.home

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.executor.http.RideInProgressTask

class PillionTaskResultReceiver(
    private val activity: HomeScreenActivity,
    private val task: RideInProgressTask,
    private val pillionAction: PillionAction,
    handler: Handler
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Only code 200 with state "SAVING_DATA" proceeds; other codes, a null bundle or any other
        // state are ignored.
        if (resultCode == 200) {
            if (resultData?.getString("state") == "SAVING_DATA") {
                activity.startPillionPostOrder(
                    task.taskId,
                    pillionAction
                )
            }
        }
    }
}

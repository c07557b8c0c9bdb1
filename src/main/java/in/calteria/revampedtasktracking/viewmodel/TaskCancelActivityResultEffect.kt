/*
 * TaskEffect wrapping a possibly null Bundle of cancel-activity result data.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Bundle

data class TaskCancelActivityResultEffect(
    val data: Bundle?
) : TaskEffect

package `in`.calteria.home

import com.calteria.pojo.SyncTaskData
import `in`.calteria.home.action.executor.http.RideInProgressTask

/**
 * The ride as a sync entry for SyncDataService. The ride carries no icon, participants, older
 * task or payment, so those stay null.
 */
fun RideInProgressTask.toSyncTaskData() = SyncTaskData(
    orderTitle = orderTitle,
    createdOn = createdOn,
    state = state,
    tag = tag,
    taskId = taskId,
    subTag = subTag,
    icon = null,
    canReorder = canReorder,
    participant = null,
    basePath = basePath,
    olderTaskId = null,
    payment = null
)

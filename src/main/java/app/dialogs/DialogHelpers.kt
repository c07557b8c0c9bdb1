package app.dialogs

import `in`.calteria.task.TaskSession

object DialogHelpers {

    /**
     * The task data the pay sheet's analytics read: the session's tag, sub-tag and funnel, and the
     * page the payment starts from.
     */
    @JvmStatic
    fun createSessionData(taskSession: TaskSession?, pageId: String?): PayNowTaskData =
        PayNowTaskData(taskSession?.tag, taskSession?.subTag, taskSession?.funnelId, pageId)
}

/*
 * Plain data holder for a repeat-task request, where every field is nullable.
 */
package com.calteria.pojo.repeat

data class RepeatTaskRequest(
    val taskId: String?,
    val parentTaskId: String?,
    val userId: String?,
    val tag: String?,
    val subTag: String?
)

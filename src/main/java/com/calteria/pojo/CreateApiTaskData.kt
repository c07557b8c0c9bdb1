/*
 * Holds a created task's data as a Serializable value and converts it into a Task: parseToTask
 * builds a new Task on each call and copies fields onto it, renaming some and filling in a default
 * for one.
 */
package com.calteria.pojo

import com.calteria.responsenetwork.Task
import java.io.Serializable

data class CreateApiTaskData(
    val userEstimatedValue: Double?,
    val tag: String,
    val subTag: String,
    val id: String,
    val icon: String,
    val orderTitle: String,
    val basePath: String,
    val convid: String,
    val is_repeat_task: Boolean,
    val selectedCategories: List<String>,
    var state: String?,
    val createdOn: Long,
    val suppConv: ConvData?,
    val usrPartConv: ConvData?,
    val cardStructure: CardStructure?,
    val timeTracker: TimeTrackerBackFill?,
    val isDeleteOlderTask: Boolean?,
    val olderTaskId: String?,
    val loc_id: String?,
    var address: List<Addresses>? = null,
    var canReorder: Boolean? = false,
    val user_credit_score: Double? = null,
    val city_id: String? = null
) : Serializable {

    /** The created task in the form the task screens take. */
    fun parseToTask(): Task {
        // Only some fields go across; userEstimatedValue, icon, convid, selectedCategories,
        // createdOn and canReorder are not set on the Task.
        val task = Task()
        task.tag = tag
        task.subTag = subTag
        task.id = id
        task.orderTitle = orderTitle
        task.basePath = basePath
        task.setIs_repeat_task(is_repeat_task)
        // state is a var, so the status reflects its value at call time.
        task.status = state
        task.suppConv = suppConv
        task.usrPartConv = usrPartConv
        task.cardStructure = cardStructure
        task.timeTracker = timeTracker
        // Null becomes false.
        task.isDeleteOlderTask = isDeleteOlderTask ?: false
        task.olderTaskId = olderTaskId
        task.loc_id = loc_id
        // A null list stays null.
        task.address = address?.toTypedArray()
        task.userCreditScore = user_credit_score
        task.cityId = city_id
        return task
    }
}

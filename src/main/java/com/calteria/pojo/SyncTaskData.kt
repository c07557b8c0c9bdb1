/*
 * Holds one task record that Gson reads from or writes to JSON, with each field bound to a fixed
 * key by @SerializedName. A record comes either from JSON or from a TaskDataOutput through
 * parseToSynTaskData, which leaves the icon, sub-tag, older-task link and payment empty.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of this class also writes each Participant in the participant list, so it
 * succeeds only if that type is serializable as well.
 */
data class SyncTaskData(
        @SerializedName("orderTitle")
        val orderTitle: String,
        @SerializedName("createdOn")
        val createdOn: Long,
        @SerializedName("state")
        val state: String,
        @SerializedName("tag")
        val tag: String?,
        @SerializedName("taskId")
        val taskId: String,
        @SerializedName("subTag")
        val subTag: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("canReorder")
        val canReorder: Boolean,
        @SerializedName("participant")
        val participant: List<Participant>?,
        @SerializedName("basePath")
        val basePath: String,
        @SerializedName("olderTaskId")
        val olderTaskId: String?,
        @SerializedName("isDeleteOlderTask")
        val isDeleteOlderTask: Boolean = false,
        @SerializedName("paymentData")
        val payment: Payment?
) : Serializable {
        /**
         * Payment block read from the "paymentData" key. Its "id" key lands in orderId, and
         * totalAmount and pricing are typed Any so that any JSON shape is kept as Gson parses it.
         */
        data class Payment(
                @SerializedName("status")
                val status: String,
                @SerializedName("id")
                val orderId: String,
                @SerializedName("totalAmount")
                val totalAmount: Any,
                @SerializedName("pricing")
                val pricing: Any
        ) : Serializable

        companion object {

                /**
                 * Copies the fields that TaskDataOutput carries and fixes the rest: icon, subTag,
                 * olderTaskId and payment become null and canReorder becomes false.
                 */
                fun parseToSynTaskData(taskDataOutput: TaskDataOutput) = with(taskDataOutput) {
                        SyncTaskData(
                                orderTitle = title,
                                createdOn = created_time,
                                state = state,
                                tag = tag,
                                taskId = task_id,
                                participant = participants,
                                icon = null,
                                subTag = null,
                                canReorder = false,
                                olderTaskId = null,
                                basePath = basePath,
                                isDeleteOlderTask = isDeleteOlderTask,
                                payment = null
                        )
                }

        }

}

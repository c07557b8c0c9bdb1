/*
 * Holds one task as Gson reads it from JSON, with checks derived from its chat and state fields.
 * The JSON key "state" fills status, while taskState is a separate field that the cancel checks
 * read. toTask copies the id, tag and chat fields into a new Task.
 */
package com.calteria.dataclasses

import com.calteria.pojo.Addresses
import com.calteria.pojo.ConvData
import com.calteria.pojo.FeedbackDetails
import com.calteria.pojo.Meta
import com.calteria.pojo.ShowAlcoholBlockerData
import com.calteria.responsenetwork.Task
import com.google.gson.annotations.SerializedName
import `in`.calteria.others.Invoice
import java.io.Serializable

/**
 * Only taskId, title, description, status, tag, taskTime, userCreditScore and cityId have no
 * defaults, so a Kotlin caller must pass them.
 */
data class TaskData(
    val taskId: String,
    val title: String,
    val description: String?,
    @SerializedName("state")
    val status: String,
    val tag: String,
    val subTag: String = "",
    val locationId: String = "",
    val parentTaskId: String = "",
    val paymentModeChangesAllowed: Boolean = false,
    val alcoholBlockerData: ShowAlcoholBlockerData? = null,
    var supportChatDetail: ConvData? = null,
    val userPartnerChatDetail: ConvData? = null,
    val lastMessage: String? = "",
    val lastMessageCount: Int = 0,
    val lastMessageConvId: String? = "",
    val sosPhoneNumber: String? = null,
    val taskState: String? = null,
    val pickup: Addresses? = null,
    val drop: Addresses? = null,
    val taskEventMeta: Meta? = null,
    val taskTime: Long,
    val invoice: Invoice? = null,
    val partnerName: String? = null,
    val ratingData: FeedbackDetails.RatingData? = null,
    val repeatable: Boolean = false,
    val partnerId: String? = null,
    val isPaymentBlockerShown: Boolean = false,
    val paymentInfo: PaymentInfo? = null,
    val editedOrderData: String? = null,
    val prescriptions: List<String>? = null,
    val isSupportTag: Boolean = false,
    val removeCancellationButton: Boolean = false,
    val faqTag: String? = "",
    val userCreditScore: Double?,
    val cityId: String?
) : Serializable {

    /**
     * && binds tighter than ||, so this is true when either conversation has both showChat and
     * forceOpen set to true. A null conversation counts as false.
     */
    val isOnlyChat: Boolean
        get() = supportChatDetail?.showChat == true && supportChatDetail?.forceOpen == true ||
                userPartnerChatDetail?.showChat == true && userPartnerChatDetail?.forceOpen == true

    /**
     * The match is case-insensitive and on a substring, so "pillion_ride" gives true and the
     * default empty subTag gives false.
     */
    val isPillionTask: Boolean
        get() = subTag?.contains("PILLION", ignoreCase = true) == true

    /**
     * The match is exact and case-sensitive, and a null taskState gives false.
     */
    fun didPartnerCancel() = taskState == TASK_STATE_RUNNER_CANCELLED

    /**
     * Unlike didPartnerCancel, this ignores case, so "auto_cancelled" also matches. A null
     * taskState gives false.
     */
    fun wereNoBikesFound() = TASK_STATE_AUTO_CANCELLED.equals(taskState, true)

    /**
     * Inside apply the receiver is the new Task, so the this@TaskData labels make tag, subTag and
     * status read this object instead of the Task's own properties of the same names.
     */
    fun toTask() = Task().apply {
        id = taskId
        tag = this@TaskData.tag
        subTag = this@TaskData.subTag
        suppConv = supportChatDetail
        usrPartConv = userPartnerChatDetail
        status = this@TaskData.status
    }

    /**
     * STATUS_ values match status, and TASK_STATE_ values match taskState.
     */
    companion object {
        const val STATUS_COMPLETED = "COMPLETED"
        const val STATUS_CREATED = "CREATED"
        const val STATUS_CANCELLED = "CANCELLED"
        const val TASK_STATE_FINDING_RUNNER = "FINDING_RUNNER"
        const val TASK_STATE_RUNNER_ASSIGNED = "RUNNER_ASSIGNED"
        const val TASK_STATE_RUNNER_START_RIDE = "RUNNER_START_RIDE"
        const val TASK_STATE_RUNNER_CANCELLED = "RUNNER_CANCELLED"
        const val TASK_STATE_AUTO_CANCELLED = "AUTO_CANCELLED"
    }
}

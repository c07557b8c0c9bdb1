/*
 * Carries the data for an edit-order confirmation: whether it is already confirmed, task state,
 * texts, invoice, item differences and available actions.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName
import `in`.calteria.others.Invoice
import java.io.Serializable

/**
 * Gson reads taskState from the JSON key task_state. It is the only non-nullable field here, and
 * actions defaults to null.
 */
data class EditOrderConfirmationData(
    val isAlreadyConfirmed: Boolean?,
    @SerializedName("task_state")
    val taskState: TaskState,
    val lastUpdatedOn: Long?,
    val iconUrl: String?,
    val title: String?,
    val description: String?,
    val summaryInfo: String?,
    val invoice: Invoice?,
    val itemDifferenceTitleHtml: String?,
    val itemDifferenceBgColor: String?,
    val itemDifference: List<EditOrderUpdatesItem>?,
    val actions: List<EditOrderActionItem>? = null
) : Serializable

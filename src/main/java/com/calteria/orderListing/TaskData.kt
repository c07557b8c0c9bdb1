package com.calteria.orderListing

import `in`.calteria.revampedorderlisting.data.local.OrderListing

/**
 * The order listing's view of the stored tasks.
 */
object TaskData {

    /**
     * One stored task as a listing row shows it. status is the task's state (ACTIVE, CANCELLED,
     * COMPLETED); searchString holds the extra text a search may match.
     */
    data class TaskItem(
        val taskId: String,
        val name: String,
        val status: String?,
        val isActive: Boolean,
        val createdAt: Long,
        val itemList: String?,
        val searchString: String?
    )

    /** The row for a stored order. */
    @JvmStatic
    fun from(order: OrderListing): TaskItem = TaskItem(
        order.taskId,
        order.orderTitle,
        order.state,
        order.isActive(),
        order.createdAt,
        order.itemList,
        order.searchString
    )
}

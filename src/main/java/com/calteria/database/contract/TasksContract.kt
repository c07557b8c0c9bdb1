package com.calteria.database.contract

import `in`.calteria.revampedorderlisting.data.local.OrderListing

/**
 * Selections over the app's stored tasks by their state.
 */
object TasksContract {

    /** The states of tasks that are over: cancelled or completed. */
    @JvmStatic
    fun getSelectionForInActiveTasks(): List<String> = OrderListing.getInactiveStates()
}

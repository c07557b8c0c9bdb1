package com.calteria.orderListing

/**
 * Maps a task to its name, used to join result names for analytics.
 */
object ItemNameSelector : (TaskData.TaskItem) -> String {
    override fun invoke(p1: TaskData.TaskItem) : String {
        return p1.name
    }

}

/*
 * Maps a task item to its name, used to join result names for analytics.
 */
package com.calteria.orderListing

object ItemNameSelector : (TaskData.TaskItem) -> String {
    override fun invoke(item: TaskData.TaskItem) : String {
        return item.name
    }

}

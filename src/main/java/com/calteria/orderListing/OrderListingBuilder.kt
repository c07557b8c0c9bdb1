package com.calteria.orderListing

import com.calteria.user.R

/**
 * Lays out the listing: the active tasks under their header, then the past tasks under theirs. A
 * section without tasks gets no header.
 */
object OrderListingBuilder {

    fun build(activeTasks: List<TaskData.TaskItem>, archivedTasks: List<TaskData.TaskItem>,
              hasLastSearch: Boolean, searchText: String): List<OrderListingItem> {
        val items = mutableListOf<OrderListingItem>()
        if (activeTasks.isNotEmpty()) {
            items.add(HeaderItem(R.layout.reorders_sticky_header))
            activeTasks.mapTo(items) { TaskRowItem(it) }
        }
        if (archivedTasks.isNotEmpty()) {
            items.add(HeaderItem(R.layout.previous_orders_sticky_header))
            archivedTasks.mapTo(items) { TaskRowItem(it) }
        }
        return items
    }
}

package com.calteria.orderListing

import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The tasks the order listing shows, read from the app's stored orders. [tasks] holds what the
 * last search read; [refresh] tells every observer to load again.
 */
object TaskStore {

    private val changes = PublishSubject.create<Any>()

    /** The tasks read by the last [searchTasks], active and inactive; empty before the first one. */
    @Volatile
    var tasks: List<TaskData.TaskItem> = emptyList()
        private set

    /** Emits once per [refresh]. */
    fun observeChanges(): Observable<Any> = changes

    fun refresh() {
        changes.onNext(Unit)
    }

    /**
     * Reads every stored task into [tasks] and returns the active ones that match [searchText],
     * newest first. Runs on the caller's thread.
     */
    fun searchTasks(searchText: String): List<TaskData.TaskItem> {
        tasks = OrderLocalDSImpl.getAllOrders().map { TaskData.from(it) }
        return filterTasks(tasks.filter { it.isActive }, searchText).sortedWith(TaskComparator())
    }

    /** The stored tasks whose state is one of [states]. */
    fun queryTasks(states: List<String>): List<TaskData.TaskItem> =
        OrderLocalDSImpl.getAllOrders().filter { it.state in states }.map { TaskData.from(it) }

    /**
     * The tasks whose name, id or search text contains [searchText], ignoring case. A blank query
     * keeps them all.
     */
    fun filterTasks(tasks: List<TaskData.TaskItem>, searchText: String): List<TaskData.TaskItem> {
        if (searchText.isBlank()) {
            return tasks
        }
        return tasks.filter {
            it.name.contains(searchText, true) || it.taskId.contains(searchText, true) ||
                    it.searchString?.contains(searchText, true) == true
        }
    }

    /** Newest task first. */
    class TaskComparator : Comparator<TaskData.TaskItem> {
        override fun compare(first: TaskData.TaskItem, second: TaskData.TaskItem): Int =
            second.createdAt.compareTo(first.createdAt)
    }
}

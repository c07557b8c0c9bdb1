package com.calteria.interfaces

/**
 * A screen that shows one task and can say which task that is.
 */
interface TaskIdProvider {
    fun getTaskIdForTask(): String?
}

package com.calteria.utils

import com.calteria.pojo.TaskTrackingModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The tracking cards (header, cards, map data) of each task, kept in memory per task id for the
 * task tracking screen. A task's tracking lives for the whole process once asked for.
 */
object DataRepoUtil {

    private val taskTrackings = ConcurrentHashMap<String, TaskTracking>()

    @JvmStatic
    fun getTaskTracking(taskId: String): TaskTracking =
        taskTrackings.getOrPut(taskId) { TaskTracking() }

    /**
     * The latest tracking of one task; a new subscriber gets the latest one first, if any.
     */
    class TaskTracking {
        private val trackings = BehaviorSubject.create<TaskTrackingModel>()

        fun asObservable(): Observable<TaskTrackingModel> = trackings.hide()
    }
}

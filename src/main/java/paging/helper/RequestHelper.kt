package paging.helper

import java.util.concurrent.Executor

/**
 * Runs the page requests of a boundary callback: at most one request of each [RequestType] at a
 * time, started on [executor]. Every change of a request's status is reported to the listeners as a
 * [StatusReport].
 */
class RequestHelper(private val executor: Executor) {

    enum class RequestType {
        INITIAL,
        BEFORE,
        AFTER
    }

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    /**
     * The status of each request type; for a failed type also its error.
     */
    class StatusReport(
        private val statuses: Map<RequestType, Status>,
        private val errors: Map<RequestType, Throwable?>
    ) {
        fun statusOf(type: RequestType): Status = statuses[type] ?: Status.SUCCESS

        fun hasRunning(): Boolean = statuses.values.any { it == Status.RUNNING }

        fun hasError(): Boolean = statuses.values.any { it == Status.FAILED }

        fun getErrorFor(type: RequestType): Throwable? = errors[type]

        /** The error of the first failed type, in the order INITIAL, BEFORE, AFTER. */
        fun firstError(): Throwable? =
            RequestType.values().firstOrNull { statusOf(it) == Status.FAILED }?.let { errors[it] }
    }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    fun interface Request {
        fun run(callback: Callback)

        /**
         * Handed to a running request; the request calls [success] or [failure] once when it ends.
         */
        class Callback internal constructor(
            private val helper: RequestHelper,
            private val type: RequestType
        ) {
            private var called = false

            fun success() {
                finish(Status.SUCCESS, null)
            }

            fun failure(throwable: Throwable?) {
                finish(Status.FAILED, throwable)
            }

            private fun finish(status: Status, throwable: Throwable?) {
                synchronized(this) {
                    check(!called) { "a request's callback can be called only once" }
                    called = true
                }
                helper.onFinished(type, status, throwable)
            }
        }
    }

    private val lock = Any()
    private val statuses = mutableMapOf<RequestType, Status>()
    private val errors = mutableMapOf<RequestType, Throwable?>()
    private val listeners = mutableListOf<Listener>()

    /**
     * Starts [request] unless a request of the same type is running; returns whether it started.
     */
    fun request(type: RequestType, request: Request): Boolean {
        val report = synchronized(lock) {
            if (statuses[type] == Status.RUNNING) return false
            statuses[type] = Status.RUNNING
            errors.remove(type)
            snapshot()
        }
        dispatch(report)
        executor.execute { request.run(Request.Callback(this, type)) }
        return true
    }

    fun addListener(listener: Listener): Boolean {
        val report = synchronized(lock) {
            listeners.add(listener)
            snapshot()
        }
        listener.onStatusChange(report)
        return true
    }

    fun removeListener(listener: Listener): Boolean = synchronized(lock) { listeners.remove(listener) }

    private fun onFinished(type: RequestType, status: Status, throwable: Throwable?) {
        val report = synchronized(lock) {
            statuses[type] = status
            if (status == Status.FAILED) errors[type] = throwable else errors.remove(type)
            snapshot()
        }
        dispatch(report)
    }

    private fun snapshot() = StatusReport(HashMap(statuses), HashMap(errors))

    private fun dispatch(report: StatusReport) {
        val current = synchronized(lock) { listeners.toList() }
        current.forEach { it.onStatusChange(report) }
    }
}

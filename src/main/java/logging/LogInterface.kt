package logging

/**
 * Logger instance handed out by CrashlyticsLogger.getInstance and injected where a call adapter
 * or use case needs one. isRelease defaults to false, the value under which events, exceptions,
 * logs and keys are sent.
 */
interface LogInterface {
    fun logAnalyticsEvent(key: String, data: Map<String, String>, isRelease: Boolean = false)

    fun verbose(tag: String, message: String)

    fun debug(tag: String, message: String)

    fun info2(tag: String, message: String)

    fun error(tag: String, message: String, e: Throwable?)

    fun warn(tag: String, message: String, e: Throwable?)

    fun notice(tag: String, message: String)

    fun warning(tag: String, message: String)

    fun recordExceptionIfEnabled(tag: String, tr: Throwable?, isRelease: Boolean = false)

    fun recordLog(tag: String, message: String, isRelease: Boolean = false)

    fun setCustomKeys(data: Map<String, String>, isRelease: Boolean = false)

    fun logPriority(priorityInt: Int, tag: String, message: String)

    fun errorWithThrowable(tag: String, message: String, throwable: Throwable?)
}

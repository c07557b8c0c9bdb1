package logging

import timber.log.Timber

/**
 * The app's logging facade. Every call goes to Timber, so it reaches the trees that
 * CalteriaApplication plants. The one-letter methods take Timber's arguments (a message with
 * optional format arguments, a throwable, or both); the named methods take an optional tag first.
 * The error-reporting calls (logError, logException, recordError) log at error level and
 * recordWarning at warn level, so a planted tree that reports crashes receives them.
 */
object AppLogger {
    private const val DEFAULT_TAG = "AppUser"

    @JvmStatic
    fun tag(): String = DEFAULT_TAG

    @JvmStatic
    fun defaultTag(): String = DEFAULT_TAG

    @JvmStatic
    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun verbose(message: String?) = Timber.v(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).d(message)

    @JvmStatic
    fun debug(tag: String?, message: String?, t: Throwable?) = Timber.tag(tag ?: DEFAULT_TAG).d(t, message)

    @JvmStatic
    fun debugWithTag(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun logDebug(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun info(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).i(message)

    @JvmStatic
    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun warn(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).w(message)

    @JvmStatic
    fun warn(tag: String?, message: String?, t: Throwable?) = Timber.tag(tag ?: DEFAULT_TAG).w(t, message)

    @JvmStatic
    fun logWarning(message: String?) = warn(message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun error(message: String?, t: Throwable?) = Timber.e(t, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).e(message)

    /**
     * Logs at debug level; the Int form takes an android.util.Log priority.
     */
    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun log(priority: Int, message: String?) = Timber.log(priority, message)

    @JvmStatic
    fun log(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).d(message)

    @JvmStatic
    fun logWithTag(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logMessage(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun logError(tag: String?, message: String?) = Timber.tag(tag ?: DEFAULT_TAG).e(message)

    @JvmStatic
    fun logError(tag: String?, t: Throwable?) = Timber.tag(tag ?: DEFAULT_TAG).e(t)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logException(message: String?, t: Throwable?) = Timber.e(t, message)

    @JvmStatic
    fun recordError(message: String?) = Timber.e(message)

    @JvmStatic
    fun recordError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun recordWarning(message: String?) = Timber.w(message)
}

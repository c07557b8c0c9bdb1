package logging

/**
 * Tagged log lines of the identity-verification screens, sent through [CrashlyticsLogger] (and so
 * only when its logging is enabled).
 */
object CrashLogUtil {

    @JvmStatic
    fun infoF(tag: String, message: String) {
        CrashlyticsLogger.infoTagged(tag, message)
    }

    /**
     * An info line of the verification SDK flow.
     */
    @JvmStatic
    fun infoFBelraBex(tag: String, message: String) {
        CrashlyticsLogger.infoTagged(tag, message)
    }

    /**
     * An error line of the verification SDK flow; no throwable is attached.
     */
    @JvmStatic
    fun errorFBelraBex(tag: String, message: String) {
        CrashlyticsLogger.errorTagged(tag, message, null)
    }
}

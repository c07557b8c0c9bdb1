package app.zalritor

import logging.CrashlyticsLogger

object ImageLoadCrashLogger {
    /**
     * Records an image load failure with the given keys attached.
     */
    fun logImageLoadException(
        keys: Map<String, String>
    ) {
        // Keys are set before recording so they go with this error report.
        CrashlyticsLogger.setCustomKeys(keys)
        CrashlyticsLogger.recordError(Throwable("Image Load Exception"))
    }
}

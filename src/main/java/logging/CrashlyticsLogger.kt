/*
 * Routes app logging to Firebase: analytics events, Crashlytics log lines, custom keys and
 * recorded exceptions, each sent only when isRelease is false. The instance methods for verbose,
 * debug, info, notice, warning, warn, error and priority output have empty bodies. Callers go
 * through the companion, which gets the single LogInterface from getInstance with
 * DefaultLoggerProvider.get() and forwards to it, filling in "AppUser" as the tag where none is
 * given. Most companion methods are gated by DEBUG_ENABLED, but log(tag, message), log(message),
 * recordLog, recordError, setCustomKeys and logEvent are not.
 */
package logging

import android.os.Bundle
import com.calteria.utils.SynchronizedLazyValue
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger private constructor(private val provider: LoggerProvider) : LogInterface {
    override fun logAnalyticsEvent(key: String, data: Map<String, String>, isRelease: Boolean) {
        if (!isRelease) {
            // Each map entry is copied into the Bundle as a string extra; an empty map still logs
            // the event, with an empty bundle.
            val bundle = Bundle()
            data.forEach { (k, v) ->
                bundle.putString(k, v)
            }
            // FirebaseApp.getInstance() needs the default Firebase app to be initialized and
            // throws otherwise.
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(key, bundle)
        }
    }

    override fun verbose(tag: String, message: String) {
    }

    override fun debug(tag: String, message: String) {
    }

    override fun info2(tag: String, message: String) {
    }

    override fun error(tag: String, message: String, e: Throwable?) {
    }

    override fun warn(tag: String, message: String, e: Throwable?) {
    }

    override fun notice(tag: String, message: String) {
    }

    override fun warning(tag: String, message: String) {
    }

    override fun recordExceptionIfEnabled(tag: String, tr: Throwable?, isRelease: Boolean) {
        // A null throwable is dropped whatever isRelease is.
        if (tr != null) {
            if (!isRelease) {
                FirebaseCrashlytics.getInstance().recordException(tr)
            }
        }
    }

    override fun recordLog(tag: String, message: String, isRelease: Boolean) {
        if (!isRelease) {
            // Tag and message are joined with a colon, so tag "Net" and message "timeout" are
            // logged as "Net:timeout".
            FirebaseCrashlytics.getInstance().log("$tag:$message")
        }
    }

    override fun setCustomKeys(data: Map<String, String>, isRelease: Boolean) {
        if (!isRelease) {
            // The Crashlytics instance is fetched once and reused for every entry in the map.
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            data.forEach { (k, v) ->
                firebaseCrashlytics.setCustomKey(k, v)
            }
        }
    }

    override fun logPriority(priorityInt: Int, tag: String, message: String) {
    }

    override fun errorWithThrowable(
        tag: String, message: String, throwable: Throwable?
    ) {
    }

    /**
     * Shared logger, created on first use from the default provider.
     */
    companion object : SynchronizedLazyValue<LogInterface, LoggerProvider>({ CrashlyticsLogger(it) }) {
        // Local log output is switched off
        private val DEBUG_ENABLED = false

        // The companion itself is the logging facade that callers hold as CrashlyticsLogger.logger.
        val logger: Companion
            get() = this

        // Tags the message "AppUser" and hands it to verboseTagged, which checks the same flag
        // again.
        fun verbose(message: String) {
            if (DEBUG_ENABLED) {
                verboseTagged("AppUser", message)
            }
        }

        @JvmStatic
        fun verboseTagged(tag: String, message: String) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).verbose(tag, message)
            }
        }

        fun errorWithThrowableTagged(tag: String, message: String, throwable: Throwable?) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).errorWithThrowable(tag, message, throwable)
            }
        }

        // This priority overload is gated, unlike the two-argument and one-argument log overloads
        // that reach Crashlytics.
        @JvmStatic
        fun log(priorityInt: Int, tag: String, message: String) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).logPriority(priorityInt, tag, message)
            }
        }

        // Without a priority, a log line goes to Crashlytics as "tag:message", like recordLog,
        // and skips the DEBUG_ENABLED gate.
        @JvmStatic
        fun log(tag: String, message: String) {
            getInstance(DefaultLoggerProvider.get()).recordLog(tag, message)
        }

        @JvmStatic
        fun log(message: String) {
            // Goes through recordLog, so the message is recorded under the "AppUser" tag.
            recordLog(message)
        }

        fun debug(message: String) {
            if (DEBUG_ENABLED) {
                debugTagged("AppUser", message)
            }
        }

        @JvmStatic
        fun debugTagged(tag: String, message: String) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).debug(tag, message)
            }
        }

        @JvmStatic
        fun warnTagged(tag: String, message: String, throwable: Throwable?) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).warn(tag, message, throwable)
            }
        }

        @JvmStatic
        fun warnWithThrowable(message: String, throwable: Throwable?) {
            if (DEBUG_ENABLED) {
                warnTagged("AppUser", message, throwable)
            }
        }

        @JvmStatic
        fun recordThrowable(throwable: Throwable?) {
            // A null throwable is ignored; otherwise it is passed to warnWithThrowable, which
            // checks the flag again.
            if (DEBUG_ENABLED && throwable != null) {
                warnWithThrowable("AppUser", throwable)
            }
        }

        @JvmStatic
        fun warning(message: String) {
            if (DEBUG_ENABLED) {
                warningTagged("AppUser", message)
            }
        }

        @JvmStatic
        fun warningTagged(tag: String, message: String) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).warning(tag, message)
            }
        }

        fun setCustomKeys(keys: Map<String, String>) {
            // Not gated, so the keys always reach the instance's setCustomKeys, which writes them
            // only when isRelease is false.
            getInstance(DefaultLoggerProvider.get()).setCustomKeys(keys)
        }

        @JvmStatic
        fun recordError(throwable: Throwable?) {
            // The throwable is reported under the "AppUser" tag, and a null one is dropped by
            // recordExceptionIfEnabled.
            getInstance(DefaultLoggerProvider.get()).recordExceptionIfEnabled("AppUser", throwable)
        }

        fun logEvent(name: String, data: Map<String, String>) {
            // Not gated by DEBUG_ENABLED; the event goes straight to logAnalyticsEvent.
            getInstance(DefaultLoggerProvider.get()).logAnalyticsEvent(name, data)
        }

        @JvmStatic
        fun recordLog(message: String) {
            getInstance(DefaultLoggerProvider.get()).recordLog("AppUser", message)
        }

        @JvmStatic
        fun notice(message: String) {
            if (DEBUG_ENABLED) {
                noticeTagged("AppUser", message)
            }
        }

        @JvmStatic
        fun noticeTagged(tag: String, message: String) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).notice(tag, message)
            }
        }

        fun errorTagged(tag: String, message: String, throwable: Throwable?) {
            if (DEBUG_ENABLED) {
                getInstance(DefaultLoggerProvider.get()).error(tag, message, throwable)
            }
        }

        @JvmStatic
        fun error(message: String) {
            if (DEBUG_ENABLED) {
                errorTagged("AppUser", message, null)
            }
        }

        @JvmStatic
        fun info(message: String) {
            if (DEBUG_ENABLED) {
                infoTagged("AppUser", message)
            }
        }

        @JvmStatic
        fun infoTagged(tag: String, message: String) {
            if (DEBUG_ENABLED) {
                // The tagged info call maps to info2 on the instance.
                getInstance(DefaultLoggerProvider.get()).info2(tag, message)
            }
        }
    }
}

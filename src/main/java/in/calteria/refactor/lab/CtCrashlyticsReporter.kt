/*
 * Lab reporter that turns each finished report into an analytics event, and for candidate failures
 * also tags Crashlytics and the app logger.
 */
package `in`.calteria.refactor.lab

import com.calteria.utils.AnalyticsEvents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger

/** Sends every report to analytics and additionally records candidate exceptions in Crashlytics */
object CtCrashlyticsReporter : Lab.Reporter {
    private const val EVENT_KEY_EXPERIMENT = "lab_experiment"

    private fun reportToAnalytics(report: LabReport) {
        AnalyticsEvents
            .newEvent(EVENT_KEY_EXPERIMENT)
            .withParams(report.metaData)
            .send()
    }

    private fun reportToCrashlytics(experimentName: String, candidateThrowable: Throwable) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // The key is set before recording so the exception carries the experiment name; one
        // constant serves as event name and key.
        crashlytics.setCustomKey(EVENT_KEY_EXPERIMENT, experimentName)
        crashlytics.recordException(candidateThrowable)
        AppLogger.recordError(candidateThrowable)
    }

    override fun onComplete(report: LabReport) {
        reportToAnalytics(report)
        // Only candidate failures reach Crashlytics; mismatches and matching runs go to analytics
        // alone.
        if (report is CandidateThrewException<*>) {
            reportToCrashlytics(report.experimentName, report.candidateThrowable)
        }
    }
}

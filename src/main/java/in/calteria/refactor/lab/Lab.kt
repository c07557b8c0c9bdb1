package `in`.calteria.refactor.lab

import kotlin.time.TimeSource
import kotlin.time.TimedValue

/**
 * ```
 * A simple utility to compare and report the results of 2 experiments.
 * Both [control] and [candidate] lambdas are run on separate threads
 * The calling thread will need to wait for both to complete.
 * The returned value will always be the control value (as if the candidate was never created)
 * If [control] throws, its exception is rethrown and nothing is reported
 * [Reporter] decides the reporting strategy for when the experiments conclude
 * ```
 * @param control is the original code which produces the known working results.
 * @param candidate is a newly written producer of [R].
 * @param reporter defines an interface to handle the output of the last experiment (laboratory speak :P)
 *
 */
class Lab<out R: Any>(
    private val experimentName: String,
    private val control: () -> R,
    private val candidate: () -> R,
    private val reporter: Reporter = CtCrashlyticsReporter
) {
    fun doExperiment(): R {
        // Written by the worker threads and read only after both joins, which make these writes
        // visible here.
        lateinit var controlTimedValue: TimedValue<Any?>
        lateinit var candidateTimedValue: TimedValue<Any?>
        val controlThread = Thread({
            // Timing starts inside the thread, so thread startup and join waits are not counted.
            val start = TimeSource.Monotonic.markNow()
            // Failures are stored as wrapper values instead of thrown, so the thread still sets
            // its result and control and candidate failures stay distinguishable.
            val value: Any? = try {
                control()
            } catch (e: Throwable) {
                ControlException(e)
            }
            controlTimedValue = TimedValue(value, start.elapsedNow())
        }, "control-thread ($experimentName)")

        val candidateThread = Thread(
            {
                val start = TimeSource.Monotonic.markNow()
                val value: Any? = try {
                    candidate()
                } catch (e: Throwable) {
                    CandidateException(e)
                }
                candidateTimedValue = TimedValue(value, start.elapsedNow())
            }, "candidate-thread ($experimentName)"
        )

        // Both start before either join, so the two run concurrently and the caller waits for the
        // slower one.
        controlThread.start()
        candidateThread.start()

        controlThread.join()
        candidateThread.join()

        // A control failure rethrows the original cause and skips the reporter entirely.
        if (controlTimedValue.value is ControlException)
            throw (controlTimedValue.value as ControlException).cause as Throwable

        // If onComplete throws, the control value is never returned.
        reporter.onComplete(toLabReport(controlTimedValue, candidateTimedValue))
        return controlTimedValue.value as R
    }

    private fun toLabReport(controlTimed: TimedValue<Any?>, candidateTimed: TimedValue<Any?>): LabReport =
        if (candidateTimed.value is CandidateException) {
            CandidateThrewException(experimentName, controlTimed.value as R, candidateThrowable = (candidateTimed.value as Throwable))
        } else if (controlTimed.value != candidateTimed.value) {
            CandidateResultMismatch(experimentName, controlTimed.value as R, controlTimed.duration, candidateTimed.value as R, candidateTimed.duration)
        } else {
            AllOk(experimentName, controlTimed.duration, candidateTimed.duration)
        }

    fun interface Reporter {
        fun onComplete(report: LabReport)
    }
}

/*
 * Runs all configured checks concurrently, folds their results into one Report and, when the trust
 * score falls to or below a threshold, executes the preferred counter measure. Builder gathers
 * checks and counter-measure settings for create(); runChecks() times out each check, turns
 * failures into terminated results, merges them via buildReport, then calls
 * executeCounterMeasures.
 */
package `in`.calteria.sherlock

import android.util.Log
import `in`.calteria.sherlock.threading.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class Sherlock private constructor(
        private val checks: List<Check<in Result>>,
        private val schedulersProvider: SchedulersProvider,
        private val thresholdScore: Int,
        private val counterMeasures: List<CounterMeasure>,
        private val preferredCounterMeasure: String) {
    companion object {
        /**
         * 15 seconds, i.e. 15000 ms, applied to each check separately.
         */
        val CHECK_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15L)
        val TAG: String = Sherlock::class.java.simpleName
    }

    class Builder(private val schedulersProvider: SchedulersProvider) {
        private val checks: MutableList<Check<Result>>
        /**
         * Reading this before addCounterMeasures sets it throws IllegalStateException, which
         * create() relies on catching.
         */
        private var thresholdScore: Int by Delegates.notNull()
        private val counterMeasures: MutableList<CounterMeasure>
        private var preferredCounterMeasure: String? = null

        init {
            this.checks = mutableListOf()
            this.counterMeasures = mutableListOf()
        }

        @Suppress("UNCHECKED_CAST")
        fun addChecks(checks: List<Check<in Result>>): Sherlock.Builder {
            this.checks.addAll(checks as Collection<Check<Result>>)
            return this
        }

        @JvmName("addCounterMeasures")
        fun addCounterMeasures(i: Int, preferredCounterMeasure: String, counterMeasures: List<CounterMeasure>)
                : Sherlock.Builder {
            // Each call replaces the threshold and preferred name but appends to the measures
            // already added.
            thresholdScore = i
            this.counterMeasures.addAll(counterMeasures)
            this.preferredCounterMeasure = preferredCounterMeasure
            return this
        }

        // Without a threshold set, Int.MIN_VALUE is used so counter measures practically never run
        fun create(): Sherlock = Sherlock(checks.toList(),
                schedulersProvider,
                runCatching { thresholdScore + 0 }.getOrDefault(Int.MIN_VALUE),
                counterMeasures,
                preferredCounterMeasure ?: "NONE")
    }

    val checksCount
        get() = checks.size

    fun executeCounterMeasures(report: Report) {
        // The comparison is inclusive: with threshold 40, a score of 40 triggers and 41 does not;
        // only the first measure with the preferred name runs, and none if no name matches.
        if (report.trustScore <= thresholdScore) {
            counterMeasures.firstOrNull { it.name == preferredCounterMeasure }?.also {
                it.execute()
            }
        }
    }

    private fun runCheck(check: Check<in Result>): Single<in Result> =
            check.perform()
                    .timeout(CHECK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS, schedulersProvider.computation)
                    .doOnError { Log.e(TAG, "Check '${check.name}' terminated with exception.", it) }
                    .onErrorReturn { check.terminated() }

    fun runChecks(): Single<Report> =
            Observable.fromIterable(checks)
                    .flatMapSingle { runCheck(it).subscribeOn(schedulersProvider.io) }
                    .map { it as Result }
                    .reduce(Report.EMPTY, ::buildReport)
                    .doOnSuccess { executeCounterMeasures(it) }

    fun buildReport(report: Report, result: Result): Report = report.include(result)
}

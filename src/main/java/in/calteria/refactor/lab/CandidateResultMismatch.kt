/*
 * Report for results unequal by equals, keeping each result and its run time.
 */
package `in`.calteria.refactor.lab

import kotlin.time.Duration

data class CandidateResultMismatch<out R> internal constructor(
    val experimentName: String,
    val controlResult: R,
    val controlDuration: Duration,
    val candidateResult: R,
    val candidateDuration: Duration,
) : LabReport()

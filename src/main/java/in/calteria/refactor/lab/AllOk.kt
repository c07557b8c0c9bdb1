/*
 * Report for equal control and candidate results, with both timings.
 */
package `in`.calteria.refactor.lab

import kotlin.time.Duration

data class AllOk internal constructor(
    val experimentName: String,
    val controlDuration: Duration,
    val candidateDuration: Duration,
) : LabReport()

/*
 * Report for a candidate failure; holds the control result, no timings.
 */
package `in`.calteria.refactor.lab

data class CandidateThrewException<out R> internal constructor(
    val experimentName: String,
    val controlResult: R,
    val candidateThrowable: Throwable
) : LabReport()

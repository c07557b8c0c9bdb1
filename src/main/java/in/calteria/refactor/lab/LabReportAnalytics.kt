/*
 * Turns each kind of LabReport into a flat map of string keys to values. The public metaData
 * property dispatches on the report's type to one private extension per kind. The all-ok and
 * mismatch kinds record the experiment name, an outcome tag and both durations in whole
 * milliseconds. The exception kind replaces the durations with one string describing the
 * candidate's throwable.
 */
package `in`.calteria.refactor.lab

import kotlin.time.DurationUnit

private const val KEY_CANDIDATE_DURATION: String = "candidate_duration"
private const val KEY_CONTROL_DURATION: String = "control_duration"
private const val KEY_EXCEPTION: String = "exception"
private const val KEY_NAME: String = "name"
private const val KEY_OUTCOME: String = "outcome"
private const val VALUE_OUTCOME_ALL_OK: String = "all_ok"
private const val VALUE_OUTCOME_CANDIDATE_RESULT_MISMATCH: String = "candidate_mismatch"
private const val VALUE_OUTCOME_CANDIDATE_THREW_EXCEPTION: String = "candidate_exception"

/**
 * The when is used as an expression, so it must cover every LabReport subtype. Each branch
 * smart-casts this, so metaData resolves to the matching private extension rather than calling
 * itself.
 */
val LabReport.metaData: Map<String, Any>
  get() = when (this) {
    is AllOk -> metaData
    is CandidateResultMismatch<*> -> metaData
    is CandidateThrewException<*> -> metaData
  }

private val AllOk.metaData: Map<String, Any>
  get() {
    return mapOf(
      KEY_NAME to experimentName,
      KEY_OUTCOME to VALUE_OUTCOME_ALL_OK,
      KEY_CONTROL_DURATION to controlDuration.toLong(DurationUnit.MILLISECONDS),
      KEY_CANDIDATE_DURATION to candidateDuration.toLong(DurationUnit.MILLISECONDS)
    )
  }

private val CandidateResultMismatch<*>.metaData: Map<String, Any>
  get() {
    return mapOf(
      KEY_NAME to experimentName,
      KEY_OUTCOME to VALUE_OUTCOME_CANDIDATE_RESULT_MISMATCH,
      KEY_CONTROL_DURATION to controlDuration.toLong(DurationUnit.MILLISECONDS),
      KEY_CANDIDATE_DURATION to candidateDuration.toLong(DurationUnit.MILLISECONDS)
    )
  }

private val CandidateThrewException<*>.metaData: Map<String, Any>
  get() {
    // A null message is still interpolated, giving for example "java.lang.IllegalStateException
    // (null)".
    val name = candidateThrowable.javaClass.name
    val message = candidateThrowable.message
    return mapOf(
        KEY_NAME to experimentName,
        KEY_OUTCOME to VALUE_OUTCOME_CANDIDATE_THREW_EXCEPTION,
        KEY_EXCEPTION to "$name ($message)"
    )
  }

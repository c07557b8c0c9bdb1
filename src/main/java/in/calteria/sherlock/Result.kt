/*
 * The contract for one check's outcome, with a default map form keyed by the shared constants that
 * Report reads and strips.
 */
package `in`.calteria.sherlock

interface Result {

    val checkName: String
    val score: Score
    val summary: Summary

    fun toMap(): Map<String, Any> = mapOf(
            KEY_NAME to checkName,
            KEY_SUMMARY to summary.name,
            KEY_SCORE to score.value
    )

    companion object {

        const val KEY_NAME = "name"
        const val KEY_SCORE = "score"
        const val KEY_SUMMARY = "summary"

        // A factory that returns a TerminatedResult for the given check name.
        fun terminated(checkName: String): Result = TerminatedResult(checkName)
    }
}

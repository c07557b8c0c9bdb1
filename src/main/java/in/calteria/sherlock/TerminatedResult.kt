/*
 * A Result for a named check, defaulting to TERMINATED and NEUTRAL.
 */
package `in`.calteria.sherlock

data class TerminatedResult(
        override val checkName: String,
        override val summary: Summary = Summary.TERMINATED,
        override val score: Score = Score.NEUTRAL) : Result

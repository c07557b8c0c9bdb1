/*
 * Records the debug-mode outcome with a boolean debug_mode map entry. The two factories fix each
 * pairing: a debuggable app fails with score -2, and a non-debuggable app passes with score 1.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class DebugModeResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    private val debugMode: Boolean
) : Result {

    override fun toMap(): Map<String, Any> {
        return super.toMap()
            .toMutableMap()
            .apply {
                put(KEY_DEBUG_MODE, debugMode)
            }
            .toMap()
    }

    companion object {

        private const val KEY_DEBUG_MODE = "debug_mode"

        fun failed(): DebugModeResult {
            return DebugModeResult(DebugModeCheck.NAME, Summary.FAILED, Score(-2), true)
        }

        fun passed(): DebugModeResult {
            return DebugModeResult(DebugModeCheck.NAME, Summary.PASSED, Score(1), false)
        }
    }
}

/*
 * Carries the outcome of MockLocationCheck and adds the mock-location flag to the map produced for
 * every Result.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

/**
 * The result for mock location check.
 *
 * */
data class MockLocationResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val allowMockLocation: Boolean? = null
) : Result {

    override fun toMap(): Map<String, Any> {
        val result = super.toMap().toMutableMap()
        // The key is left out when the flag is null, which only happens if the constructor default
        // is used, because passed and failed always set it.
        if (allowMockLocation != null) result[ALLOW_MOCK_LOCATION] = allowMockLocation
        return result.toMap()
    }

    companion object {

        private const val ALLOW_MOCK_LOCATION = "allow_mock_location"

        fun passed() = MockLocationResult(
            checkName = MockLocationCheck.NAME,
            summary = Summary.PASSED,
            score = Score(1),
            allowMockLocation = false
        )

        /**
         * Failure pairs a FAILED summary with a negative score, the mirror of passed.
         */
        fun failed() = MockLocationResult(
            checkName = MockLocationCheck.NAME,
            summary = Summary.FAILED,
            score = Score(-1),
            allowMockLocation = true
        )
    }
}

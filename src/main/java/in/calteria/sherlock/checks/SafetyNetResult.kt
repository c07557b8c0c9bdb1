/*
 * Holds the outcome of the SafetyNet check: the shared check name, summary and score, plus an
 * optional device status, failure reason and message. The companion factories give each outcome
 * the fixed name "safety_net". A CTS profile match scores 5, basic integrity scores 2 and a plain
 * failure scores -2, while nonce, API and cancellation failures score neutral and carry a reason.
 * toMap adds only the optional fields that are set.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class SafetyNetResult(
        override val checkName: String,
        override val summary: Summary,
        override val score: Score,
        val deviceStatus: DeviceStatus? = null,
        val reason: Reason? = null,
        val message: String? = null
) : Result {

    /**
     * Starts from the Result interface's default map and adds device status and reason as enum
     * names, and the message as given, only when they are non-null. For example,
     * apiFailure("timeout") adds reason API_FAILURE and message timeout but no device_status.
     * Returns a read-only copy.
     */
    override fun toMap(): Map<String, Any> {
        val baseMap = super.toMap().toMutableMap()
        deviceStatus?.let { baseMap[KEY_DEVICE_STATUS] = deviceStatus.name }
        reason?.let { baseMap[KEY_REASON] = reason.name }
        message?.let { baseMap[KEY_MESSAGE] = message }
        return baseMap.toMap()
    }

    companion object {

        private const val KEY_DEVICE_STATUS = "device_status"
        private const val KEY_MESSAGE = "message"
        private const val KEY_REASON = "reason"

        /**
         * The strongest pass, with the highest score of these factories.
         */
        fun ctsPassed(): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.PASSED, Score(5),
                    DeviceStatus.CTS_PROFILE_MATCH
            )
        }

        fun basicIntegrityPassed(): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.PASSED, Score(2), DeviceStatus.BASIC_INTEGRITY
            )
        }

        /**
         * Sets no device status or reason, so toMap adds nothing beyond the base entries.
         */
        fun failed(): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.FAILED, Score(-2)
            )
        }

        /**
         * A neutral score means this failure is recorded with a reason.
         */
        fun nonceFailure(): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.FAILED, Score.NEUTRAL,
                    reason = Reason.NONCE
            )
        }

        /**
         * A null message is left out of the map, so only the reason is added.
         */
        fun apiFailure(message: String?): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.FAILED, Score.NEUTRAL,
                    reason = Reason.API_FAILURE,
                    message = message
            )
        }

        fun cancelled(): SafetyNetResult {
            return SafetyNetResult(
                    "safety_net", Summary.FAILED, Score.NEUTRAL,
                    reason = Reason.CANCELLED
            )
        }
    }
}

/*
 * Holds the location check's outcome. Success carries latitude and longitude as strings and scores
 * 1, cancellation scores neutral, and failure or missing permission score -1 with a message. toMap
 * extends the base map with whichever of these optional fields are set.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class LocationResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val latitude: String? = null,
    val longitude: String? = null,
    val message: String? = null
) : Result {

    companion object {
        private const val KEY_LATITUDE = "lat"
        private const val KEY_LONGITUDE = "lng"
        private const val KEY_MESSAGE = "message"

        /**
         * Accepts null coordinates, which toMap then leaves out of the map.
         */
        fun success(latitude: String?, longitude: String?): LocationResult {
            return LocationResult(
                checkName = LocationCheck.NAME,
                summary = Summary.PASSED,
                score = Score(1),
                latitude = latitude,
                longitude = longitude
            )
        }

        fun cancelled(message: String): LocationResult {
            return LocationResult(
                checkName = LocationCheck.NAME,
                summary = Summary.FAILED,
                score = Score.NEUTRAL,
                message = message
            )
        }

        fun failure(message: String): LocationResult {
            return LocationResult(
                checkName = LocationCheck.NAME,
                summary = Summary.FAILED,
                score = Score(-1),
                message = message
            )
        }

        /**
         * Yields the same summary and score as failure, so only the message tells the two cases
         * apart in the result.
         */
        fun noLocationPermission(message: String): LocationResult {
            return LocationResult(
                checkName = LocationCheck.NAME,
                summary = Summary.FAILED,
                score = Score(-1),
                message = message
            )
        }
    }

    /**
     * For a success the map gains lat and lng; for the other cases it gains only message, e.g. "no
     * location permission".
     */
    override fun toMap(): Map<String, Any> {
        return super.toMap().toMutableMap().apply {
            latitude?.let {
                put(KEY_LATITUDE, it)
            }
            longitude?.let {
                put(KEY_LONGITUDE, it)
            }
            message?.let {
                put(KEY_MESSAGE, it)
            }
        }.toMap()
    }
}

/*
 * Holds the token reply. Only status is non-null, so the event id and token may be absent.
 */
package `in`.calteria.grabDefence.retrofit

import com.squareup.moshi.Json

data class GrabDefenceResponse(
    @Json(name = "status")
    val status: String,
    @Json(name = "guardian_event_id")
    val guardianEventId: String?,
    @Json(name = "guardian_event_token")
    val guardianEventToken: String?,
)

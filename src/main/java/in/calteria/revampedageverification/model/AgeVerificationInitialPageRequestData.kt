/*
 * Moshi maps requiredAge and cityId to snake_case JSON keys, and subtag keeps its name.
 */
package `in`.calteria.revampedageverification.model

import com.squareup.moshi.Json

data class AgeVerificationInitialPageRequestData(
    @Json(name = "required_age")
    val requiredAge: Int?,
    @Json(name = "city_id")
    val cityId: Int?,
    val subtag: String?
)

/*
 * Holds a nullable site identifier and key, with matching JSON names declared for both Gson and
 * Moshi.
 */
package `in`.calteria.deferredregistration.getauth.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ShieldConfig(

    @field:SerializedName(value = "site_id")
    @Json (name = "site_id")
    val shieldSiteId: String?,

    @field:SerializedName(value = "secret_key")
    @Json (name = "secret_key")
    val shieldSecretKey: String?
)

/*
 * Holds the aux server configuration: nested app and global configs, three service URLs, a sale
 * flag, two long timing values, geo points keyed by city and an optional address snapping
 * threshold. Gson maps each property from the snake_case key in its annotation, and the getter
 * supplies a fixed default when the threshold is absent.
 */
package `in`.calteria.auxServerConfiguration.data.model

import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.pojo.userconfig.ConfigResponse
import com.google.gson.annotations.SerializedName

/**
 * The threshold is the only nullable property; all others are declared non-null.
 */
data class AuxConfigResponse(
    @SerializedName("app_config") val appConfig: ConfigResponse,
    @SerializedName("global_config") val globalConfig: GlobalConfigApiRootResponse,
    @SerializedName("home_url") val auxHomeUrl: String,
    @SerializedName("auth_url") val auxAuthUrl: String,
    @SerializedName("location_service_aux_url") val auxLocationService: String,
    @SerializedName("is_sale_event_enabled") val isSaleEventEnabled: Boolean,
    @SerializedName("ttl") val ttl: Long,
    @SerializedName("address_ts") val auxAddressTs: Long,
    @SerializedName("city_geos") val cityGeos: Map<String, GeoPoints>,
    @SerializedName("address_snapping_threshold_distance") val addressSnappingThreshold: Double?,
) {
    companion object {
        /**
         * A null threshold yields 550.0, while a sent value such as 120.0 is returned unchanged.
         */
        private const val ADDRESS_THRESHOLD_DISTANCE = 550.0
    }

    // Falls back to the default distance when the server sends no threshold.
    fun getAddressSnappingThreshold(): Double {
        return addressSnappingThreshold ?: ADDRESS_THRESHOLD_DISTANCE
    }
}

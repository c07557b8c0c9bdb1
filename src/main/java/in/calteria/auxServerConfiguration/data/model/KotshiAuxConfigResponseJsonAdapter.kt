/*
 * Moshi adapter that reads and writes AuxConfigResponse by hand, using the Kotlin property names
 * such as auxHomeUrl as JSON keys rather than the snake_case names in the Gson annotations.
 * fromJson collects each field into a local variable, skips unknown keys, then raises one
 * JsonDataException listing every required field that was absent or null. toJson writes all ten
 * properties in a fixed order, handing nested objects and the city map to adapters obtained from
 * the given Moshi instance.
 */
package `in`.calteria.auxServerConfiguration.data.model

import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.pojo.userconfig.ConfigResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAuxConfigResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AuxConfigResponse>("KotshiJsonAdapter(AuxConfigResponse)") {
    /**
     * Nested adapters are looked up once at construction and reused for every read and write.
     */
    private val configResponseAdapter: JsonAdapter<ConfigResponse> = moshi.adapter(ConfigResponse::class.java)
    private val globalConfigApiRootResponseAdapter: JsonAdapter<GlobalConfigApiRootResponse> = moshi.adapter(GlobalConfigApiRootResponse::class.java)
    /**
     * Types.newParameterizedType builds the Map<String, GeoPoints> type so Moshi returns a map
     * adapter with GeoPoints values.
     */
    private val stringGeoPointsMapAdapter: JsonAdapter<Map<String, GeoPoints>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, GeoPoints::class.java))

    /**
     * selectName returns a key's index in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("appConfig",
            "globalConfig",
            "auxHomeUrl",
            "auxAuthUrl",
            "auxLocationService",
            "isSaleEventEnabled",
            "ttl",
            "auxAddressTs",
            "cityGeos",
            "addressSnappingThreshold")

    override fun fromJson(reader: JsonReader): AuxConfigResponse? {
        // A top-level JSON null is consumed and returns null instead of an object.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull<AuxConfigResponse>()

        reader.beginObject()
        // Every variable starts null, so after the loop null means the key was missing or its
        // value was JSON null.
        var appConfig: ConfigResponse? = null
        var globalConfig: GlobalConfigApiRootResponse? = null
        var auxHomeUrl: String? = null
        var auxAuthUrl: String? = null
        var auxLocationService: String? = null
        var isSaleEventEnabled: Boolean? = null
        var ttl: Long? = null
        var auxAddressTs: Long? = null
        var cityGeos: Map<String, GeoPoints>? = null
        var addressSnappingThreshold: Double? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                // Nested values go through their adapters; a null result counts as missing in the
                // checks below.
                0 -> appConfig = configResponseAdapter.fromJson(reader)
                1 -> globalConfig = globalConfigApiRootResponseAdapter.fromJson(reader)
                // An explicit JSON null is consumed with skipValue and leaves the variable null,
                // so it is treated like an absent key.
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else auxHomeUrl = reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else auxAuthUrl = reader.nextString()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else auxLocationService = reader.nextString()
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else isSaleEventEnabled = reader.nextBoolean()
                6 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else ttl = reader.nextLong()
                7 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else auxAddressTs = reader.nextLong()
                8 -> cityGeos = stringGeoPointsMapAdapter.fromJson(reader)
                // Unlike the fields above, a missing threshold is not checked after the loop and
                // stays null.
                9 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else addressSnappingThreshold = reader.nextDouble()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // appendNullableError starts a builder on first use, so each missing field is added to one
        // message, e.g. absent ttl and cityGeos produce a single exception naming both.
        var errorBuilder: StringBuilder? = null
        if (appConfig == null) {
            errorBuilder = errorBuilder.appendNullableError("appConfig")
        }
        if (globalConfig == null) {
            errorBuilder = errorBuilder.appendNullableError("globalConfig")
        }
        if (auxHomeUrl == null) {
            errorBuilder = errorBuilder.appendNullableError("auxHomeUrl")
        }
        if (auxAuthUrl == null) {
            errorBuilder = errorBuilder.appendNullableError("auxAuthUrl")
        }
        if (auxLocationService == null) {
            errorBuilder = errorBuilder.appendNullableError("auxLocationService")
        }
        if (isSaleEventEnabled == null) {
            errorBuilder = errorBuilder.appendNullableError("isSaleEventEnabled")
        }
        if (ttl == null) {
            errorBuilder = errorBuilder.appendNullableError("ttl")
        }
        if (auxAddressTs == null) {
            errorBuilder = errorBuilder.appendNullableError("auxAddressTs")
        }
        if (cityGeos == null) {
            errorBuilder = errorBuilder.appendNullableError("cityGeos")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it points at where the object ended.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The !! assertions hold because each required variable was checked non-null above; the
        // threshold passes through as read.
        return AuxConfigResponse(appConfig = appConfig!!,
                globalConfig = globalConfig!!,
                auxHomeUrl = auxHomeUrl!!,
                auxAuthUrl = auxAuthUrl!!,
                auxLocationService = auxLocationService!!,
                isSaleEventEnabled = isSaleEventEnabled!!,
                ttl = ttl!!,
                auxAddressTs = auxAddressTs!!,
                cityGeos = cityGeos!!,
                addressSnappingThreshold = addressSnappingThreshold)
    }

    /**
     * A null value writes a JSON null in place of an object.
     */
    override fun toJson(writer: JsonWriter, value: AuxConfigResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("appConfig")
        configResponseAdapter.toJson(writer, value.appConfig)
        writer.name("globalConfig")
        globalConfigApiRootResponseAdapter.toJson(writer, value.globalConfig)
        writer.name("auxHomeUrl")
        writer.value(value.auxHomeUrl)
        writer.name("auxAuthUrl")
        writer.value(value.auxAuthUrl)
        writer.name("auxLocationService")
        writer.value(value.auxLocationService)
        writer.name("isSaleEventEnabled")
        writer.value(value.isSaleEventEnabled)
        writer.name("ttl")
        writer.value(value.ttl)
        writer.name("auxAddressTs")
        writer.value(value.auxAddressTs)
        writer.name("cityGeos")
        stringGeoPointsMapAdapter.toJson(writer, value.cityGeos)
        writer.name("addressSnappingThreshold")
        // The threshold is written even when null; the writer's serializeNulls setting decides
        // whether that null is emitted.
        writer.value(value.addressSnappingThreshold)
        writer.endObject()
    }
}

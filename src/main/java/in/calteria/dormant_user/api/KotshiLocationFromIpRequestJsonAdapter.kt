/*
 * Converts between JSON objects with optional lat, lng and hasPermission fields and
 * LocationFromIpRequest values. Unlike the response adapter, fromJson has no required fields and
 * raises no missing-field error. Absent fields and JSON nulls leave the matching property null,
 * and unknown names are skipped, so an empty object {} gives all three properties as null. toJson
 * writes the three names in a fixed order.
 */
package `in`.calteria.dormant_user.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocationFromIpRequestJsonAdapter : NamedJsonAdapter<LocationFromIpRequest>("KotshiJsonAdapter(LocationFromIpRequest)") {
    /**
     * The when branches 0 to 2 below must match this name order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "hasPermission")

    override fun fromJson(reader: JsonReader): LocationFromIpRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocationFromIpRequest?>()

        reader.beginObject()
        var latValue: Double? = null
        var lngValue: Double? = null
        var hasPermissionValue: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // Skipping a null keeps the property null, which the constructor accepts because every
            // field is nullable.
            0 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {latValue = reader.nextDouble()}

            1 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {lngValue = reader.nextDouble()}

            2 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {hasPermissionValue = reader.nextBoolean()}

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return LocationFromIpRequest(
                lat = latValue,
                lng = lngValue,
                hasPermission = hasPermissionValue
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationFromIpRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("hasPermission")
        writer.value(value.hasPermission)
        writer.endObject()
    }
}

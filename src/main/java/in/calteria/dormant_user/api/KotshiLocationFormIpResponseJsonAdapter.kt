/*
 * Converts between JSON objects with the string fields ip, lat, lng and city and
 * LocationFormIpResponse values. fromJson reads each field into a local variable. It then throws
 * if any of the four is still unset, with one message naming every missing field and the reader
 * path. toJson writes all four names in a fixed order. A JSON null for a field is skipped, so it
 * counts as missing.
 */
package `in`.calteria.dormant_user.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocationFormIpResponseJsonAdapter : NamedJsonAdapter<LocationFormIpResponse>("KotshiJsonAdapter(LocationFormIpResponse)") {
    /**
     * The order of these names sets the index that selectName returns, so the when branches 0 to 3
     * must follow it; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ip", "lat", "lng", "city")

    override fun fromJson(reader: JsonReader): LocationFormIpResponse? {
        // A top-level JSON null is consumed and gives a null result instead of a response.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocationFormIpResponse?>()

        reader.beginObject()
        var ipValue: String? = null
        var latValue: String? = null
        var lngValue: String? = null
        var cityValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A null value is skipped and not stored, so the field stays unset and the required
            // check below rejects it.
            0 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {ipValue = reader.nextString()}

            1 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {latValue = reader.nextString()}

            2 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {lngValue = reader.nextString()}

            3 ->         if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue()
            }
            else {cityValue = reader.nextString()}

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Check for missing required values and throw if any.
        var missingProperty: StringBuilder? = null
        // Each unset field adds its name to one shared builder, so if lat and city are both
        // missing, one exception names both.
        missingProperty = if (ipValue == null) missingProperty.appendNullableError("ip") else missingProperty
        missingProperty = if (latValue == null) missingProperty.appendNullableError("lat") else missingProperty
        missingProperty = if (lngValue == null) missingProperty.appendNullableError("lng") else missingProperty
        missingProperty = if (cityValue == null) missingProperty.appendNullableError("city") else missingProperty
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        // The check above proves every value is non-null at this point, so these assertions cannot
        // fail here.
        return LocationFormIpResponse(
                ip = ipValue!!,
                lat = latValue!!,
                lng = lngValue!!,
                city = cityValue!!
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationFormIpResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("ip")
        writer.value(value.ip)
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("city")
        writer.value(value.city)
        writer.endObject()
    }
}

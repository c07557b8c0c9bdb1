/*
 * Converts PillionLocationDetails, where "lat" and "lng" are required strings and "addressLine" is
 * optional. fromJson reads each key into a nullable local and ignores unknown keys and explicit
 * nulls. It then gathers every missing required key into one error message before throwing
 * JsonDataException, so the caller sees all gaps at once. toJson writes all three keys in a fixed
 * order.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [PillionLocationDetails].
 */
class KotshiPillionLocationDetailsJsonAdapter : NamedJsonAdapter<PillionLocationDetails>("KotshiJsonAdapter(PillionLocationDetails)") {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "addressLine")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PillionLocationDetails? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionLocationDetails>()
        // Coordinates are kept as text; because nextString also takes JSON numbers, {"lat":12.97}
        // is stored as "12.97".
        var _lat: String? = null
        var _lng: String? = null
        var _addressLine: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _lat = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _lng = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _addressLine = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null until a required key is missing, and each appendNullableError
        // call adds to the same builder. So {} reports both lat and lng in a single exception,
        // while {"lat":"1"} reports only lng.
        var _errorBuilder: StringBuilder? = null
        if (_lat == null) {
            _errorBuilder = _errorBuilder.appendNullableError("lat")
        }
        if (_lng == null) {
            _errorBuilder = _errorBuilder.appendNullableError("lng")
        }
        if (_errorBuilder != null) {
            _errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        // These !! assertions cannot fail, because the check above has already thrown if either
        // coordinate is null.
        return PillionLocationDetails(
            lat = _lat!!, 
            lng = _lng!!, 
            addressLine = _addressLine
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PillionLocationDetails?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("lat")
        writer.value(value_.lat)
        writer.name("lng")
        writer.value(value_.lng)
        writer.name("addressLine")
        // addressLine may be null; whether the key is then emitted follows the writer's
        // serializeNulls setting.
        writer.value(value_.addressLine)
        writer.endObject()
    }
}

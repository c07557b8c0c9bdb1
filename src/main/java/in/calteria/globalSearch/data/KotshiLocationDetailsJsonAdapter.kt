/*
 * Converts LocationDetails to and from a JSON object with the keys city_id, lat and lng. toJson
 * names the three properties in a fixed order. fromJson accepts the keys in any order and skips
 * unknown ones. It builds the object only after the whole JSON object has been consumed. city_id
 * is required, while lat and lng stay null when they are absent or JSON null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat

/** JsonAdapter for [LocationDetails]. */
class KotshiLocationDetailsJsonAdapter : NamedJsonAdapter<LocationDetails>("KotshiJsonAdapter(LocationDetails)") {
    /**
     * selectName returns the position of a matching name in this list, so branches 0, 1 and 2 in
     * fromJson mean city_id, lat and lng; reordering these strings requires reordering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city_id",
        "lat",
        "lng"
    )

    override fun toJson(writer: JsonWriter, value_: LocationDetails?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("city_id")
        writer.value(value_.cityId)
        writer.name("lat")
        writer.value(value_.lat)
        writer.name("lng")
        writer.value(value_.lng)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocationDetails? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocationDetails>()
        }

        // cityId is a non-null Int that starts at 0, so the separate presence flag is the only way
        // to tell an absent key from a real 0.
        var cityId: Int = 0
        var cityIdIsPresent: Boolean = false
        var lat: Float? = null
        var lng: Float? = null
        var errors: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed but leaves cityIdIsPresent false, so
                    // {"city_id":null} fails exactly like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cityIdIsPresent = true
                        cityId = reader.nextInt()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lat = reader.nextFloat()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lng = reader.nextFloat()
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

        // Example: {"lat":1.5} ends with the flag still false, so this throws a JsonDataException
        // that names cityId and city_id and ends with the reader path.
        if (!cityIdIsPresent) {
            errors = errors.appendNullableError("cityId", "city_id")
        }

        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        val result = LocationDetails(
            cityId = cityId,
            lat = lat,
            lng = lng
        )

        return result
    }
}

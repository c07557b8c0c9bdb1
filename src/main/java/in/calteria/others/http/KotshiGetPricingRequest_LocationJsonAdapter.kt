/*
 * Converts a GetPricingRequest.Location to and from a JSON object whose only recognised member is
 * "location", whose value is handed to the RedefinedLocation adapter obtained from Moshi. Reading
 * fails with JsonDataException when that member is absent or decodes to null; writing always emits
 * the one-member object.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiGetPricingRequest_LocationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPricingRequest.Location>("KotshiJsonAdapter(GetPricingRequest.Location)") {

    /**
     * Resolved once at construction, so Moshi must already be able to adapt RedefinedLocation when
     * this adapter is created.
     */
    private val locationAdapter: JsonAdapter<RedefinedLocation> =
        moshi.adapter(RedefinedLocation::class.java, emptySet(), "location")

    private val options: JsonReader.Options = JsonReader.Options.of("location")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetPricingRequest.Location? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var errorBuilder: StringBuilder? = null
        var location: RedefinedLocation? = null
        while (reader.hasNext()) {
            // selectName gives 0 for "location" and -1 for any other name; if the key repeats, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> location = locationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value stays null both when the key never appears and when it appears with a JSON
        // null, and the two cases produce the same error.
        if (location == null) {
            errorBuilder = errorBuilder.appendNullableError("location")
        }
        if (errorBuilder != null) {
            throw JsonDataException(
                errorBuilder.append(" (at path ").append(reader.path).append(')')
                    .toString()
            )
        }

        // The `!!` cannot fail here, because a null location has already raised the exception
        // above.
        return GetPricingRequest.Location(
            location!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetPricingRequest.Location?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

}

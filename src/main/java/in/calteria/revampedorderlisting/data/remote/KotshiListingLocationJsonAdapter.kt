/*
 * Turns a location JSON object into ListingLocation and back. fromJson reads all four keys as
 * strings, skips JSON nulls, and throws if lat or lng is missing. The constructor gets only lat
 * and lng. addressLine and name are added afterwards with copy, falling back to the constructor's
 * defaults when they are absent or null. toJson writes the four keys in the order options lists
 * them.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiListingLocationJsonAdapter: NamedJsonAdapter<ListingLocation>("KotshiJsonAdapter(ListingLocation)") {
    /**
     * Key positions match the when branches: 0 is address_line, 1 is name, 2 is lat and 3 is lng.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address_line", "name", "lat", "lng")
    
    @Throws(IOException::class)
            @Suppress("NAME_SHADOWING")
            override fun fromJson(reader: JsonReader): ListingLocation? {
                return if (reader.peek() === JsonReader.Token.NULL) {
                    reader.nextNull()
                } else {
                    var addressLine: String? = null
            var name: String? = null
            var lat: String? = null
            var lng: String? = null

                reader.beginObject()
                while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else addressLine = reader.nextString()
                    1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
                    // Moshi's nextString also accepts a number token and returns its text, so
                    // "lat": 12.5 becomes "12.5".
                    2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextString()
                    3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else lng = reader.nextString()
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
                }
                reader.endObject()

                // Both coordinates are checked before throwing, so a body with neither reports lat
                // and lng together.
                var errors: StringBuilder? = null
                if (lat == null) errors = errors.appendNullableError("lat")
                if (lng == null) errors = errors.appendNullableError("lng")
                if (errors != null) throw JsonDataException("$errors (at path ${reader.path})")
                
                val result: ListingLocation = ListingLocation(
                    lat = lat!!,
                    lng = lng!!
                )
                // Elvis keeps result's value, which is the constructor default, when the key was
                // absent or null.
                return result.copy(
                    addressLine = addressLine ?: result.addressLine,
                    name = name ?: result.name
                )
            }
    }

    @Throws(IOException::class)
            override fun toJson(writer: JsonWriter, value: ListingLocation?) {
                if (value == null) {
                    writer.nullValue()
                } else {
                    // A null addressLine or name goes to writer.value, so the writer's
                    // serializeNulls setting decides whether its key is written.
                    writer.beginObject()
                    writer.name("address_line")
            writer.value(value.addressLine)
            writer.name("name")
            writer.value(value.name)
            writer.name("lat")
            writer.value(value.lat)
            writer.name("lng")
            writer.value(value.lng)
            writer.endObject()
                }
            }
}

/*
 * Converts Location to and from a JSON object with lat and lng, both kept as optional strings;
 * unknown names are skipped, and a missing or null coordinate stays null.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [Location].
 */
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class KotshiLocationJsonAdapter : NamedJsonAdapter<Location>("KotshiJsonAdapter(Location)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "lat",
          "lng"
  )

  override fun fromJson(reader: JsonReader): Location? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var lat: String? = null
    var lng: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // nextString also accepts a number token, so {"lat": 12.5} yields the string "12.5" instead
      // of failing.
      0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextString()
      1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else lng = reader.nextString()
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: Location? = null
    result = Location(
        lat = lat,
        lng = lng
    )
    return result
  }


  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Coordinates are written as JSON strings, so a lat that was read from a number comes back
    // quoted on the next write.
    writer.beginObject()
    writer.name("lat")
    writer.value(value.lat)
    writer.name("lng")
    writer.value(value.lng)
    writer.endObject()
  }
}

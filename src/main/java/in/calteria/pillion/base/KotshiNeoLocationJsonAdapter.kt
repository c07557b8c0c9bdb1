/*
 * Moshi adapter that maps NeoLocation to an object with the short keys lat and lng. Both
 * coordinates are required on read. Unknown keys are skipped, and a missing coordinate raises
 * JsonDataException naming it along with the reader path.
 */
package `in`.calteria.pillion.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNeoLocationJsonAdapter: NamedJsonAdapter<NeoLocation>("KotshiJsonAdapter(NeoLocation)")  {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  override fun toJson(writer: JsonWriter, value_: NeoLocation?) {
    val value = value_ ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("lat")
    writer.value(value.latitude)
    writer.name("lng")
    writer.value(value.longitude)
    writer.endObject()
  }
  override fun fromJson(reader: JsonReader): NeoLocation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<NeoLocation>()
    var error: StringBuilder? = null
    // Zero is only a placeholder; the _set flags, not the value, decide whether a coordinate was
    // read.
    var latitude: Double = 0.0
    var latitude_set = false
    var longitude: Double = 0.0
    var longitude_set = false
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        // A JSON null leaves latitude unset, so it is reported as missing rather than read as 0.
        0 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { latitude = reader.nextDouble(); latitude_set = true } }
        1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { longitude = reader.nextDouble(); longitude_set = true } }
      }
    }
    reader.endObject()

    // Both checks run before the throw, so {"lat":1.0} reports only longitude while {} reports
    // both.
    if(!latitude_set) error = error.appendNullableError("latitude", "lat")
    if(!longitude_set) error = error.appendNullableError("longitude", "lng")

    error?.let { throw JsonDataException("${it.append(" (at path ").append(reader.path).append(')')}") }
    return NeoLocation(
      latitude = latitude,
      longitude = longitude
    )
  }
}

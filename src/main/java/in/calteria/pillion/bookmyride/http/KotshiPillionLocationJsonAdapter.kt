/*
 * Converts PillionLocation to and from a flat JSON object of three required numbers: "lat" and
 * "lng" read as doubles, and "bearing" read as a float through Kotshi's nextFloat helper. There
 * are no nested adapters, so this adapter takes no Moshi instance. Reading accepts the members in
 * any order, skips unknown names, treats an explicit null like an absent member and throws once,
 * naming every missing field.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionLocationJsonAdapter : NamedJsonAdapter<`PillionLocation`>("KotshiJsonAdapter(PillionLocation)") {
  /**
   * The order of this list fixes the indices 0, 1 and 2 matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "lat",
      "lng",
      "bearing"
      )

  override fun fromJson(reader: JsonReader): PillionLocation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _lat: Double? = null
    var _lng: Double? = null
    var _bearing: Float? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is skipped without being stored, so {"lat":null} ends up reported as
        // missing lat.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _lat = (reader.nextDouble())
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _lng = (reader.nextDouble())
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _bearing = (reader.nextFloat())
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // The checks accumulate names, so for {"lat":12.9,"lng":77.6} only bearing is named, and for
    // {} all three are named in the order lat, lng, bearing.
    if (_lat == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("lat")
    }
    if (_lng == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("lng")
    }
    if (_bearing == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("bearing")
    }

    if (_errorBuilder_ != null) {
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    // The !! operators are reached only after every check passed.
    return PillionLocation(_lat!!, _lng!!, _bearing!!)
  }

  override fun toJson(writer: JsonWriter, `data`: PillionLocation?) {
    if (`data` == null) {
      writer.nullValue()
      return
    }
    // Output order is always lat, lng, bearing, whatever order the input used.
    writer.beginObject()
    writer.name("lat")
    writer.value(`data`.lat)
    writer.name("lng")
    writer.value(`data`.lng)
    writer.name("bearing")
    writer.value(`data`.bearing)
    writer.endObject()
  }
}

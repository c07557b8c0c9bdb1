/*
 * Converts Location to and from a JSON object that wraps one required member, "location", which
 * holds a PillionLocationDetails value read and written by an adapter taken from Moshi. fromJson
 * skips every other name and throws with the reader path if the wrapped value is missing. toJson
 * writes the single wrapped member.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.network.PillionLocationDetails
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Location>("KotshiJsonAdapter(Location)") {
  private val locationAdapter: JsonAdapter<`PillionLocationDetails`> =
      moshi.adapter(PillionLocationDetails::class.java, emptySet(), "location")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "location"
      )

  override fun fromJson(reader: JsonReader): Location? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _location: `PillionLocationDetails`? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "location" appears twice, the later value replaces the earlier one.
        0 -> _location = locationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // Either an absent key or a null returned by locationAdapter leaves _location null and leads
    // to the exception.
    if (_location == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("location")
    }

    if (_errorBuilder_ != null) {
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    return Location(_location!!)
  }

  override fun toJson(writer: JsonWriter, lol: Location?) {
    if (lol == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("location")
    // The wrapped value is written through the same adapter used for reading, so the output uses
    // the shape that fromJson accepts.
    locationAdapter.toJson(writer, lol.location)
    writer.endObject()
  }
}

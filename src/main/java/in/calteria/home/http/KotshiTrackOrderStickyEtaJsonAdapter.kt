/*
 * Converts TrackOrderStickyEta to and from a JSON object whose keys differ from the property
 * names: "start_timestamp" fills startTimeStamp and "duration_in_sec" fills duration. Both values
 * are required strings. Missing or null keys are gathered after the object closes and thrown
 * together as one JsonDataException. toJson writes the values back under the JSON key names, not
 * the property names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTrackOrderStickyEtaJsonAdapter: NamedJsonAdapter<TrackOrderStickyEta>("KotshiJsonAdapter(TrackOrderStickyEta)") {
  private val options = JsonReader.Options.of("start_timestamp", "duration_in_sec")

  override fun fromJson(reader: JsonReader): TrackOrderStickyEta? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var __startTimeStamp: String? = null
    var __duration: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __startTimeStamp = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Because nextString returns a number token's text, "duration_in_sec": 90 is kept as
            // the string "90"; no parsing or unit conversion happens here.
            __duration = reader.nextString()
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
    if (__startTimeStamp == null) {
      // Both the property name and the JSON key are handed to the error builder, so the message
      // can refer to the field either way.
      _errorBuilder = _errorBuilder.appendNullableError("startTimeStamp", "start_timestamp")
    }
    if (__duration == null) {
      _errorBuilder = _errorBuilder.appendNullableError("duration", "duration_in_sec")
    }
    if (_errorBuilder != null) {
      throw JsonDataException("${_errorBuilder} (at path ${reader.path})")
    }
    // Reached only when both values were read, so neither !! can fail.
    return TrackOrderStickyEta(
        startTimeStamp = __startTimeStamp!!,
        duration = __duration!!
    )
  }

  override fun toJson(writer: JsonWriter, value: TrackOrderStickyEta?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("start_timestamp")
    writer.value(value.startTimeStamp)
    writer.name("duration_in_sec")
    writer.value(value.duration)
    writer.endObject()
  }
}

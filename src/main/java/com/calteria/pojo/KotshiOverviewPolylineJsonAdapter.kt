/*
 * Converts OverviewPolyline to and from a JSON object with one required string key, "points".
 * Unknown keys are skipped. A missing or null points value makes fromJson throw JsonDataException
 * naming the field and the reader's path, instead of returning a polyline. toJson writes the
 * points string back under the same key.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOverviewPolylineJsonAdapter : NamedJsonAdapter<OverviewPolyline>("KotshiJsonAdapter(OverviewPolyline)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "points")

  override fun fromJson(reader: JsonReader): OverviewPolyline? {

    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var points: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextString also accepts a JSON number and returns its text, so {"points": 5}
              // yields "5".
              points = reader.nextString()
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // This is reached both when "points" never appeared and when it was given as null, because the
    // null branch above leaves the local unset.
    if (points == null) {
      errorBuilder = errorBuilder.appendNullableError("points")
    }

    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! cannot throw, because a null points value already caused the exception above.
    val result = OverviewPolyline(
        points!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: OverviewPolyline?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("points")
    writer.value(value.points)
    writer.endObject()
  }
}

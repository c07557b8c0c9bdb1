/*
 * Converts CustomGradient to and from a JSON object whose keys match the property names.
 * startColor, endColor and type are required strings. centreColor and orientation are optional and
 * fall back to the CustomGradient constructor's defaults when their key is absent. fromJson reads
 * every value as a string in the same way, then checks all the required fields together, so one
 * exception names every one that is missing.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCustomGradientJsonAdapter : NamedJsonAdapter<CustomGradient>("KotshiJsonAdapter(CustomGradient)") {
  private val options: JsonReader.Options =
      JsonReader.Options.of("startColor", "centreColor", "endColor", "type", "orientation")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CustomGradient? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var startColor: String? = null
    // The IsSet flags tell an absent key from an explicit null: only an absent key keeps the
    // constructor default.
    var centreColorIsSet: Boolean = false
    var centreColor: String? = null
    var endColor: String? = null
    var type: String? = null
    var orientationIsSet: Boolean = false
    var orientation: String? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startColor = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        1 -> {
          centreColor = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
          centreColorIsSet = true
        }
        2 -> endColor = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        3 -> type = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          null
        }
        4 -> {
          orientation = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
          orientationIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three checks run before the throw, so {"type":"linear"} reports both startColor and
    // endColor, followed by the reader's path.
    if (startColor == null) {
      error = error.appendNullableError("startColor")
    }
    if (endColor == null) {
      error = error.appendNullableError("endColor")
    }
    if (type == null) {
      error = error.appendNullableError("type")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Building with only the required fields first exposes the default centreColor and
    // orientation, which the copy below keeps or replaces.
    var result = CustomGradient(startColor = startColor!!, endColor = endColor!!, type = type!!)
    if (!centreColorIsSet) {
      centreColor = result.centreColor
    }
    if (!orientationIsSet) {
      orientation = result.orientation
    }
    // For example, {"startColor":"a","endColor":"b","type":"t","centreColor":null} gives a null
    // centreColor but the default orientation.
    return result.copy(centreColor = centreColor, orientation = orientation)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CustomGradient?) {
    // A null gradient is written as a bare JSON null.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("startColor")
    writer.value(value.startColor)
    writer.name("centreColor")
    writer.value(value.centreColor)
    writer.name("endColor")
    writer.value(value.endColor)
    writer.name("type")
    writer.value(value.type)
    writer.name("orientation")
    writer.value(value.orientation)
    writer.endObject()
  }
}

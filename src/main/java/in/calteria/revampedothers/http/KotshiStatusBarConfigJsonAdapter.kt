/*
 * Converts status bar colours between JSON and StatusBarConfig with inline string reads. Both
 * bgColor and fgColor are required. Reading fails with a JsonDataException that names every
 * missing key, and writing emits both keys in a fixed order.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStatusBarConfigJsonAdapter : NamedJsonAdapter<StatusBarConfig>("KotshiJsonAdapter(StatusBarConfig)") {

  /**
   * Index 0 is bgColor and index 1 is fgColor, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "fgColor")

  override fun fromJson(reader: JsonReader): StatusBarConfig? {
    var bgColor: String? = null
    var fgColor: String? = null
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped rather than stored, so "bgColor": null fails later as a
          // missing field.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fgColor = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          // Unmatched keys are skipped in two steps because selectName does not consume the name
          // when it returns -1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before throwing, so {"bgColor":"x"} reports only fgColor, while {} reports
    // both names in one message.
    var mutable_failOnUnknown: StringBuilder? = null
    if (bgColor == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("bgColor")
    }
    if (fgColor == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("fgColor")
    }
    if (mutable_failOnUnknown != null) throw JsonDataException(mutable_failOnUnknown.append(" (at path ").append(
        reader.path).append(')').toString())
    return StatusBarConfig(bgColor!!, fgColor!!)
  }

  override fun toJson(writer: JsonWriter, value: StatusBarConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Both colours are non-null after a successful read, so each is written as a plain JSON
    // string.
    writer.beginObject()
    writer.name("bgColor")
    writer.value(value.bgColor)
    writer.name("fgColor")
    writer.value(value.fgColor)
    writer.endObject()
  }
}

/*
 * Converts LaunchGpsSettingsAction to and from a JSON object that carries a single required
 * string, "type". Unknown keys are skipped on read, and only "type" is written.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLaunchGpsSettingsActionJsonAdapter : NamedJsonAdapter<LaunchGpsSettingsAction>("KotshiJsonAdapter(LaunchGpsSettingsAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun fromJson(reader: JsonReader): LaunchGpsSettingsAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<LaunchGpsSettingsAction>()
    }
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Checking for a null token first matters because nextString would throw on it. Skipping
        // instead leaves type null, so the required check reports it as missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    // For example, {} or {"type": null} reaches here with type null and throws with the reader
    // path appended, while {"type":"x"} passes.
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    return LaunchGpsSettingsAction(
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: LaunchGpsSettingsAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}

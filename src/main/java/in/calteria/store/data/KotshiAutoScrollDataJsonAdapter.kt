/*
 * Converts AutoScrollData to and from JSON under the keys activate and frequency. Reading skips
 * unknown keys and needs activate as a non-null boolean, throwing JsonDataException otherwise,
 * while frequency stays null when it is absent or null.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [AutoScrollData].
 */
internal class KotshiAutoScrollDataJsonAdapter : NamedJsonAdapter<AutoScrollData>("KotshiJsonAdapter(AutoScrollData)") {
  /**
   * Positions here match the when branches 0 and 1 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activate", "frequency")

  override fun toJson(writer: JsonWriter, instance: AutoScrollData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("activate")
    writer.value(instance.activate)
    writer.name("frequency")
    writer.value(instance.frequency)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AutoScrollData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _activate: Boolean = false
    var _activateSet = 0
    var _frequency: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            _activate = reader.nextBoolean()
            // A null activate is skipped without setting the flag, so it counts as missing.
            _activateSet = 1
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // No flag is needed: null is already the starting value and is passed through as is.
            _frequency = reader.nextLong()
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
    // appendNullableError adds the property name to the error text, starting the builder on first
    // use.
    var _missingProperty: StringBuilder? = null
    if (_activateSet == 0) {
      _missingProperty = _missingProperty.appendNullableError("activate")
    }
    if (_missingProperty != null) {
      // For {"frequency":3000} the flag is still 0, so the message names activate, ends with the
      // reader's path, and the read fails.
      _missingProperty.append(" (at path ").append(reader.getPath()).append(')')
      throw JsonDataException(_missingProperty.toString())
    }
    return AutoScrollData(activate = _activate, frequency = _frequency)
  }
}

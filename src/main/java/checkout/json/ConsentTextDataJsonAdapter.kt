/*
 * Converts ConsentTextData to and from a JSON object with three string keys, so it needs no other
 * adapters and takes no Moshi instance. fromJson reads each known key, ignores the rest, and
 * requires "warning_text" and "text_color", while "background_color" is optional. toJson writes
 * the three keys back in the same order.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.ConsentTextData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ConsentTextDataJsonAdapter : NamedJsonAdapter<ConsentTextData>("KotshiJsonAdapter(ConsentTextData)") {
  /**
   * The positions in this list match the when branches below.
   */
  val options = JsonReader.Options.of("warning_text", "text_color", "background_color")

  override fun fromJson(reader: JsonReader): ConsentTextData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields: StringBuilder? = null

    reader.beginObject()

    var warningText__value: String? = null
    var textColor__value: String? = null
    var background_color__value: String? = null

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      when (index) {
        0 -> {
          // A null token is consumed without assigning anything, and the required check below then
          // treats the field as missing.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { warningText__value = reader.nextString() }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { textColor__value = reader.nextString() }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { background_color__value = reader.nextString() }
        }
      }
    }

    reader.endObject()

    // When both keys are missing, the error lists warningText and then textColor before the single
    // throw.
    if (warningText__value == null) _missingFields = _missingFields.appendNullableError("warningText", "warning_text")
    if (textColor__value == null) _missingFields = _missingFields.appendNullableError("textColor", "text_color")

    if (_missingFields != null) {
      throw JsonDataException("${_missingFields} (at path ${reader.path})")
    }

    // background_color__value stays null when its key is absent or null, and the nullable cast
    // passes that null through.
    @Suppress("USELESS_CAST")
    return ConsentTextData(
      warningText = warningText__value as String ,
      textColor = textColor__value as String ,
      backgroundColor = background_color__value as String?
    )
  }

  /**
   * A null ConsentTextData becomes JSON null; otherwise each property is written under its
   * snake_case key.
   */
  override fun toJson(writer: JsonWriter, value_: ConsentTextData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("warning_text")
    writer.value(value_.warningText)
    writer.name("text_color")
    writer.value(value_.textColor)
    writer.name("background_color")
    writer.value(value_.backgroundColor)
    writer.endObject()
  }
}

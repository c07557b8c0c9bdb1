/*
 * Converts ConsentTextDetails to and from a JSON object with the keys text, textColor and
 * backgroundColor, using Moshi's streaming reader and writer. fromJson reads the keys in any order
 * into locals and skips unknown keys. It then checks that text and textColor were found before it
 * builds the object. toJson writes all three keys in a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConsentTextDetailsJsonAdapter : NamedJsonAdapter<ConsentTextDetails>("KotshiJsonAdapter(ConsentTextDetails)") {
  private val options = JsonReader.Options.of("text", "textColor", "backgroundColor")!!
  override fun fromJson(reader: JsonReader): ConsentTextDetails? {
    if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<ConsentTextDetails>()
    }
    reader.beginObject()
    var text: String? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null is consumed and leaves the local null, so {"text": null} fails the same check
      // below as a missing text key.
      0 -> if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
      1 -> if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            textColor = reader.nextString()
          }
      2 -> if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
      -1 -> {
              // selectName returned -1 for a key not in options, so both the name and its value
              // are consumed to keep the reader positioned on the next key.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    run {
      // Every missing required field is collected before throwing. An object lacking both text and
      // textColor gets one JsonDataException that names both, followed by the reader's path.
      var missingRequirements: StringBuilder? = null
      if (text == null) {
          missingRequirements = missingRequirements.appendNullableError("text")
      }
      if (textColor == null) {
          missingRequirements = missingRequirements.appendNullableError("textColor")
      }
      if (missingRequirements != null) {
          throw  com.squareup.moshi.JsonDataException("${missingRequirements.toString()} (at path ${reader.path})")
      }
    }
    val result = ConsentTextDetails(
        text!!,
        textColor!!,
        backgroundColor
        )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ConsentTextDetails?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("textColor")
    writer.value(value.textColor)
    writer.name("backgroundColor")
    writer.value(value.backgroundColor)
    writer.endObject()
    return
  }
}

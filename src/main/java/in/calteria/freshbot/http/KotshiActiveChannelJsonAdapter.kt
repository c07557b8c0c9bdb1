/*
 * Reads and writes ActiveChannel as a JSON object with keys id, title, button_text and
 * upload_type. The three string fields are required, and any that are null or absent are gathered
 * into one JsonDataException. upload_type is optional and tracked with a separate flag. An absent
 * key keeps the constructor's default, while an explicit null replaces it with null.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiActiveChannelJsonAdapter : NamedJsonAdapter<ActiveChannel>("KotshiJsonAdapter(ActiveChannel)") {
  private val options: JsonReader.Options

  init {
    // Positions 0 to 3 in this list select the branches of the when in fromJson.
    options = JsonReader.Options.of("id", "title", "button_text", "upload_type")
  }

  override fun toJson(writer: JsonWriter, value: ActiveChannel?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
          writer.name("id")
      writer.value(value.id)
          writer.name("title")
      writer.value(value.title)
          writer.name("button_text")
      writer.value(value.buttonText)
          writer.name("upload_type")
      // The key is always written, with a JSON null when uploadType is null.
      writer.value(value.uploadType)
      
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActiveChannel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var id: String? = null
    
    var title: String? = null
    
    var buttonText: String? = null
    
    // The flag tells "key absent" apart from "key present with null", which the nullable
    // uploadType alone cannot do.
    var uploadTypeIsSet: Boolean = false
    var uploadType: Int? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  id = reader.nextString()
                }
              }
          1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  title = reader.nextString()
                }
              }
          2 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  buttonText = reader.nextString()
                }
              }
          3 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  // nextInt rejects a value that is not an integer, such as 1.5, instead of
                  // truncating it.
                  uploadType = reader.nextInt()
                }
          // The flag is set for both null and numeric values, so {"upload_type":null} leads to
          // copy(uploadType = null) rather than keeping the default.
          uploadTypeIsSet = true
              }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    var missingProperties: StringBuilder? = null
          if (id == null) {
        missingProperties = missingProperties.appendNullableError("id")
      }
          if (title == null) {
        missingProperties = missingProperties.appendNullableError("title")
      }
          if (buttonText == null) {
        missingProperties = missingProperties.appendNullableError("buttonText", "button_text")
      }
    
    missingProperties?.let {
      throw JsonDataException("$missingProperties (at path ${reader.path})")
    }
    
          // The object is first built without uploadType so the constructor default applies; copy
          // replaces it only when the key was seen.
          val _result = ActiveChannel(id!!, title!!, buttonText!!)
          return if (!uploadTypeIsSet) _result else _result.copy(uploadType = uploadType)
  }
}

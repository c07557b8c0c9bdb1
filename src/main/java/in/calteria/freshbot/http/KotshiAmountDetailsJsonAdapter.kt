/*
 * Maps AmountDetails to and from a JSON object whose keys keyHtml and valueHtml match the property
 * names. Both are required strings. fromJson consumes nulls, skips unknown keys, and then throws a
 * JsonDataException naming every field that is still null. toJson writes both keys in a fixed
 * order, or a bare null for a null value.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAmountDetailsJsonAdapter : NamedJsonAdapter<AmountDetails>("KotshiJsonAdapter(AmountDetails)") {
  private val options: JsonReader.Options

  init {
    // Index 0 is keyHtml and index 1 is valueHtml in the when below.
    options = JsonReader.Options.of("keyHtml", "valueHtml")
  }

  override fun toJson(writer: JsonWriter, value: AmountDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
          writer.name("keyHtml")
      writer.value(value.keyHtml)
          writer.name("valueHtml")
      writer.value(value.valueHtml)
      
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AmountDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var keyHtml: String? = null
    
    var valueHtml: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
                // An explicit null is skipped rather than read, so the field ends up reported as
                // missing.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  keyHtml = reader.nextString()
                }
              }
          1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  valueHtml = reader.nextString()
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
    // For {"keyHtml":"a"}, only valueHtml is appended, giving a message tagged with the current
    // reader.path.
    var missingProperties: StringBuilder? = null
          if (keyHtml == null) {
        missingProperties = missingProperties.appendNullableError("keyHtml")
      }
          if (valueHtml == null) {
        missingProperties = missingProperties.appendNullableError("valueHtml")
      }
    
    missingProperties?.let {
      throw JsonDataException("$missingProperties (at path ${reader.path})")
    }
    
    // This line is reached only when the check above found both strings set.
    return AmountDetails(keyHtml!!, valueHtml!!)
  }
}

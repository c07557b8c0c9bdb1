/*
 * Converts NotificationPreference to and from a JSON object with the keys identifier, title,
 * description and value for Moshi. fromJson reads the keys in any order into local slots and skips
 * unknown keys and explicit nulls. It then requires all four keys and throws one JsonDataException
 * naming the missing ones before it builds the object. toJson writes the four keys in a fixed
 * order, or a JSON null for a null input.
 */
package `in`.calteria.notification.models

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class KotshiNotificationPreferenceJsonAdapter : NamedJsonAdapter<NotificationPreference>("KotshiJsonAdapter(NotificationPreference)") {
  /**
   * Positions here match the when branches in fromJson: selectName returns 0 for identifier
   * through 3 for value, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "identifier",
      "title",
      "description",
      "value")
      

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): NotificationPreference? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<NotificationPreference>()
    }
    // Impl for regular objects

    reader.beginObject()
    var __error: StringBuilder? = null
    // value is a non-null Boolean whose default of false is also a legal input, so this flag, not
    // the local, records whether the key was seen; {"value": false} sets it, and a missing key
    // leaves it false.
    var __isDefined_value = false 
    var _identifier: String? = null
    var _title: String? = null
    var _description: String? = null
    var _value = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // An explicit null is consumed and ignored, so {"identifier": null} is reported as
           // missing, the same as an absent key.
           if (reader.peek() !== JsonReader.Token.NULL) {
            _identifier = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        1 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _title = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        2 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _description = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        3 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _value = reader.nextBoolean() 
            __isDefined_value = true
          } else {
            reader.skipValue()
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
    
    // Every check runs even after an earlier one fails, so an input lacking both title and value
    // yields one exception that names both.
    if (_identifier == null) {
      __error = __error.appendNullableError("identifier")
    }
    
    if (_title == null) {
      __error = __error.appendNullableError("title")
    }
    
    if (_description == null) {
      __error = __error.appendNullableError("description")
    }
    
    if (!__isDefined_value) {
      __error = __error.appendNullableError("value")
    }
    
    
    if(__error != null) {
      throw JsonDataException("${__error} (at path ${reader.getPath()})")
    }
    
    val _result = NotificationPreference(
        _identifier!!,
        _title!!,
        _description!!,
        _value
    )
    
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: NotificationPreference?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    
    writer.beginObject()
    
    writer.name("identifier")
    writer.value(value.identifier)
    
    writer.name("title")
    writer.value(value.title)
    
    writer.name("description")
    writer.value(value.description)
    
    writer.name("value")
    writer.value(value.value)
    writer.endObject()
  }
  
}

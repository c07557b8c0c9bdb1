/*
 * Converts SaveNotificationResponse to and from a JSON object holding one required string,
 * message. fromJson skips unknown keys and treats an explicit null message the same as an absent
 * one, then throws JsonDataException in either case. toJson writes the single key, or a JSON null
 * for a null input.
 */
package `in`.calteria.notification.models

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class KotshiSaveNotificationResponseJsonAdapter : NamedJsonAdapter<SaveNotificationResponse>("KotshiJsonAdapter(SaveNotificationResponse)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message")
      

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SaveNotificationResponse? {
    // A top-level JSON null is consumed and returned as null instead of being parsed as an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SaveNotificationResponse>()
    }
    // Impl for regular objects

    reader.beginObject()
    var __error: StringBuilder? = null
    var _message: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _message = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as {"code": 200} is skipped as a name and value together, which
          // keeps the reader aligned for the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (_message == null) {
      __error = __error.appendNullableError("message")
    }
    
    
    if(__error != null) {
      throw JsonDataException("${__error} (at path ${reader.getPath()})")
    }
    
    val _result = SaveNotificationResponse(
        _message!!
    )
    
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SaveNotificationResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    
    writer.beginObject()
    
    writer.name("message")
    writer.value(value.message)
    writer.endObject()
  }
  
}

/*
 * Converts SaveNotificationRequest to and from a JSON object whose single key,
 * notification_preference, holds a map of strings to booleans. A Moshi adapter obtained once in
 * the constructor reads and writes the map, so the Moshi instance passed in must be able to supply
 * an adapter for Map<String, Boolean>. fromJson throws JsonDataException if the key is absent or
 * its value reads as null.
 */
package `in`.calteria.notification.models

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class KotshiSaveNotificationRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SaveNotificationRequest>("KotshiJsonAdapter(SaveNotificationRequest)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "notification_preference")
      
  /**
   * Boolean::class.javaObjectType requests java.lang.Boolean because map values are boxed; the
   * last argument is the property name Moshi may use in its messages.
   */
  private val notificationPreferenceAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "notificationPreference")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SaveNotificationRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SaveNotificationRequest>()
    }
    // Impl for regular objects

    reader.beginObject()
    var __error: StringBuilder? = null
    var _notificationPreference: Map<String, Boolean>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the scalar fields in the other adapters, a null here is not skipped but passed
          // to the map adapter; a null result leaves the local null and triggers the error below.
          _notificationPreference = notificationPreferenceAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (_notificationPreference == null) {
      // The error gives both the Kotlin property name and its JSON key, since the two differ.
      __error = __error.appendNullableError("notificationPreference", "notification_preference")
    }
    
    
    if(__error != null) {
      throw JsonDataException("${__error} (at path ${reader.getPath()})")
    }
    
    val _result = SaveNotificationRequest(
        _notificationPreference!!
    )
    
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SaveNotificationRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    
    writer.beginObject()
    
    writer.name("notification_preference")
    notificationPreferenceAdapter.toJson(writer, value.notificationPreference)
    writer.endObject()
  }
  
}

/*
 * Converts IntentRequestData to and from a JSON object, mapping the property intentLastUpdatedTime
 * to the JSON key last_updated_epoch. The constructor takes no Moshi instance because both values
 * are plain JSON primitives. fromJson requires both name and last_updated_epoch, skips unknown
 * keys and JSON nulls, and throws one JsonDataException listing every required value it did not
 * read.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiIntentRequestDataJsonAdapter :
    NamedJsonAdapter<IntentRequestData>("KotshiJsonAdapter(IntentRequestData)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "last_updated_epoch")

  override fun toJson(writer: JsonWriter, value: IntentRequestData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("last_updated_epoch")
    // The JSON key differs from the property name, so JSON written here carries last_updated_epoch
    // only.
    writer.value(value.intentLastUpdatedTime)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): IntentRequestData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<IntentRequestData>()
    }
    reader.beginObject()
    // Required primitive properties
    var intentLastUpdatedTime = 0
    // 0 is a valid epoch value, so this flag, not the number, records whether the key was read.
    var intentLastUpdatedTimeIsSet = false
    // Required object properties
    var name: String? = null
    // Local variables for reading data class
    var __missingFields: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws rather than truncating when the number is fractional or above
            // 2147483647, so a larger epoch value fails here.
            intentLastUpdatedTime = reader.nextInt()
            intentLastUpdatedTimeIsSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (name == null) {
      __missingFields = __missingFields.appendNullableError("name")
    }
    if (!intentLastUpdatedTimeIsSet) {
      // Both the property name and the JSON key are passed, so the error can name the key the
      // input was expected to carry.
      __missingFields = __missingFields.appendNullableError("intentLastUpdatedTime", "last_updated_epoch")
    }
    if (__missingFields != null) {
      throw JsonDataException(__missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return IntentRequestData(
        name!!,
        intentLastUpdatedTime)
  }
}

/*
 * Converts the event info type between JSON and objects through Moshi. fromJson reads an object
 * with a required eventName string and an optional string-to-string eventData map, skipping
 * unknown keys. toJson writes both fields in that order. A JSON null reads as a null result, and a
 * null value writes a JSON null.
 */
package `in`.calteria.pnd.tnc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiWebActivity_ClevertapEventInfoJsonAdapter(moshi: com.squareup.moshi.Moshi) : NamedJsonAdapter<WebActivity.ClevertapEventInfo>("KotshiJsonAdapter(WebActivity.ClevertapEventInfo)") {
  private val eventDataAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventData")

  /**
   * The indices match the when branches in fromJson: 0 is eventName and 1 is eventData. selectName
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventData")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): WebActivity.ClevertapEventInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<WebActivity.ClevertapEventInfo>()
    }
    reader.beginObject()
    var errors: StringBuilder? = null
    var eventName: String? = null
    var eventData: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for eventName is skipped, so eventName stays null and is
          // reported as missing below.
          if (reader.peek() != JsonReader.Token.NULL) {
            eventName = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          eventData = eventDataAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    if (eventName == null) {
      errors = errors.appendNullableError("eventName")
    }
    // The missing eventName is recorded before the throw, so the message names the field and the
    // reader path. For example, {"eventData":{}} fails here.
    errors?.let { throw JsonDataException("${it.toString()} (at path ${reader.path})") }
    return WebActivity.ClevertapEventInfo(eventName!!, eventData)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: WebActivity.ClevertapEventInfo?) {
    if (value_ == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject()
    writer.name("eventName")
    writer.value(value_.eventName)
    writer.name("eventData")
    eventDataAdapter.toJson(writer, value_.eventData)
    writer.endObject()
  }
}

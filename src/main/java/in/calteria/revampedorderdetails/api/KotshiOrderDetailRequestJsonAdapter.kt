/*
 * Converts an OrderDetailRequest to and from a JSON object with one string key, "taskId", using
 * Moshi's streaming reader and writer. fromJson collects that key, skips any other keys, and
 * throws JsonDataException when taskId is absent or null.
 */
package `in`.calteria.revampedorderdetails.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOrderDetailRequestJsonAdapter : NamedJsonAdapter<OrderDetailRequest>("KotshiJsonAdapter(OrderDetailRequest)") {
  /**
   * selectName returns 0 when the next name is "taskId" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId")

  override fun toJson(writer: JsonWriter, value_: OrderDetailRequest?) {
    if (value_ == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("taskId")
    writer.value(value_.taskId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderDetailRequest? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var taskId_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null leaves taskId_ unset, so it is reported below as a missing field.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId_ = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error_: StringBuilder? = null
    // The error text ends with the reader path, e.g. "... (at path $)" for a top-level object.
    if (taskId_ == null) {
      error_ = error_.appendNullableError("taskId")
    }
    if (error_ != null) throw JsonDataException(error_.append(" (at path ").append(reader.path).append(')').toString())
    return OrderDetailRequest(
        taskId = taskId_!!)
  }
}

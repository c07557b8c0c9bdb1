/*
 * Reads and writes the UPI availability status as a JSON object with four required keys: two flags
 * and a message for each. The boolean fields start at false, so a separate _set flag for each one
 * records whether the key was really read. After the object is read, every absent field is
 * gathered into one JsonDataException. Encoding writes the four snake_case keys in a fixed order.
 */
package com.calteria.payment.v2.http.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Keep
class KotshiUpiStatusJsonAdapter : NamedJsonAdapter<UpiStatus>("KotshiJsonAdapter(UpiStatus)") {
  @Keep
  private val options: JsonReader.Options = JsonReader.Options.of("disable_upi",
      "disabled_upi_message",
      "disable_upi_collect",
      "disabled_upi_collect_message")

  @Keep
  override fun fromJson(reader: JsonReader): UpiStatus? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<UpiStatus>()
    // The false start value is never used to judge presence. If disable_upi is absent,
    // disableUpi_set stays false and an error is thrown.
    var disableUpi: Boolean? = false
    var disableUpi_set: Boolean = false
    var disabledUpiMessage: String? = null
    var disableUpiCollect: Boolean? = false
    var disableUpiCollect_set: Boolean = false
    var disabledUpiCollectMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null leaves disableUpi_set false, so an explicit null is reported the same way
          // as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disableUpi = reader.nextBoolean()
            disableUpi_set = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabledUpiMessage = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disableUpiCollect = reader.nextBoolean()
            disableUpiCollect_set = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabledUpiCollectMessage = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not break
          // decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is collected into one error message
    var errorBuilder: StringBuilder? = null
    // For example, {"disable_upi": false, "disable_upi_collect": true} passes both flag checks but
    // fails both message checks. The one exception then names disabledUpiMessage and
    // disabledUpiCollectMessage with their JSON keys.
    if (!disableUpi_set) errorBuilder = errorBuilder.appendNullableError("disableUpi", "disable_upi")
    if (disabledUpiMessage == null) errorBuilder = errorBuilder.appendNullableError("disabledUpiMessage",
        "disabled_upi_message")
    if (!disableUpiCollect_set) errorBuilder = errorBuilder.appendNullableError("disableUpiCollect",
        "disable_upi_collect")
    if (disabledUpiCollectMessage == null) errorBuilder = errorBuilder.appendNullableError("disabledUpiCollectMessage",
        "disabled_upi_collect_message")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // These assertions hold because each field was either set or caused the throw above.
    return UpiStatus(disableUpi = disableUpi!!,
        disabledUpiMessage = disabledUpiMessage!!,
        disableUpiCollect = disableUpiCollect!!,
        disabledUpiCollectMessage = disabledUpiCollectMessage!!)
  }

  @Keep
  override fun toJson(writer: JsonWriter, value: UpiStatus?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disable_upi")
    writer.value(value.disableUpi)
    writer.name("disabled_upi_message")
    writer.value(value.disabledUpiMessage)
    writer.name("disable_upi_collect")
    writer.value(value.disableUpiCollect)
    writer.name("disabled_upi_collect_message")
    writer.value(value.disabledUpiCollectMessage)
    writer.endObject()
  }
}

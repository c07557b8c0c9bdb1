/*
 * Reads and writes Errors as a JSON object with two optional string keys, PAYMENT_FAILED_DESC and
 * PAYMENT_FAILED_TITLE. Unlike the adapters with required fields, it never throws for absent keys:
 * anything missing or null stays null in the result.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorsJsonAdapter : NamedJsonAdapter<Errors>("KotshiJsonAdapter(Errors)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "PAYMENT_FAILED_DESC",
        "PAYMENT_FAILED_TITLE")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Errors? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var pAYMENTFAILEDDESC: String? = null
    var pAYMENTFAILEDTITLE: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier string. A later null leaves the earlier value in
        // place, because null is skipped rather than assigned.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pAYMENTFAILEDDESC = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pAYMENTFAILEDTITLE = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields Errors with both properties null.
    return Errors(
        PAYMENT_FAILED_DESC = pAYMENTFAILEDDESC,
        PAYMENT_FAILED_TITLE = pAYMENTFAILEDTITLE
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Errors?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("PAYMENT_FAILED_DESC")
    // A null property is passed as null, and whether its key is then emitted depends on the
    // writer's serializeNulls setting.
    writer.value(value.PAYMENT_FAILED_DESC)
    writer.name("PAYMENT_FAILED_TITLE")
    writer.value(value.PAYMENT_FAILED_TITLE)
    writer.endObject()
  }
}

/*
 * Reads and writes CODRequest as a JSON object whose "option_id" key maps to optionId. If the key
 * is absent, optionId keeps the value from a default CODRequest. If the key is present, its value
 * replaces the default, even when that value is null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCODRequestJsonAdapter : NamedJsonAdapter<CODRequest>("KotshiJsonAdapter(CODRequest)") {

  private val options: JsonReader.Options = JsonReader.Options.of("option_id")

  override fun fromJson(reader: JsonReader): CODRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var f_optionId: String? = null
    var seenOptionId = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            f_optionId = reader.nextString()
          }
          // Marked seen for null too, so {"option_id": null} overrides the default with null.
          seenOptionId = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val prototype = CODRequest()
    return prototype.copy(
        optionId = if (seenOptionId) f_optionId else prototype.optionId    )  
  }

  override fun toJson(writer: JsonWriter, value: CODRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The JSON name is "option_id", not the property name optionId.
    writer.name("option_id")
    writer.value(value.optionId)
    writer.endObject()
  }

}

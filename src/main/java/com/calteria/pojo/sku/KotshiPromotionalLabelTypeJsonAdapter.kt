/*
 * Maps PromotionalLabelType to and from a JSON string whose only accepted value is BAND, with JSON
 * null mapping to null in both directions.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPromotionalLabelTypeJsonAdapter :
    NamedJsonAdapter<PromotionalLabelType>("KotshiJsonAdapter(PromotionalLabelType)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "BAND")

  override fun toJson(writer: JsonWriter, value: PromotionalLabelType?) {
    when(value) {
      null -> writer.nullValue()
      PromotionalLabelType.BAND -> writer.value("BAND")
    }
  }

  override fun fromJson(reader: JsonReader): PromotionalLabelType? {
    return if(reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull()
    } else {
      // Any other string is read with nextString for the message, so "STRIP" fails with: Expected
      // one of [BAND] but was STRIP.
      when(reader.selectString(options)) {
        0 -> PromotionalLabelType.BAND
        else -> throw JsonDataException("Expected one of [BAND] but was ${reader.nextString()} at path ${reader.path}")
      }
    }
  }
}

/*
 * Converts SkuLabelPosition enum values to and from their JSON string names for Moshi. A JSON null
 * maps to a Kotlin null in both directions.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuLabelPositionJsonAdapter : NamedJsonAdapter<SkuLabelPosition>("KotshiJsonAdapter(SkuLabelPosition)") {
  /**
   * Option indexes must line up with the when branches in fromJson, so reordering these names
   * would map strings to the wrong constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TOP", "BOTTOM", "AFTER", "BEFORE")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SkuLabelPosition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SkuLabelPosition>()
    } else {
      // selectString returns -1 for any string outside the list, which leads to the else branch.
      // There nextString consumes the rejected value so the error can quote it, for example
      // "LEFT", along with its path.
      return when (reader.selectString(options)) {
        0 -> SkuLabelPosition.TOP
        1 -> SkuLabelPosition.BOTTOM
        2 -> SkuLabelPosition.AFTER
        3 -> SkuLabelPosition.BEFORE
        else -> throw JsonDataException("Expected one of [TOP, BOTTOM, AFTER, BEFORE] but was " + reader.nextString() + " at path " + reader.getPath())
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SkuLabelPosition?) {
    if (value == null) {
      writer.nullValue()
    } else {
      when (value) {
        SkuLabelPosition.TOP -> writer.value("TOP")
        SkuLabelPosition.BOTTOM -> writer.value("BOTTOM")
        SkuLabelPosition.AFTER -> writer.value("AFTER")
        SkuLabelPosition.BEFORE -> writer.value("BEFORE")
      }
    }
  }
}

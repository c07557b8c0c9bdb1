/*
 * Converts SkuLabelType enum values to and from their JSON string names for Moshi, passing JSON
 * null through as a Kotlin null.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuLabelTypeJsonAdapter : NamedJsonAdapter<SkuLabelType>("KotshiJsonAdapter(SkuLabelType)") {
  /**
   * Indexes must match the when branches in fromJson: "LABEL_WITH_IMAGE" is 0 and
   * "SKU_TITLE_LABEL" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LABEL_WITH_IMAGE", "SKU_TITLE_LABEL")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SkuLabelType? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SkuLabelType>()
    } else {
      // Matching is exact, so any other string, including a lowercase name, gives -1 and throws a
      // JsonDataException that names the value and its path.
      return when (reader.selectString(options)) {
        0 -> SkuLabelType.LABEL_WITH_IMAGE
        1 -> SkuLabelType.SKU_TITLE_LABEL
        else -> throw JsonDataException("Expected one of [LABEL_WITH_IMAGE, SKU_TITLE_LABEL] but was " + reader.nextString() + " at path " + reader.getPath())
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SkuLabelType?) {
    if (value == null) {
      writer.nullValue()
    } else {
      when (value) {
        SkuLabelType.LABEL_WITH_IMAGE -> writer.value("LABEL_WITH_IMAGE")
        SkuLabelType.SKU_TITLE_LABEL -> writer.value("SKU_TITLE_LABEL")
      }
    }
  }
}

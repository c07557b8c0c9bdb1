/*
 * Converts CategoryPageRedesign to and from a JSON object with one required key, tooltipConfig.
 * The nested value is handled by a TooltipConfig adapter that Moshi supplies at construction.
 * fromJson holds the value in a local while it scans keys, then either builds the object or
 * throws.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCategoryPageRedesignJsonAdapter(moshi: Moshi
) : NamedJsonAdapter<CategoryPageRedesign>("KotshiJsonAdapter(CategoryPageRedesign)") {
  /**
   * Looked up once in the constructor and reused for every read and write, so nested parsing
   * follows whatever adapter Moshi returns for TooltipConfig.
   */
  private val tooltipConfigAdapter: JsonAdapter<TooltipConfig> =
          moshi.adapter(TooltipConfig::class.java, setOf(), "tooltipConfig")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "tooltipConfig")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CategoryPageRedesign? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var error: StringBuilder? = null
    var tooltipConfig: TooltipConfig? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tooltipConfig = tooltipConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both a missing key and a nested adapter that returned null end up here, so a JSON null
    // tooltipConfig throws instead of yielding an object.
    if (tooltipConfig == null) error = error.appendNullableError("tooltipConfig")
    if (error == null) return CategoryPageRedesign(
        tooltipConfig = tooltipConfig!!
    )
    throw JsonDataException("${error} (at path ${reader.path})")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CategoryPageRedesign?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tooltipConfig")
    tooltipConfigAdapter.toJson(writer, value.tooltipConfig)
    writer.endObject()
  }
}

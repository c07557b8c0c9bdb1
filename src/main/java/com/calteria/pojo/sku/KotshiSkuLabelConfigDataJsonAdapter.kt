/*
 * Converts SkuLabelConfigData to and from JSON with the keys title, bgColor and imageUrl; title is
 * handled by a SpanText adapter from the supplied Moshi. Parsing accepts missing keys, explicit
 * nulls and extra keys. It builds the result directly from whatever was read, with no check for
 * required properties.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuLabelConfigDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SkuLabelConfigData>("KotshiJsonAdapter(SkuLabelConfigData)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java,
      emptySet(), "title")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "bgColor",
      "imageUrl")

  override fun toJson(writer: JsonWriter, value: SkuLabelConfigData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("bgColor")
    writer.value(value.bgColor)
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SkuLabelConfigData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: SpanText? = null
    var bgColor: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title goes to the SpanText adapter even when it is JSON null, while nulls for the two
        // string keys are skipped in their branches.
        0 -> title = titleAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent and null keys both arrive here as null arguments, so any constructor defaults are
    // overridden; for example, {} yields all three properties null.
    return SkuLabelConfigData(title = title, bgColor = bgColor, imageUrl = imageUrl)
  }
}

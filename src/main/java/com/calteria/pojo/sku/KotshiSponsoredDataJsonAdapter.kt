/*
 * Reads and writes SponsoredData, delegating type, position, title and the data list to Moshi
 * adapters and reading isSeparatorEnabled, labelSpacing and bgColor directly. Fields fall into two
 * groups. type, position, isSeparatorEnabled and data go straight into the constructor, so an
 * absent key passes null. labelSpacing, bgColor and title are tracked with flags and replace the
 * constructor defaults only when their key appears. toJson writes all seven fields in a fixed
 * order.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSponsoredDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SponsoredData>("KotshiJsonAdapter(SponsoredData)") {
  /**
   * Resolved through Moshi, so the adapter registered there for SkuLabelType performs the
   * string-to-enum conversion.
   */
  private val typeAdapter: JsonAdapter<SkuLabelType> = moshi.adapter(SkuLabelType::class.java, setOf(), "type")
  private val positionAdapter: JsonAdapter<SkuLabelPosition> = moshi.adapter(SkuLabelPosition::class.java, setOf(), "position")
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
  private val dataAdapter: JsonAdapter<List<SkuLabelConfigData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SkuLabelConfigData::class.java), setOf(), "data")
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "position", "isSeparatorEnabled", "labelSpacing", "bgColor", "title", "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SponsoredData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SponsoredData>()
    } else {
      var labelSpacingSet = false
      var bgColorSet = false
      var titleSet = false
      var type: SkuLabelType? = null
      var position: SkuLabelPosition? = null
      var isSeparatorEnabled: Boolean? = null
      var labelSpacing: Int? = null
      var bgColor: String? = null
      var title: SpanText? = null
      var data: List<SkuLabelConfigData>? = null
      reader.beginObject()

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          // Unlike the flagged fields, an absent key here cannot be told apart from one given as
          // null, since both leave the local null.
          0 -> type = typeAdapter.fromJson(reader)
          1 -> position = positionAdapter.fromJson(reader)
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isSeparatorEnabled = reader.nextBoolean()
            }
          }
          // The flag is set even for null, so {"labelSpacing": null} yields labelSpacing = null,
          // while omitting the key keeps the constructor default.
          3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              labelSpacing = reader.nextInt()
            }

            labelSpacingSet = true
          }
          4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              bgColor = reader.nextString()
            }

            bgColorSet = true
          }
          5 -> {
            title = titleAdapter.fromJson(reader)
            titleSet = true
          }
          6 -> data = dataAdapter.fromJson(reader)
        }
      }

      reader.endObject()
      // labelSpacing, bgColor and title keep their defaults unless present in the JSON
      val defaultData = SponsoredData(type, position, isSeparatorEnabled, data = data)
      return defaultData.copy(
          labelSpacing = if (labelSpacingSet) labelSpacing else defaultData.labelSpacing,
          bgColor = if (bgColorSet) bgColor else defaultData.bgColor,
          title = if (titleSet) title else defaultData.title)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SponsoredData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("type")
      typeAdapter.toJson(writer, value.type)
      writer.name("position")
      positionAdapter.toJson(writer, value.position)
      writer.name("isSeparatorEnabled")
      // Uses the Boolean? overload of value, so a null flag becomes JSON null, or the name is
      // dropped when the writer does not serialize nulls.
      writer.value(value.isSeparatorEnabled)
      writer.name("labelSpacing")
      writer.value(value.labelSpacing)
      writer.name("bgColor")
      writer.value(value.bgColor)
      writer.name("title")
      titleAdapter.toJson(writer, value.title)
      writer.name("data")
      dataAdapter.toJson(writer, value.data)
      writer.endObject()
    }
  }
}

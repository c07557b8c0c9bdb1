/*
 * Converts PromotionalLabel to and from JSON, using the keys bg_color and border_color for the
 * bgColor and borderColor properties. The type and title values go through adapters from the
 * supplied Moshi, and the three strings are read directly. Keys may come in any order. After
 * parsing, the code checks type, bgColor and title and throws one JsonDataException naming every
 * one that is missing.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPromotionalLabelJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PromotionalLabel>("KotshiJsonAdapter(PromotionalLabel)") {

  private val typeAdapter: JsonAdapter<PromotionalLabelType> =
      moshi.adapter(PromotionalLabelType::class.java, emptySet(), "type")

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java,
      emptySet(), "title")

  /**
   * Branch numbers in fromJson are positions in this list, so reordering keys here means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "bg_color",
      "border_color",
      "position",
      "title")

  override fun toJson(writer: JsonWriter, value: PromotionalLabel?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("bg_color")
    writer.value(value.bgColor)
    writer.name("border_color")
    writer.value(value.borderColor)
    writer.name("position")
    writer.value(value.position)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PromotionalLabel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // No presence flags are kept here, so an absent key and an explicit null both leave the value
    // null.
    var type: PromotionalLabelType? = null
    var bgColor: String? = null
    var borderColor: String? = null
    var position: String? = null
    var title: SpanText? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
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
            borderColor = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            position = reader.nextString()
          }
        }
        4 -> title = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    // appendNullableError creates the builder on first use and appends to it after that, so input
    // lacking both type and title reports both names in one message.
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (bgColor == null) {
      // Both the property name and the JSON key are passed so the message links bgColor to
      // bg_color; an explicit null for bg_color also ends up here.
      errorBuilder = errorBuilder.appendNullableError("bgColor", "bg_color")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The assertions cannot fail, because every null required value already threw above;
    // borderColor and position may stay null.
    return PromotionalLabel(type = type!!, bgColor = bgColor!!, borderColor = borderColor,
        position = position, title = title!!)
  }
}

/*
 * Converts SafetyItemsHeader, an icon URL string and a SpanText title, to and from JSON. Writing
 * emits iconUrl and then title. Reading matches names against a two-entry options table, so fields
 * may come in either order and unknown names are skipped. If either field is missing, fromJson
 * throws one JsonDataException that lists the missing fields with the reader path.
 */
package com.calteria.components.postorder

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [SafetyItemsHeader].
 */
internal class KotshiSafetyItemsHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SafetyItemsHeader>("KotshiJsonAdapter(SafetyItemsHeader)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi
      .adapter(SpanText::class.java, emptySet(), "title")

  /**
   * Index 0 is iconUrl and index 1 is title. These must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title")

  override fun toJson(writer: JsonWriter, value: SafetyItemsHeader?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SafetyItemsHeader? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SafetyItemsHeader>()
    }
    reader.beginObject()
    var iconUrl : String? = null
    var title : SpanText? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null iconUrl is consumed but left unset, so it is later reported as missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          iconUrl = reader.nextString()
        }

        1 -> title = titleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped. Otherwise the next hasNext or selectName
          // would land on the unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties : StringBuilder? = null
    if (iconUrl == null) {
      missingProperties = missingProperties.appendNullableError("iconUrl")
    }
    if (title == null) {
      missingProperties = missingProperties.appendNullableError("title")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Both !! operators cannot throw here, because the check above has already thrown for any
    // null.
    return SafetyItemsHeader(iconUrl!!, title!!)
  }
}

/*
 * Converts SafetyInfoCards to and from JSON through Moshi. body and title are nested SpanText
 * values and go through adapters fetched once at construction. Writing emits all five properties
 * in a fixed order. Reading accepts them in any order, skips unknown names and throws a single
 * JsonDataException that lists every missing required field. The two color hex fields are optional
 * and stay null when they are absent or null.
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
 * JsonAdapter for [SafetyInfoCards].
 */
internal class KotshiSafetyInfoCardsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SafetyInfoCards>(
        "KotshiJsonAdapter(SafetyInfoCards)") {

  private val bodyAdapter: JsonAdapter<SpanText> = moshi
      .adapter(SpanText::class.java, emptySet(), "body")

  private val titleAdapter: JsonAdapter<SpanText> = moshi
      .adapter(SpanText::class.java, emptySet(), "title")

  /**
   * These indices drive the when in fromJson: 0 is body, 1 iconUrl, 2 title, 3 darkColorHex and 4
   * lightColorHex. Reordering this list without reordering the branches would put values into the
   * wrong variables.
   */
  private val options: JsonReader.Options =
          JsonReader.Options.of("body", "iconUrl", "title", "darkColorHex", "lightColorHex")

  override fun toJson(writer: JsonWriter, value: SafetyInfoCards?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    
    writer.name("body")
    bodyAdapter.toJson(writer, value.body)
    
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    
    writer.name("darkColorHex")
    // A null color goes to writer.value, and Moshi treats it as nullValue().
    writer.value(value.darkColorHex)
    
    writer.name("lightColorHex")
    writer.value(value.lightColorHex)
    
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SafetyInfoCards? {
    // A top-level JSON null produces null instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SafetyInfoCards>()
    }
    reader.beginObject()
    var body : SpanText? = null
    var iconUrl : String? = null
    var title : SpanText? = null
    var darkColorHex : String? = null
    var lightColorHex : String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = bodyAdapter.fromJson(reader)

        // An explicit null is consumed and iconUrl stays null, so the check below reports it as
        // missing.
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          iconUrl = reader.nextString()
        }

        2 -> title = titleAdapter.fromJson(reader)

        // For the color fields, a consumed null is simply kept, because the constructor accepts
        // null for them.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          darkColorHex = reader.nextString()
        }

        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          lightColorHex = reader.nextString()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing names are collected before anything is thrown. For example, with body and title both
    // absent, one exception names both and then appends " (at path ...)".
    var missingProperties : StringBuilder? = null
    if (body == null) {
      missingProperties = missingProperties.appendNullableError("body")
    }
    if (iconUrl == null) {
      missingProperties = missingProperties.appendNullableError("iconUrl")
    }
    if (title == null) {
      missingProperties = missingProperties.appendNullableError("title")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The !! operators cannot throw here, because any null among these three has already raised
    // the exception above.
    return SafetyInfoCards(body!!, iconUrl!!, title!!, darkColorHex, lightColorHex)
  }
}

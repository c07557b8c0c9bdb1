/*
 * Converts AnnouncementWidget to and from JSON with Moshi. fromJson collects keys in any order and
 * requires messageHtml and bgColor. It passes styling and the other read fields to the
 * constructor, then uses copy to set eventMeta and viewTypeForBaseAdapter only when their keys
 * were present. toJson writes disabled as "disable" and viewTypeForBaseAdapter as "type", the same
 * names that fromJson matches.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [AnnouncementWidget].
 */
class KotshiAnnouncementWidgetJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<AnnouncementWidget>("KotshiJsonAdapter(AnnouncementWidget)") {
  private val eventMetaAdapter = moshi.adapter<MutableMap<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")
  /**
   * selectName indexes follow this list, from "disable" at 0 up to "styling" at 7. Any reordering
   * here must be mirrored in the when branches.
   */
  private val options = JsonReader.Options.of("disable", "imageUrl", "messageHtml", "subtitle", "bgColor", "eventMeta", "type", "styling")

  override fun fromJson(reader: JsonReader): AnnouncementWidget? {
    // A JSON null in place of the object yields null without reading any fields.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var disabled: Boolean? = null
    var imageUrl: String? = null
    var messageHtml: String? = null
    var subtitle: String? = null
    var bgColor: String? = null
    var eventMeta: MutableMap<String, String>? = null
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    // These flags let an explicit null override the class default for these two fields, while an
    // absent key keeps the default.
    var isSetEventMeta = false
    var isSetViewTypeForBaseAdapter = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          disabled = if (reader.peek() != JsonReader.Token.NULL) {
            // nextBoolean accepts only JSON true or false; any other token makes the reader throw.
            reader.nextBoolean()
          } else {
            reader.skipValue()
            null
          }
        }
        1 -> {
          imageUrl = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        2 -> {
          messageHtml = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        3 -> {
          subtitle = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        4 -> {
          bgColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        5 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          isSetEventMeta = true
        }
        6 -> {
          viewTypeForBaseAdapter = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
          isSetViewTypeForBaseAdapter = true
        }
        7 -> {
          // styling has no flag: it goes straight to the constructor, so an absent key passes null
          // rather than any default.
          styling = stylingAdapter.fromJson(reader)
        }
        else -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only messageHtml and bgColor are required, so imageUrl and subtitle may stay null here.
    var missingProperty: StringBuilder? = null
    if (messageHtml == null) {
      missingProperty = missingProperty.appendNullableError("messageHtml")
    }
    if (bgColor == null) {
      missingProperty = missingProperty.appendNullableError("bgColor")
    }
    if (missingProperty != null) throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
    // The !! operators cannot throw, because a null messageHtml or bgColor has already raised the
    // exception above.
    val result = AnnouncementWidget(
        disabled = disabled,
        imageUrl = imageUrl,
        messageHtml = messageHtml!!,
        subtitle = subtitle,
        bgColor = bgColor!!,
        styling = styling
    )
    // For example, JSON without "type" keeps the constructor default for viewTypeForBaseAdapter,
    // while "type": "x" replaces it with "x".
    return result.copy(
        eventMeta = if (isSetEventMeta) eventMeta else result.eventMeta,
        viewTypeForBaseAdapter = if (isSetViewTypeForBaseAdapter) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnnouncementWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("messageHtml")
    writer.value(value_.messageHtml)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("bgColor")
    writer.value(value_.bgColor)
    writer.name("eventMeta")
    // Nested values go through the delegate adapters resolved at construction, so those adapters
    // decide how eventMeta and styling are written.
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}

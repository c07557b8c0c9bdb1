/*
 * Converts Announcement to and from JSON with Moshi. It reads keys in any order into locals,
 * requires messageHtml and bgColor, and calls the constructor positionally. imageUrl, subtitle and
 * eventMeta are optional and stay null when they are absent or null. toJson writes all five keys
 * under the same names that fromJson reads.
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
 * JsonAdapter for [Announcement].
 */
class KotshiAnnouncementJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Announcement>("KotshiJsonAdapter(Announcement)") {
  private val eventMetaAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  /**
   * Index order here matches the when branches, from "imageUrl" at 0 through "eventMeta" at 4.
   */
  private val options = JsonReader.Options.of("imageUrl", "messageHtml", "subtitle", "bgColor", "eventMeta")

  override fun fromJson(reader: JsonReader): Announcement? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var imageUrl: String? = null
    var messageHtml: String? = null
    var subtitle: String? = null
    var bgColor: String? = null
    var eventMeta: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // skipValue consumes the JSON null so the reader moves past it before the next key.
          imageUrl = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        1 -> {
          messageHtml = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        2 -> {
          subtitle = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        3 -> {
          bgColor = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            null
          }
        }
        4 -> {
          // eventMeta has no presence flag, so an absent key passes null to the constructor rather
          // than any class default.
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        else -> {
          // Unknown keys are skipped together with their values instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required names are gathered before throwing, so {"imageUrl":"x"} fails with one
    // exception naming messageHtml and bgColor plus the reader path.
    var missingProperty: StringBuilder? = null
    if (messageHtml == null) {
      missingProperty = missingProperty.appendNullableError("messageHtml")
    }
    if (bgColor == null) {
      missingProperty = missingProperty.appendNullableError("bgColor")
    }
    if (missingProperty != null) throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
    // The arguments are positional, so they must stay in the order of the Announcement
    // constructor's parameters.
    return Announcement(
        imageUrl,
        messageHtml!!,
        subtitle,
        bgColor!!,
        eventMeta
        )
  }

  override fun toJson(writer: JsonWriter, value_: Announcement?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(value_.imageUrl)
    writer.name("messageHtml")
    writer.value(value_.messageHtml)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("bgColor")
    writer.value(value_.bgColor)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.endObject()
  }
}

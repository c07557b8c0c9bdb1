/*
 * Reads and writes PartnerUnassignedWidgetData, where "title" and "subtitle" go through SpanText
 * adapters and "image_url" is read directly as a string into imageUrl. fromJson accepts the keys
 * in any order and skips unknown ones. It rejects the object when no non-null image_url was found.
 * toJson writes all three keys back under the same JSON names.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [PartnerUnassignedWidgetData]. */
class KotshiPartnerUnassignedWidgetDataJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<PartnerUnassignedWidgetData>("KotshiJsonAdapter(PartnerUnassignedWidgetData)") {

  private val titleAdapter: JsonAdapter<SpanText?> =
    moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText?> =
    moshi.adapter(SpanText::class.java, emptySet(), "subtitle")

  /**
   * fromJson depends on this order: index 0 is title, 1 is subtitle and 2 is image_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "image_url")

  override fun fromJson(reader: JsonReader): PartnerUnassignedWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PartnerUnassignedWidgetData>()
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var imageUrl: String? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> {
          // A null image_url is consumed without an assignment, so it leaves imageUrl as it was.
          // With {"image_url":"a","image_url":null} the earlier "a" survives and the required
          // check passes.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number and returns its text, so 5 becomes "5"; other
            // token kinds throw.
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
    // Required properties
    if (imageUrl == null) {
      // The JSON key is passed alongside the property name because the two differ, so the error
      // can name both.
      errorBuilder = errorBuilder.appendNullableError("imageUrl", "image_url")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The !! cannot fail here, because a null imageUrl has already thrown above.
    return PartnerUnassignedWidgetData(
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl!!)
  }

  override fun toJson(writer: JsonWriter, value: PartnerUnassignedWidgetData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("image_url")
    writer.value(value.imageUrl)
    writer.endObject()
  }
}

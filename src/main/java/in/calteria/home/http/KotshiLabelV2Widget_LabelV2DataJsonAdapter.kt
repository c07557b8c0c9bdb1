/*
 * Converts LabelV2Widget.LabelV2Data to and from JSON, and the widget adapter uses it for its
 * "data" key. The title and the subtitle list are read through adapters looked up from Moshi,
 * while icon_align, icon_url, background_color and padding are read as plain scalars. Only title
 * is required. Every other property is passed to the constructor as read, with no tracking of
 * defaults, so any absent key becomes null.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLabelV2Widget_LabelV2DataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<LabelV2Widget.LabelV2Data>("KotshiJsonAdapter(LabelV2Widget.LabelV2Data)") {
  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "title")

  /**
   * Built from a parameterized List<SpanText> type, so Moshi supplies a list adapter that reads
   * each element with the SpanText adapter.
   */
  private val subtitleAdapter: JsonAdapter<List<SpanText>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java), emptySet(),
      "subtitle")

  /**
   * Indices match the when cases in fromJson, from 0 for title through 5 for padding.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
  "subtitle",
  "icon_align",
  "icon_url",
  "background_color",
  "padding")

  override fun fromJson(reader: JsonReader): LabelV2Widget.LabelV2Data? {
    if (reader.peek() === NULL) {
      return reader.nextNull<LabelV2Widget.LabelV2Data>()
    }
    reader.beginObject()
    var title_: SpanText? = null
    var subtitle_: List<SpanText>? = null
    var iconAlign_: String? = null
    var iconUrl_: String? = null
    var backgroundColor_: String? = null
    var padding_: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title_ = titleAdapter.fromJson(reader)
        }
        1 -> {
          subtitle_ = subtitleAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            iconAlign_ = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            iconUrl_ = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            backgroundColor_ = reader.nextString()
          }
        }
        5 -> {
          // nextInt throws on a number that is not a whole int, such as 1.5, so such a padding
          // fails the whole object instead of being rounded.
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            padding_ = reader.nextInt()
          }
        }
      }
    }
    reader.endObject()
    // Title is the only field checked; if it is absent, or its adapter yields null, the
    // JsonDataException names "title" and the reader path.
    var exception_: StringBuilder? = null
    if (title_ == null) {
      exception_ = exception_.appendNullableError("title")
    }
    if (exception_ != null) {
      throw JsonDataException("$exception_ (at path ${reader.getPath()})")
    }
    // This cannot fire after the check above; it narrows title_ to SpanText for the constructor.
    if (title_ == null) throw NullPointerException()
    return LabelV2Widget.LabelV2Data(
        title = title_,
        subtitle = subtitle_,
        iconAlign = iconAlign_,
        iconUrl = iconUrl_,
        backgroundColor = backgroundColor_,
        padding = padding_
    )
  }

  /**
   * Writes all six names in a fixed order, with the scalars written directly and the nested title
   * and subtitle written through their own adapters.
   */
  override fun toJson(writer: JsonWriter, value: LabelV2Widget.LabelV2Data?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("icon_align")
    writer.value(value.iconAlign)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("background_color")
    writer.value(value.backgroundColor)
    writer.name("padding")
    writer.value(value.padding)
    writer.endObject()
  }
}

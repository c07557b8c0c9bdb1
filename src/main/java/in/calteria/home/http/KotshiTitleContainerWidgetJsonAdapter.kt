/*
 * Reads and writes TitleContainerWidget, where isSeparatorEnabled is the only required field. The
 * rich-text title, the event metadata map and the styling object go through adapters taken from
 * the supplied Moshi instance at construction. The two booleans and the view type string are read
 * directly. A separate flag records whether isSeparatorEnabled was actually read, and after the
 * object closes a false flag becomes a JsonDataException carrying the reader path. toJson emits
 * all six keys in a fixed order through the same adapters.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.CalteriaRichText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTitleContainerWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TitleContainerWidget>("KotshiJsonAdapter(TitleContainerWidget)") {
  private val titleAdapter: JsonAdapter<CalteriaRichText> = moshi.adapter(CalteriaRichText::class.java, setOf(), "title")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * Branch indices 0 to 5 follow this list order.
   */
  private val options = JsonReader.Options.of("title", "isSeparatorEnabled", "viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

  override fun fromJson(reader: JsonReader): TitleContainerWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var __title: CalteriaRichText? = null
    var __isSeparatorEnabled: Boolean? = null
    var __viewTypeForBaseAdapter: String? = null
    var __eventMeta: Map<String, String>? = null
    var __disabled: Boolean? = null
    var __styling: CustomStyling? = null
    // Tracks assignment of the required boolean apart from its value; it turns true only when an
    // actual true or false was read, so a JSON null or an absent key leaves it false.
    var __isSeparatorEnabled_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title is optional, so whatever the title adapter returns, null included, is passed on
        // unchecked.
        0 -> __title = titleAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __isSeparatorEnabled = reader.nextBoolean()
            __isSeparatorEnabled_set = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __viewTypeForBaseAdapter = reader.nextString()
          }
        }
        3 -> __eventMeta = eventMetaAdapter.fromJson(reader)
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __disabled = reader.nextBoolean()
          }
        }
        5 -> __styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"isSeparatorEnabled": null} skips the null, leaves the flag false and fails here
    // naming isSeparatorEnabled.
    if (!__isSeparatorEnabled_set) {
      _errorBuilder = _errorBuilder.appendNullableError("isSeparatorEnabled")
    }
    if (_errorBuilder != null) {
      throw JsonDataException("${_errorBuilder} (at path ${reader.path})")
    }
    // The !! holds because the flag is set only on the same branch that assigns
    // __isSeparatorEnabled.
    return TitleContainerWidget(
        title = __title,
        isSeparatorEnabled = __isSeparatorEnabled!!,
        viewTypeForBaseAdapter = __viewTypeForBaseAdapter,
        eventMeta = __eventMeta,
        disabled = __disabled,
        styling = __styling
    )
  }

  override fun toJson(writer: JsonWriter, value: TitleContainerWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("isSeparatorEnabled")
    writer.value(value.isSeparatorEnabled)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

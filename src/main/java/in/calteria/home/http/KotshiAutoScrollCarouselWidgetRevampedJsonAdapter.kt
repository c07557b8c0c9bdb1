/*
 * Converts the revamped carousel widget, which adds an id, titles, padding, lazy loading and a
 * separator flag, between JSON and AutoScrollCarouselWidgetRevamped. fromJson maps fourteen keys
 * by index to nullable locals and skips anything else. No field is required, so any JSON object,
 * including an empty one, produces a widget. Most values go directly into the constructor. Only
 * eventMeta, "type" and hasPadding are applied afterwards through copy when their keys appeared,
 * so their constructor defaults survive when the keys are absent. toJson writes all fourteen keys
 * back under the same names.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiAutoScrollCarouselWidgetRevampedJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AutoScrollCarouselWidgetRevamped>("KotshiJsonAdapter(AutoScrollCarouselWidgetRevamped)") {
  /**
   * The items list is nullable here, unlike in the plain widget, so a missing or null "items" key
   * is accepted and stays null.
   */
  private val nullableListOfAutoScrollCarouselWidgetItemAdapter: JsonAdapter<List<AutoScrollCarouselWidgetItem>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AutoScrollCarouselWidgetItem::class.java), setOf(), "items")

  private val stringMapStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val nullableLazyLoadingAdapter: JsonAdapter<LazyLoading?> = moshi.adapter(LazyLoading::class.java, setOf(), "lazyLoading")

  private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * Names mix camelCase and snake_case ("right_title", "lazy_loading"), and the JSON key must
   * match exactly. The position of each name is the branch number used in fromJson. "id" feeds
   * widgetId, "disable" feeds disabled, and "type" feeds viewTypeForBaseAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "right_title", "items", "autoScroll", "aspectRatio", "scrollFrequency", "eventMeta", "disable", "type", "hasPadding", "lazy_loading", "styling", "isSeparatorEnabled")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AutoScrollCarouselWidgetRevamped? {
    // A JSON null widget is consumed and returned as null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AutoScrollCarouselWidgetRevamped>()
    var _v_widgetId: String? = null
    var _v_title: String? = null
    var _v_rightTitle: String? = null
    var _v_items: List<AutoScrollCarouselWidgetItem>? = null
    var _v_autoScroll: Boolean? = null
    var _v_aspectRatio: Float? = null
    var _v_scrollFrequency: Int? = null
    var _f_eventMeta = false
    var _v_eventMeta: Map<String, String>? = null
    var _v_disabled: Boolean? = null
    var _f_viewTypeForBaseAdapter = false
    var _v_viewTypeForBaseAdapter: String? = null
    var _f_hasPadding = false
    var _v_hasPadding: Boolean? = null
    var _v_lazyLoading: LazyLoading? = null
    var _v_styling: CustomStyling? = null
    var _v_isSeparatorEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // String and scalar keys without a presence flag treat a JSON null and a missing key
          // alike: the local stays null and goes to the constructor as null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_widgetId = reader.nextString()
          continue
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_title = reader.nextString()
          continue
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_rightTitle = reader.nextString()
          continue
        }
        3 -> {
          // The list adapter returns null for a JSON null. There is no required-field check after
          // the loop, so that null reaches the widget unchanged.
          _v_items = nullableListOfAutoScrollCarouselWidgetItemAdapter.fromJson(reader)
          continue
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_autoScroll = reader.nextBoolean()
          continue
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_aspectRatio = reader.nextFloat()
          continue
        }
        6 -> {
          // Moshi's nextInt throws a JsonDataException for a non-integral number such as 1.5.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_scrollFrequency = reader.nextInt()
          continue
        }
        7 -> {
          _v_eventMeta = stringMapStringAdapter.fromJson(reader)
          _f_eventMeta = true
          continue
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_disabled = reader.nextBoolean()
          continue
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_viewTypeForBaseAdapter = reader.nextString()
          _f_viewTypeForBaseAdapter = true
          continue
        }
        10 -> {
          // The presence flag is set before the null check matters. For example, "hasPadding":
          // null gives hasPadding = null through copy, while omitting the key keeps the
          // constructor's default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_hasPadding = reader.nextBoolean()
          _f_hasPadding = true
          continue
        }
        11 -> {
          // Lazy loading and styling are passed to the constructor directly. This differs from the
          // plain widget adapter, where styling goes through a presence flag and copy, so here an
          // absent "styling" gives null rather than a default.
          _v_lazyLoading = nullableLazyLoadingAdapter.fromJson(reader)
          continue
        }
        12 -> {
          _v_styling = nullableCustomStylingAdapter.fromJson(reader)
          continue
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_isSeparatorEnabled = reader.nextBoolean()
          continue
        }
      }
    }
    reader.endObject()
    // For example, {} produces a widget whose constructor arguments are all null, while eventMeta,
    // viewTypeForBaseAdapter and hasPadding keep their defaults because none of their flags were
    // set.
    var _result = AutoScrollCarouselWidgetRevamped(widgetId = _v_widgetId, title = _v_title, rightTitle = _v_rightTitle, items = _v_items, autoScroll = _v_autoScroll, aspectRatio = _v_aspectRatio, scrollFrequency = _v_scrollFrequency, disabled = _v_disabled, lazyLoading = _v_lazyLoading, styling = _v_styling, isSeparatorEnabled = _v_isSeparatorEnabled)
    if (_f_eventMeta) _result = _result.copy(eventMeta = _v_eventMeta)
    if (_f_viewTypeForBaseAdapter) _result = _result.copy(viewTypeForBaseAdapter = _v_viewTypeForBaseAdapter)
    if (_f_hasPadding) _result = _result.copy(hasPadding = _v_hasPadding)
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: AutoScrollCarouselWidgetRevamped?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // All fourteen keys are written in a fixed order, including null properties. Whether null
    // entries reach the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    writer.value(value_.widgetId)
    writer.name("title")
    writer.value(value_.title)
    writer.name("right_title")
    writer.value(value_.rightTitle)
    writer.name("items")
    nullableListOfAutoScrollCarouselWidgetItemAdapter.toJson(writer, value_.items)
    writer.name("autoScroll")
    writer.value(value_.autoScroll)
    writer.name("aspectRatio")
    writer.value(value_.aspectRatio)
    writer.name("scrollFrequency")
    writer.value(value_.scrollFrequency)
    writer.name("eventMeta")
    stringMapStringAdapter.toJson(writer, value_.eventMeta)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("hasPadding")
    writer.value(value_.hasPadding)
    writer.name("lazy_loading")
    nullableLazyLoadingAdapter.toJson(writer, value_.lazyLoading)
    writer.name("styling")
    nullableCustomStylingAdapter.toJson(writer, value_.styling)
    writer.name("isSeparatorEnabled")
    writer.value(value_.isSeparatorEnabled)
    writer.endObject()
  }
}

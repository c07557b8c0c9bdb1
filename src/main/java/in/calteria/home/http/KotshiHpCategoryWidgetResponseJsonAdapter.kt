/*
 * Converts HpCategoryWidgetResponse to and from a JSON object. Every property is written under a
 * fixed key, and keys are read back by their index in a shared options table. Nested values such
 * as the item list, lazy loading, widget data and styling go through adapters taken from the Moshi
 * instance in the constructor, while strings and the boolean are read directly. Reading accepts
 * missing keys and JSON nulls by leaving the matching local null. Only eventMeta and the view type
 * fall back to the class's own defaults when their keys are absent.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.WidgetData
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHpCategoryWidgetResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HpCategoryWidgetResponse>("KotshiJsonAdapter(HpCategoryWidgetResponse)") {
  /**
   * Nested adapters are resolved once per adapter instance and reused on every read and write.
   */
  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val itemsAdapter = moshi.adapter<List<HpCategoryWidgetItemResponse>?>(
      Types.newParameterizedType(List::class.java, HpCategoryWidgetItemResponse::class.java), emptySet(), "items")
  private val lazyLoadingAdapter = moshi.adapter<LazyLoading>(LazyLoading::class.java, emptySet(), "lazyLoading")
  private val widgetDataAdapter = moshi.adapter<WidgetData>(WidgetData::class.java, emptySet(), "widgetData")
  private val stylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java, emptySet(),
      "styling")
  /**
   * The order of these names fixes the indexes matched in fromJson, so inserting a name means
   * renumbering the branches below; the JSON keys "disable", "type", "lazy_loading" and "bg_color"
   * differ from the property names they fill.
   */
  private val options = JsonReader.Options.of("title", "subtitle", "eventMeta", "disable", "items", "type", "lazy_loading", "widgetData", "bg_color", "styling")

  /**
   * A null value becomes JSON null; otherwise all ten keys are written even when a property is
   * null, using the same keys fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: HpCategoryWidgetResponse?) {
      if (value_ == null) {
          writer.nullValue()
          return
      }
      writer.beginObject()
      writer.name("title")
      writer.value(value_.title)
      writer.name("subtitle")
      writer.value(value_.subtitle)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value_.eventMeta)
      writer.name("disable")
      writer.value(value_.disabled)
      writer.name("items")
      itemsAdapter.toJson(writer, value_.items)
      writer.name("type")
      writer.value(value_.viewTypeForBaseAdapter)
      writer.name("lazy_loading")
      lazyLoadingAdapter.toJson(writer, value_.lazyLoading)
      writer.name("widgetData")
      widgetDataAdapter.toJson(writer, value_.widgetData)
      writer.name("bg_color")
      writer.value(value_.bgColor)
      writer.name("styling")
      stylingAdapter.toJson(writer, value_.styling)
      writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HpCategoryWidgetResponse? {
      if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull()
      }
      var title: String? = null
      var subtitle: String? = null
      var eventMeta: Map<String, String>? = null
      var disable: Boolean? = null
      var items: List<HpCategoryWidgetItemResponse>? = null
      var type: String? = null
      var lazyLoading: LazyLoading? = null
      var widgetData: WidgetData? = null
      var bgColor: String? = null
      var styling: CustomStyling? = null
      // These flags tell a key present with null apart from an absent key, which matters only for
      // the two properties applied through copy at the end.
      var isEventMetaSet: Boolean = false
      var isTypeSet: Boolean = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null is consumed and leaves the local null, the same result as a
                  // missing key; each direct string or boolean read follows this pattern.
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      title = reader.nextString()
                  }
              }
              1 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      subtitle = reader.nextString()
                  }
              }
              2 -> {
                  // The nested adapter consumes the value itself, including a JSON null, and the
                  // flag is set in either case.
                  eventMeta = eventMetaAdapter.fromJson(reader)
                  isEventMetaSet = true
              }
              3 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      disable = reader.nextBoolean()
                  }
              }
              4 -> items = itemsAdapter.fromJson(reader)
              5 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      type = reader.nextString()
                  }
                  isTypeSet = true
              }
              6 -> lazyLoading = lazyLoadingAdapter.fromJson(reader)
              7 -> widgetData = widgetDataAdapter.fromJson(reader)
              8 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      bgColor = reader.nextString()
                  }
              }
              9 -> styling = stylingAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its value must be skipped, or the next loop pass would find
                  // the reader sitting on a value instead of a name.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // The constructor is called without eventMeta and the view type so their defaults apply, and
      // copy replaces each only if its key was read. For example, {"type": null} yields a null
      // view type, whereas an object with no "type" key keeps the default.
      val result_ = HpCategoryWidgetResponse(title=title, subtitle=subtitle, disabled=disable,
          items=items, lazyLoading=lazyLoading, widgetData=widgetData, bgColor=bgColor,
          styling=styling)
      return result_.copy(eventMeta=if (isEventMetaSet) eventMeta else result_.eventMeta, viewTypeForBaseAdapter=if (isTypeSet) type else result_.viewTypeForBaseAdapter)
  }
}

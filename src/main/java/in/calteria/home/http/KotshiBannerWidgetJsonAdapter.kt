/*
 * Converts BannerWidget to and from a JSON object, and hands items, eventMeta, lazy_loading and
 * styling to adapters obtained from Moshi. fromJson has no required keys, so it never raises a
 * missing-field error of its own. It builds the widget from title, items and lazyLoading, then
 * copies in disabled, eventMeta, viewTypeForBaseAdapter and styling only when their keys were
 * present. toJson writes the same seven keys back.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiBannerWidgetJsonAdapter : NamedJsonAdapter<BannerWidget> {
  private val itemsAdapter: JsonAdapter<List<BannerWidgetItem>>

  private val eventMetaAdapter: JsonAdapter<Map<String, String>>

  private val lazyLoadingAdapter: JsonAdapter<LazyLoading>

  private val stylingAdapter: JsonAdapter<CustomStyling>

  /**
   * The branch numbers in fromJson follow this order. The JSON names disable, type and
   * lazy_loading fill disabled, viewTypeForBaseAdapter and lazyLoading.
   */
  private val OPTIONS: JsonReader.Options =
      JsonReader.Options.of(*arrayOf(
          "title",
          "items",
          "disable",
          "eventMeta",
          "type",
          "lazy_loading",
          "styling"
      ))

  constructor(moshi: Moshi) : super("KotshiJsonAdapter(BannerWidget)") {
    val qualifierSetset = emptySet<Annotation>()
    // The list adapter decodes each element with the adapter this Moshi instance resolves for
    // BannerWidgetItem, so an error thrown while decoding any element propagates out of this
    // fromJson.
    this.itemsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BannerWidgetItem::class.java), qualifierSetset, "items")
    this.eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), qualifierSetset, "eventMeta")
    this.lazyLoadingAdapter = moshi.adapter(LazyLoading::class.java, qualifierSetset, "lazyLoading")
    this.stylingAdapter = moshi.adapter(CustomStyling::class.java, qualifierSetset, "styling")
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BannerWidget? {
    // A JSON null at this position gives a null result instead of a widget.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BannerWidget>()
    }
    reader.beginObject()
    var arg_title: String? = null
    var arg_items: List<BannerWidgetItem>? = null
    var arg_disabled: Boolean? = null
    var isSet_disabled = false
    var arg_eventMeta: Map<String, String>? = null
    var isSet_eventMeta = false
    var arg_viewTypeForBaseAdapter: String? = null
    var isSet_viewTypeForBaseAdapter = false
    var arg_lazyLoading: LazyLoading? = null
    var arg_styling: CustomStyling? = null
    var isSet_styling = false
    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
          0 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_title = reader.nextString()
          }
          // items has no presence flag, so an absent key leaves it null.
          1 -> arg_items = itemsAdapter.fromJson(reader)
          2 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_disabled = reader.nextBoolean()
              // The flag is set even when the value was null, so an explicit null overrides the
              // default disabled value.
              isSet_disabled = true
          }
          3 -> {
            arg_eventMeta = eventMetaAdapter.fromJson(reader)
            isSet_eventMeta = true
          }
          4 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_viewTypeForBaseAdapter = reader.nextString()
              isSet_viewTypeForBaseAdapter = true
        }
          5 -> arg_lazyLoading = lazyLoadingAdapter.fromJson(reader)
          6 ->  {
            // Here styling is a defaulted property, unlike in BannerWidgetItem, so it is tracked
            // with a presence flag and applied through copy.
            arg_styling = stylingAdapter.fromJson(reader)
            isSet_styling = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No errors builder is used here; keys that are missing keep null or the widget's defaults.
    val result = BannerWidget(
        title = arg_title,
        items = arg_items,
        lazyLoading = arg_lazyLoading
    )
    // Defaulted properties are only overridden when their key was present in the JSON.
    return result.copy(
        disabled = if (isSet_disabled) arg_disabled else result.disabled,
        eventMeta = if (isSet_eventMeta) arg_eventMeta else result.eventMeta,
        viewTypeForBaseAdapter = if (isSet_viewTypeForBaseAdapter) arg_viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
        styling = if (isSet_styling) arg_styling else result.styling
    )
  }

  /**
   * Writes the keys in the same order as OPTIONS. endObject runs after the with block, and only on
   * the non-null path because the null case returns early.
   */
  override fun toJson(writer: JsonWriter, value: BannerWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    with(value) {
      writer.beginObject()
      writer.name("title")
      writer.value(title)
      writer.name("items")
      itemsAdapter.toJson(writer, items)
      writer.name("disable")
      writer.value(disabled)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, eventMeta)
      writer.name("type")
      writer.value(viewTypeForBaseAdapter)
      writer.name("lazy_loading")
      lazyLoadingAdapter.toJson(writer, lazyLoading)
      writer.name("styling")
      stylingAdapter.toJson(writer, styling)
    }
    writer.endObject()
  }
}

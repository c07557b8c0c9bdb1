/*
 * Reads and writes a ProductGridRowXWidget as a JSON object through Moshi. Several JSON keys
 * differ from the properties they fill: "productItems" fills items, "type" fills
 * viewTypeForBaseAdapter, "disable" fills disabled and "lazy_loading" fills lazyLoading. fromJson
 * requires no key. It builds the object from eleven parsed values and then applies three copy
 * calls, so absent keys leave the class's own defaults in place. writeWidget emits the same
 * fourteen keys, so its output can be read back by fromJson.
 */
package json.adapters

import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.store.data.WidgetData
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class ProductGridRowXWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductGridRowXWidget>("KotshiJsonAdapter(ProductGridRowXWidget)") {
  val eventMetaAdapter: JsonAdapter<Map<String, String>?>

  val itemsAdapter: JsonAdapter<List<ProductItem>>

  val widgetDataAdapter: JsonAdapter<WidgetData?>

  val checkoutDataMapAdapter: JsonAdapter<Map<String, StoreDetailsResponse>?>

  val lazyLoadingAdapter: JsonAdapter<LazyLoading?>

  val stylingAdapter: JsonAdapter<CustomStyling?>

  /**
   * A name's index in this list is what selectName returns, and it must match the when branches
   * below. For example, "lazy_loading" is index 10 and reaches lazyLoadingAdapter.
   */
  val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "productItems", "title",
      "subtitle", "bgColor", "type", "widgetData", "disable", "checkoutDataMap",
      "refreshProductItems", "lazy_loading", "styling", "aspectRatio", "noOfItems")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProductGridRowXWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductGridRowXWidget>()
    }
    reader.beginObject()
    var eventMeta:Map<String, String>?=null
    var items:List<ProductItem>?=null
    var title:String?=null
    var subtitle:String?=null
    var bgColor:String?=null
    var viewTypeForBaseAdapter:String?=null
    var widgetData:WidgetData?=null
    var disabled:Boolean?=null
    var checkoutDataMap:Map<String, StoreDetailsResponse>?=null
    var refreshProductItems:Boolean?=null
    // The isSet flags tell "key absent" apart from "value read". The three properties they guard
    // are not passed to the constructor and must otherwise keep their defaults.
    var isSetRefreshProductItems = false
    var lazyLoading:LazyLoading?=null
    var styling:CustomStyling?=null
    var aspectRatio:Float?=null
    var isSetAspectRatio = false
    var noOfItems:Float?=null
    var isSetNoOfItems = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        1 -> {
          items = itemsAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit JSON null is consumed and treated like an absent key for these plain
          // strings and booleans.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
        }
        6 -> {
          widgetData = widgetDataAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
        }
        8 -> {
          checkoutDataMap = checkoutDataMapAdapter.fromJson(reader)
        }
        9 -> {
          // The flag is set before the null check, so {"refreshProductItems": null} replaces the
          // default with null rather than keeping it.
          isSetRefreshProductItems = true
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            refreshProductItems = reader.nextBoolean()
          }
        }
        10 -> {
          lazyLoading = lazyLoadingAdapter.fromJson(reader)
        }
        11 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Unlike refreshProductItems, this flag is set only after a number is read, so
            // {"aspectRatio": null} keeps the default.
            aspectRatio = reader.nextFloat()
            isSetAspectRatio = true
          }
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            noOfItems = reader.nextFloat()
            isSetNoOfItems = true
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
    // Properties not listed here take the class defaults; the copies below overwrite them only for
    // keys that were actually read.
    var result = ProductGridRowXWidget(eventMeta = eventMeta, items = items, title = title, subtitle = subtitle, bgColor = bgColor, viewTypeForBaseAdapter = viewTypeForBaseAdapter, widgetData = widgetData, disabled = disabled, checkoutDataMap = checkoutDataMap, lazyLoading = lazyLoading, styling = styling)
    // Each copy yields a new instance. The three copies touch different properties, so their
    // relative order does not change the result.
    result = result.copy(refreshProductItems = if (isSetRefreshProductItems) refreshProductItems else result.refreshProductItems)
    // The !! holds because isSetAspectRatio becomes true only after aspectRatio has been given a
    // non-null float; the same pairing guards noOfItems.
    result = result.copy(aspectRatio = if (isSetAspectRatio) aspectRatio !!else result.aspectRatio)
    result = result.copy(noOfItems = if (isSetNoOfItems) noOfItems !!else result.noOfItems)
    return result
  }

  @Throws(IOException::class)
  fun writeWidget(writer: JsonWriter, widget: ProductGridRowXWidget?): Unit {
    if (widget == null) {
      writer.nullValue()
      return
    }
    // Keys are written under the JSON names the reader expects, for example items under
    // "productItems" and disabled under "disable". Renaming one side alone would break round
    // trips.
    writer.beginObject()
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("productItems")
    itemsAdapter.toJson(writer, widget.items)
    writer.name("title")
    writer.value(widget.title)
    writer.name("subtitle")
    writer.value(widget.subtitle)
    writer.name("bgColor")
    writer.value(widget.bgColor)
    writer.name("type")
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("widgetData")
    widgetDataAdapter.toJson(writer, widget.widgetData)
    writer.name("disable")
    writer.value(widget.disabled)
    writer.name("checkoutDataMap")
    checkoutDataMapAdapter.toJson(writer, widget.checkoutDataMap)
    writer.name("refreshProductItems")
    // A null Boolean or Float passed to writer.value becomes a JSON null, which Moshi keeps only
    // when serializeNulls is on.
    writer.value(widget.refreshProductItems)
    writer.name("lazy_loading")
    lazyLoadingAdapter.toJson(writer, widget.lazyLoading)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.name("aspectRatio")
    writer.value(widget.aspectRatio)
    writer.name("noOfItems")
    writer.value(widget.noOfItems)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ProductGridRowXWidget?): Unit = writeWidget(writer, value)

  /**
   * Parameterized types are built for the map and list adapters, because class literals alone
   * would lose the String, ProductItem and StoreDetailsResponse type arguments. Each adapter is
   * looked up once and then reused.
   */
  init {
    val rawType = Map::class.java
    val typeArguments = Types.newParameterizedType(rawType, String::class.java, String::class.java)
    val emptySet = emptySet<Annotation>()
    this.eventMetaAdapter = moshi.adapter(typeArguments, emptySet, "eventMeta")
    val rawType2 = List::class.java
    val typeArguments2 = Types.newParameterizedType(rawType2, ProductItem::class.java)
    val emptySet2 = emptySet<Annotation>()
    this.itemsAdapter = moshi.adapter(typeArguments2, emptySet2, "items")
    val type = WidgetData::class.java
    val emptySet3 = emptySet<Annotation>()
    this.widgetDataAdapter = moshi.adapter(type, emptySet3, "widgetData")
    val rawType3 = Map::class.java
    val typeArguments3 = Types.newParameterizedType(rawType3, String::class.java, StoreDetailsResponse::class.java)
    val emptySet4 = emptySet<Annotation>()
    this.checkoutDataMapAdapter = moshi.adapter(typeArguments3, emptySet4, "checkoutDataMap")
    val type2 = LazyLoading::class.java
    val emptySet5 = emptySet<Annotation>()
    this.lazyLoadingAdapter = moshi.adapter(type2, emptySet5, "lazyLoading")
    val type3 = CustomStyling::class.java
    val emptySet6 = emptySet<Annotation>()
    this.stylingAdapter = moshi.adapter(type3, emptySet6, "styling")
  }
}

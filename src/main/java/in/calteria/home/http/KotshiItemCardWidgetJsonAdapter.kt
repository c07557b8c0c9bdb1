/*
 * Converts ItemCardWidget to and from a JSON object. The product list, theme, event metadata and
 * styling are handled by adapters taken from the Moshi instance, while the numbers, strings and
 * boolean are read directly. Reading first gathers every known key into nullable locals, skipping
 * unknown keys and treating a JSON null like a missing key. After the object closes, the four
 * required properties are checked together, so one exception reports all that are missing. Only
 * the view type keeps the class default when its key is absent.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemCardWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ItemCardWidget>("KotshiJsonAdapter(ItemCardWidget)") {
  private val productItemsAdapter = moshi.adapter<List<ProductItem>>(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(), "productItems")
  private val themeAdapter = moshi.adapter<ItemCardWidget.ThemeStyle?>(ItemCardWidget.ThemeStyle::class.java, emptySet(), "theme")
  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val stylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java, emptySet(),
      "styling")
  /**
   * Index order here must match the when branches in fromJson; the "type" key fills
   * viewTypeForBaseAdapter.
   */
  private val options = JsonReader.Options.of("noOfItems", "aspectRatio", "productItems", "theme", "type", "eventMeta", "disabled", "styling")

  override fun toJson(writer: JsonWriter, value_: ItemCardWidget?) {
      if (value_ == null) {
          writer.nullValue()
          return
      }
      writer.beginObject()
      writer.name("noOfItems")
      // The cast to Number selects the numeric overload of writer.value for the Float properties.
      writer.value(value_.noOfItems as Number)
      writer.name("aspectRatio")
      writer.value(value_.aspectRatio as Number)
      writer.name("productItems")
      productItemsAdapter.toJson(writer, value_.productItems)
      writer.name("theme")
      themeAdapter.toJson(writer, value_.theme)
      writer.name("type")
      writer.value(value_.viewTypeForBaseAdapter)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, value_.eventMeta)
      writer.name("disabled")
      writer.value(value_.disabled)
      writer.name("styling")
      stylingAdapter.toJson(writer, value_.styling)
      writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ItemCardWidget? {
      if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull()
      }
      var noOfItems: Float? = null
      var aspectRatio: Float? = null
      var productItems: List<ProductItem>? = null
      var theme: ItemCardWidget.ThemeStyle? = null
      var type: String? = null
      var eventMeta: Map<String, String>? = null
      var disabled: Boolean? = null
      var styling: CustomStyling? = null
      var isTypeSet: Boolean = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      // nextFloat from KotshiUtils reads the number as a Float; a JSON null here
                      // leaves noOfItems null, which the required check below then rejects.
                      noOfItems = reader.nextFloat()
                  }
              }
              1 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      aspectRatio = reader.nextFloat()
                  }
              }
              2 -> productItems = productItemsAdapter.fromJson(reader)
              3 -> theme = themeAdapter.fromJson(reader)
              4 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      type = reader.nextString()
                  }
                  // The flag is set even for a JSON null, so an explicit null overrides the
                  // default view type.
                  isTypeSet = true
              }
              // eventMeta has no presence flag in this adapter, so an absent key passes null to
              // the constructor rather than keeping any default.
              5 -> eventMeta = eventMetaAdapter.fromJson(reader)
              6 -> {
                  if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue()
                  } else {
                      disabled = reader.nextBoolean()
                  }
              }
              7 -> styling = stylingAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Names of missing required properties accumulate in one builder, which stays null when
      // nothing is missing. For example, an object lacking both theme and aspectRatio produces a
      // single message naming both, followed by the reader path.
      var exception_: StringBuilder? = null
      if (noOfItems == null) {
          exception_ = exception_.appendNullableError("noOfItems")
      }
      if (aspectRatio == null) {
          exception_ = exception_.appendNullableError("aspectRatio")
      }
      if (productItems == null) {
          exception_ = exception_.appendNullableError("productItems")
      }
      if (theme == null) {
          exception_ = exception_.appendNullableError("theme")
      }
      if (exception_ != null) {
          // The path is read after endObject, so it points at the position of the widget object
          // within the document.
          throw JsonDataException(exception_.append(" (at path ").append(reader.path).append(')').toString())
      }
      // The non-null assertions cannot fail here because each required local was checked above.
      val result_ = ItemCardWidget(noOfItems=noOfItems!!, aspectRatio=aspectRatio!!,
          productItems=productItems!!, theme=theme!!, eventMeta=eventMeta, disabled=disabled,
          styling=styling)
      // The view type is applied through copy so that the constructor default survives when "type"
      // was absent.
      return result_.copy(viewTypeForBaseAdapter=if (isTypeSet) type else result_.viewTypeForBaseAdapter)
  }
}

/*
 * Converts between JSON objects and ProductComboListWidget using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option list and hands nested values to
 * adapters taken from the Moshi instance at construction. It skips unknown keys, then insists that
 * title and items were present before building the widget. toJson always writes all six keys in a
 * fixed order, taking the type key from viewTypeForBaseAdapter. A JSON null in place of the whole
 * object maps to a null widget in both directions.
 */
package `in`.calteria.productdetails.model

import com.calteria.pojo.SpanText
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiProductComboListWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProductComboListWidget>("KotshiJsonAdapter(ProductComboListWidget)") {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "eventMeta")
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  private val itemsAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductItem::class.java), emptySet(), "items")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java,
      emptySet(), "styling")

  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * depend on this exact order; selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "title",
        "items", "styling")

  override fun fromJson(reader: JsonReader): ProductComboListWidget? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductComboListWidget>()
    }
    reader.beginObject()
    var eventMetaValue: Map<String, String>? = null
    var disabledValue: Boolean? = null
    var typeValue: String? = null
    var titleValue: SpanText? = null
    var itemsValue: List<ProductItem>? = null
    var stylingValue: CustomStyling? = null
    // If a key repeats, each branch simply reassigns, so the last occurrence wins.
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMetaValue = eventMetaAdapter.fromJson(reader)
        }
        // A JSON null for disabled or type is consumed and leaves the value null, the same as an
        // absent key.
        1 -> if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabledValue = reader.nextBoolean()
        }
        2 -> if(reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          typeValue = reader.nextString()
        }
        3 -> {
          titleValue = titleAdapter.fromJson(reader)
        }
        4 -> {
          itemsValue = itemsAdapter.fromJson(reader)
        }
        5 -> {
          stylingValue = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are collected rather than thrown one by one, so input lacking both
    // title and items yields a single JsonDataException naming both, followed by the reader's
    // path.
    var errorBuilder: StringBuilder? = null
    if(titleValue == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if(itemsValue == null) {
      errorBuilder = errorBuilder.appendNullableError("items")
    }
    if(errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The null checks above guarantee that both non-null assertions hold here.
    return ProductComboListWidget(eventMetaValue, disabledValue, typeValue, titleValue!!, itemsValue!!,
        stylingValue)
  }

  override fun toJson(writer: JsonWriter, value: ProductComboListWidget?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("type")
    // The type key is filled from viewTypeForBaseAdapter, while fromJson passes the parsed type as
    // the third constructor argument.
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

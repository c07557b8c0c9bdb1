/*
 * Converts between JSON objects and ProductDetailHeaderWidget, where the widget's productItem
 * property is carried under the JSON key item. fromJson matches keys against a fixed option list,
 * delegates nested values to adapters taken from the Moshi instance, skips unknown keys, and
 * requires only the item value before building the widget. toJson writes all five keys in a fixed
 * order. It takes type from viewTypeForBaseAdapter and writes productItem back under item, so
 * output read again by fromJson fills the same property.
 */
package `in`.calteria.productdetails.model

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

class KotshiProductDetailHeaderWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProductDetailHeaderWidget>("KotshiJsonAdapter(ProductDetailHeaderWidget)") {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "eventMeta")
  /**
   * The adapter is named after the property, but the key it reads and writes is item, as the
   * options and toJson show.
   */
  private val productItemAdapter: JsonAdapter<ProductItem?> = moshi.adapter(ProductItem::class.java,
      emptySet(), "productItem")
  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java,
      emptySet(), "styling")

  /**
   * Index 3 is item, not productItem; a JSON key spelled productItem matches nothing here and is
   * skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventMeta", "disabled", "type", "item",
        "styling")

  override fun fromJson(reader: JsonReader): ProductDetailHeaderWidget? {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductDetailHeaderWidget>()
    }
    reader.beginObject()
    var eventMetaValue: Map<String, String>? = null
    var disabledValue: Boolean? = null
    var typeValue: String? = null
    var productItemValue: ProductItem? = null
    var stylingValue: CustomStyling? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMetaValue = eventMetaAdapter.fromJson(reader)
        }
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
          // A repeated item key overwrites the earlier value, so the last one wins.
          productItemValue = productItemAdapter.fromJson(reader)
        }
        4 -> {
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
    var errorBuilder: StringBuilder? = null
    if(productItemValue == null) {
      // Both the property name and its JSON key go into the message, so the error shows that the
      // missing item key is what left productItem unset.
      errorBuilder = errorBuilder.appendNullableError("productItem", "item")
    }
    if(errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // Reaching this line means productItemValue was set, which the non-null assertion relies on.
    return ProductDetailHeaderWidget(eventMetaValue, disabledValue, typeValue, productItemValue!!,
        stylingValue)
  }

  override fun toJson(writer: JsonWriter, value: ProductDetailHeaderWidget?) {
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
    writer.value(value.viewTypeForBaseAdapter)
    // The value is written under item to match the key fromJson expects.
    writer.name("item")
    productItemAdapter.toJson(writer, value.productItem)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

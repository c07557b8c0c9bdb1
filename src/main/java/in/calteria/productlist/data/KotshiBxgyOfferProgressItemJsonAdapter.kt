/*
 * Converts BxgyOfferProgressItem to and from JSON with Moshi. Only itemNumber and xValue are
 * required. fromJson builds the item from the required fields and cartItem, then copies it,
 * overriding the other properties only for keys that actually appeared in the input. Nested values
 * such as cartItem, eventMeta and styling are delegated to adapters resolved once from the Moshi
 * instance, and toJson always names all seven keys.
 */
package `in`.calteria.productlist.data

import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for BxgyOfferProgressItem.
 */
class KotshiBxgyOfferProgressItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BxgyOfferProgressItem>("KotshiJsonAdapter(BxgyOfferProgressItem)") {

  private val cartItemAdapter = moshi.adapter<CartItem>(CartItem::class.java, emptySet(), "cartItem")
  /**
   * The adapter is requested for Map<String, String> and typed here as MutableMap so that its
   * result can be passed straight into the constructor parameter.
   */
  private val eventMetaAdapter = moshi.adapter<MutableMap<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val stylingAdapter = moshi.adapter<CustomStyling>(CustomStyling::class.java, emptySet(), "styling")

  /**
   * The index that selectName returns follows this order, so the when branches must match it: 3 is
   * viewTypeForBaseAdapter and 6 is styling.
   */
  private val options = JsonReader.Options.of("itemNumber", "xValue", "cartItem", "viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BxgyOfferProgressItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BxgyOfferProgressItem>()
    }

    reader.beginObject()
    var itemNumber: Int? = null
    var xValue: Int? = null
    var cartItem: CartItem? = null
    var viewTypeForBaseAdapter: String? = null
    // The flags tell an absent key apart from a key whose value was null. Both leave the value
    // null, but only a key that was present overrides the default.
    var viewTypeForBaseAdapterSet = false
    var eventMeta: MutableMap<String, String>? = null
    var eventMetaSet = false
    var disabled: Boolean? = null
    var disabledSet = false
    var styling: CustomStyling? = null
    var stylingSet = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // nextInt rejects values that are not integral numbers, and a JSON null is skipped, so the
        // required check below reports it.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else itemNumber = reader.nextInt()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else xValue = reader.nextInt()
        // cartItem has no set flag, so an absent key and a JSON null both give null to the
        // constructor.
        2 -> cartItem = cartItemAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
          viewTypeForBaseAdapterSet = true
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        5 -> {
          // The flag is set even when the value is a JSON null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
          disabledSet = true
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
          stylingSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (itemNumber == null) {
      errorBuilder = errorBuilder.appendNullableError("itemNumber")
    }
    if (xValue == null) {
      errorBuilder = errorBuilder.appendNullableError("xValue")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // Properties absent from the JSON keep the defaults of the constructed item
    val result = BxgyOfferProgressItem(
        itemNumber = itemNumber!!,
        xValue = xValue!!,
        cartItem = cartItem)
    // For example, {"itemNumber":1,"xValue":2,"disabled":null} sets disabledSet while disabled
    // stays null. The copy therefore passes null for disabled, while viewTypeForBaseAdapter,
    // eventMeta and styling keep the defaults from result.
    return result.copy(
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
        eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
        disabled = if (disabledSet) disabled else result.disabled,
        styling = if (stylingSet) styling else result.styling)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: BxgyOfferProgressItem?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // Defaulted properties are written back with their current values, so reading and then writing
    // an object that lacked those keys adds them to the output.
    writer.beginObject()
    writer.name("itemNumber")
    writer.value(value_.itemNumber)
    writer.name("xValue")
    writer.value(value_.xValue)
    writer.name("cartItem")
    cartItemAdapter.toJson(writer, value_.cartItem)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}

/*
 * Converts a CartSavingWidget to and from a JSON object, using Moshi adapters created once in the
 * constructor for the nested action, data, eventMeta and styling values. toJson hands off to
 * writeCartSavingWidget, which writes every key in a fixed order. fromJson reads each known key
 * into a local and skips unknown keys. It then fails if data is absent, builds the widget, and
 * copies in only the optional fields whose keys appeared, so absent ones keep the class defaults.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CartSavingData
import `in`.core.checkout.model.CartSavingWidget
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class CartSavingWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartSavingWidget>("KotshiJsonAdapter(CartSavingWidget)") {
  @JvmField
  val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  @JvmField
  val cartSavingDataAdapter: JsonAdapter<CartSavingData> = moshi.adapter(CartSavingData::class.java, emptySet(), "cartSavingData")

  @JvmField
  val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  @JvmField
  val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("action", "data", "eventMeta", "disabled", "type", "showAnimation", "styling")

  /**
   * A null widget becomes a JSON null. Null properties are passed to the writer as nulls, so
   * whether their keys appear depends on the writer's serializeNulls setting; the "type" key
   * carries viewTypeForBaseAdapter.
   */
  fun writeCartSavingWidget(writer: JsonWriter, value: CartSavingWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("data")
    cartSavingDataAdapter.toJson(writer, value.cartSavingData)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("showAnimation")
    writer.value(value.showAnimation)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CartSavingWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CartSavingWidget>()
    reader.beginObject()
    var action: HomeScreenAction? = null
    var cartSavingData: CartSavingData? = null
    // The *Set flags record that a key was present, which separates "absent, keep the default"
    // from "present with a value, even null".
    var eventMetaSet = false
    var eventMeta: Map<String, String>? = null
    var disabledSet = false
    var disabled: kotlin.Boolean? = null
    var viewTypeForBaseAdapterSet = false
    var viewTypeForBaseAdapter: String? = null
    var showAnimationSet = false
    var showAnimation: kotlin.Boolean? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = actionAdapter.fromJson(reader)
        1 -> cartSavingData = cartSavingDataAdapter.fromJson(reader)
        2 -> {
          eventMetaSet = true
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        // An explicit JSON null is consumed and still marks the key as present, so {"disabled":
        // null} gives the result disabled = null instead of its default; type and showAnimation
        // behave the same way.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            showAnimation = reader.nextBoolean()
          }
          showAnimationSet = true
        }
        6 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    // Only data is required, while action and styling may stay null. A missing or null data value
    // throws a JsonDataException naming the cartSavingData property, its "data" key and the reader
    // path.
    if (cartSavingData == null) {
      builder = null.appendNullableError("cartSavingData", "data")
    }
    if (builder != null) {
      val message = builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // cartSavingData is non-null here because the check above would have thrown. The constructor
    // supplies defaults for the other fields, and copy replaces only those whose keys were read.
    var result: CartSavingWidget = CartSavingWidget(action, cartSavingData!!, styling = styling)
    return result.copy(eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
        disabled = if (disabledSet) disabled else result.disabled,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
        showAnimation = if (showAnimationSet) showAnimation else result.showAnimation)
  }

  override fun toJson(writer: JsonWriter, value: CartSavingWidget?) {
    writeCartSavingWidget(writer, value)
  }
}

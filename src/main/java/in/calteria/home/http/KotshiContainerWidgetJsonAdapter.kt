/*
 * Converts ContainerWidget to and from JSON. "widgets" holds a list of HomeScreenWidget values
 * decoded by the list adapter Moshi supplies, and eventMeta, lazy_loading, cartItem and styling go
 * through their own delegates. The scalars disable and type are read and written directly.
 * fromJson builds the container from widgets, disable, lazyLoading and styling. It then uses copy
 * to apply type, eventMeta and cartItem only when their keys appeared.
 */
package `in`.calteria.home.http

import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiContainerWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ContainerWidget>("KotshiJsonAdapter(ContainerWidget)") {
  /**
   * The five delegates are resolved once per adapter instance and reused for every read and write.
   */
  private val widgetsAdapter = moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(
      List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")

  private val eventMetaAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
      Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val lazyLoadingAdapter = moshi.adapter<LazyLoading?>(LazyLoading::class.java,
      setOf(), "lazyLoading")

  private val cartItemAdapter = moshi.adapter<CartItem?>(CartItem::class.java, setOf(),
      "cartItem")

  private val stylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java,
      setOf(), "styling")

  /**
   * All seven keys are written in a fixed order, with the writer's own null handling deciding how
   * null entries appear. Output read back this way counts type, eventMeta and cartItem as present.
   */
  override fun toJson(writer: JsonWriter, value: ContainerWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("lazy_loading")
    lazyLoadingAdapter.toJson(writer, value.lazyLoading)
    writer.name("cartItem")
    cartItemAdapter.toJson(writer, value.cartItem)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }

  /**
   * selectName returns positions in this list, which must match the branch numbers 0 to 6 in
   * fromJson.
   */
  private val options = JsonReader.Options.of("widgets", "disable", "type", "eventMeta",
      "lazy_loading", "cartItem", "styling")

  override fun fromJson(reader: JsonReader): ContainerWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ContainerWidget>()
    reader.beginObject()
    var widgets: List<HomeScreenWidget>? = null
    var disable: Boolean? = null
    var type: String? = null
    var type_isSet = false
    var eventMeta: Map<String, String>? = null
    var eventMeta_isSet = false
    var lazyLoading: LazyLoading? = null
    var cartItem: CartItem? = null
    var cartItem_isSet = false
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // widgets is not checked afterwards, so a missing or null "widgets" key reaches the
        // constructor as null.
        0 -> widgets = widgetsAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else disable = reader.nextBoolean()
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
          type_isSet = true
        }
        3 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isSet = true
        }
        4 -> lazyLoading = lazyLoadingAdapter.fromJson(reader)
        5 -> {
          // The delegate consumes a JSON null itself, so cartItem_isSet becomes true even for an
          // explicit null.
          cartItem = cartItemAdapter.fromJson(reader)
          cartItem_isSet = true
        }
        6 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"widgets":[],"cartItem":null} first builds the container with the constructor's
    // cartItem. copy then replaces it with null because the key was present. Without the key, the
    // constructor's value stays.
    val result = ContainerWidget(widgets, disable, lazyLoading = lazyLoading, styling = styling)
    return result.copy(
        viewTypeForBaseAdapter =
        if (type_isSet) type
        else result.viewTypeForBaseAdapter,
        eventMeta =
        if (eventMeta_isSet) eventMeta
        else result.eventMeta, cartItem =
        if (cartItem_isSet) cartItem
        else result.cartItem)
  }
}

/*
 * Converts CheckoutCartItems to and from a JSON object with Moshi. The constructor fetches one
 * delegate adapter per nested type, and fromJson and toJson share those adapters and the options
 * table. fromJson collects each known key into a local and builds the object from data, action and
 * styling. It then copies in the other four properties only when their key was seen, so absent
 * keys keep the values the constructor gave. toJson always writes all seven keys in a fixed order,
 * under the same names fromJson reads.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.model.CheckoutCartItemsData
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

internal class CheckoutCartItemsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutCartItems>("KotshiJsonAdapter(CheckoutCartItems)") {
  private val dataAdapter: JsonAdapter<ItemListDataResponse> = moshi.adapter(ItemListDataResponse::class.java, emptySet(), "data")
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")
  /**
   * Built from a parameterized Map<String, String> type, because a plain class literal would lose
   * the key and value types.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val extrasAdapter: JsonAdapter<CheckoutCartItemsData> = moshi.adapter(CheckoutCartItemsData::class.java, emptySet(), "extras")
  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Key order sets the indices matched by the when in fromJson, so reordering or inserting a key
   * means renumbering the branches. JSON "disable" maps to disabled and "type" maps to
   * viewTypeForBaseAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "action",
      "event_meta", "disable", "type", "extras", "styling")

  override fun fromJson(reader: JsonReader): CheckoutCartItems? {
    // A JSON null at the top level yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // The present flags record that a key appeared, even with a null value, so the copy below can
    // tell an absent key from an explicit null.
    var eventMetaPresent: Boolean = false
    var disablePresent: Boolean = false
    var typePresent: Boolean = false
    var extrasPresent: Boolean = false
    var data: ItemListDataResponse? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    var disable: Boolean? = null
    var type: String? = null
    var extras: CheckoutCartItemsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is unknown. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> action = actionAdapter.fromJson(reader)
        2 -> {
          // event_meta

          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaPresent = true
        }
        3 -> {
          // disable

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws JsonDataException when the value is not a boolean, for example a
            // string.
            disable = reader.nextBoolean()
          }
          disablePresent = true
        }
        4 -> {
          // type

          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          typePresent = true
        }
        5 -> {
          // extras

          extras = extrasAdapter.fromJson(reader)
          extrasPresent = true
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
    // data, action and styling are passed as they are, so a missing key hands null to the
    // constructor.
    val result = CheckoutCartItems(data = data, action = action, styling = styling)

    // Example: {"type": null} sets viewTypeForBaseAdapter to null, while leaving "type" out keeps
    // the value result already had.
    return result.copy(
        eventMeta = if (eventMetaPresent) eventMeta else result.eventMeta,
        disabled = if (disablePresent) disable else result.disabled,
        viewTypeForBaseAdapter = if (typePresent) type else result.viewTypeForBaseAdapter,
        extras = if (extrasPresent) extras else result.extras
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckoutCartItems?) {
    writeCheckoutCartItems(writer, value)
  }

  /**
   * Null properties are written through nullValue. Whether such a key then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  fun writeCheckoutCartItems(writer: JsonWriter, value: CheckoutCartItems?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("extras")
    extrasAdapter.toJson(writer, value.extras)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

/*
 * Converts CheckoutOOSCartItems to and from JSON through Moshi, using adapters resolved once at
 * construction for the nested data, action, event_meta, extras and styling values. fromJson
 * collects each known name into a local and sets a mask bit when event_meta, disable, type or
 * extras appears. It then builds the object from data, action and styling and copies in only the
 * flagged fields, so missing ones keep the constructor defaults. No field is required here, so an
 * empty object {} still yields an instance with data null. Writing emits all seven fields, mapping
 * disabled to "disable" and viewTypeForBaseAdapter to "type".
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutCartItemsData
import `in`.core.checkout.model.CheckoutOOSCartItems
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

public class CheckoutOOSCartItemsAdapter public constructor(
  moshi: Moshi
) : NamedJsonAdapter<CheckoutOOSCartItems>("KotshiJsonAdapter(CheckoutOOSCartItems)") {
  private val dataAdapter: JsonAdapter<ItemListDataResponse?> = moshi.adapter(ItemListDataResponse::class.java,
      emptySet(), "data")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java,
      emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val extrasAdapter: JsonAdapter<CheckoutCartItemsData?> = moshi.adapter(CheckoutCartItemsData::class.java,
      emptySet(), "extras")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java,
      emptySet(), "styling")

  /**
   * The when branches rely on this order: disable sits at index 3 and type at index 4, the reverse
   * of the non-editable adapter, and each mask bit is 1 shl the index (0x4, 0x8, 0x10, 0x20).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "action", "event_meta",
      "disable", "type", "extras", "styling")

  public override fun fromJson(reader: JsonReader): CheckoutOOSCartItems? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CheckoutOOSCartItems>()
    }
    var _result: CheckoutOOSCartItems? = null
    // Bits mark the fields that were present in the JSON.
    var _mask0 = -0
    var data: ItemListDataResponse? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var disable: Boolean? = null
    var type: String? = null
    var extras: CheckoutCartItemsData? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          action = actionAdapter.fromJson(reader)
        }
        // Unlike data and styling, event_meta is flagged, so an explicit null replaces the
        // constructor default instead of being ignored.
        2 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          _mask0 = _mask0 or 0x4
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
          _mask0 = _mask0 or 0x8
        }
        // A null "type" is skipped but still sets bit 0x10, so the copy stores null over the
        // default; only an absent key keeps the default.
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          _mask0 = _mask0 or 0x10
        }
        // extras comes only from the copy step, not the constructor call, so its value when absent
        // is whatever the constructor assigns.
        5 -> {
          extras = extrasAdapter.fromJson(reader)
          _mask0 = _mask0 or 0x20
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No null check guards data, so both a missing key and an explicit null pass through
    // unchanged.
    _result = CheckoutOOSCartItems(
      data = data,
      action = action,
      styling = styling
    )
    // Fields missing from the JSON keep the constructor defaults.
    _result = _result.copy(
      eventMeta = if (_mask0 and 0x04 != 0) eventMeta else _result.eventMeta,
      disabled = if (_mask0 and 0x08 != 0) disable else _result.disabled,
      viewTypeForBaseAdapter = if (_mask0 and 0x10 != 0) type else _result.viewTypeForBaseAdapter,
      extras = if (_mask0 and 0x20 != 0) extras else _result.extras
    )
    return _result
  }

  public fun writeCheckoutOOSCartItems(writer: JsonWriter, value: CheckoutOOSCartItems?) {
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

    // disabled and viewTypeForBaseAdapter are nullable, and a null goes out through
    // JsonWriter.value as a JSON null.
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

  /**
   * Delegates to the public writer so callers can reuse it directly.
   */
  public override fun toJson(writer: JsonWriter, value: CheckoutOOSCartItems?): Unit {
    writeCheckoutOOSCartItems(writer, value)
  }
}

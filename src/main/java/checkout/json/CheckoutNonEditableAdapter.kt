/*
 * Converts CheckoutNonEditable to and from JSON through Moshi, handing the nested data, action,
 * event_meta and styling values to adapters resolved once from the Moshi instance at construction.
 * fromJson reads each known name into a local and records in a bit mask which of event_meta, type
 * and disable appeared. It rejects input whose data is missing or null, builds the object, then
 * copies in only the flagged fields, so absent ones keep the constructor defaults. Writing emits
 * all six fields under their JSON names, mapping viewTypeForBaseAdapter to "type" and disabled to
 * "disable".
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutNonEditable
import `in`.core.checkout.model.CheckoutNonEditableData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class CheckoutNonEditableAdapter public constructor(
  moshi: Moshi
) : NamedJsonAdapter<CheckoutNonEditable>("KotshiJsonAdapter(CheckoutNonEditable)") {
  private val dataAdapter: JsonAdapter<CheckoutNonEditableData?> =
      moshi.adapter(CheckoutNonEditableData::class.java,
      emptySet(), "data")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> =
      moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * selectName returns a name's position in this list, so the when branches in fromJson depend on
   * this order, and each mask bit is 1 shl that position (event_meta 2 is 0x4, type 3 is 0x8,
   * disable 4 is 0x10); reordering names means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "action", "event_meta",
      "type", "disable", "styling")

  public override fun fromJson(reader: JsonReader): CheckoutNonEditable? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CheckoutNonEditable>()
    }
    var _result: CheckoutNonEditable? = null
    // Bits mark the fields that were present in the JSON.
    var _mask0 = -0
    var data: CheckoutNonEditableData? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var type: String? = null
    var disable: Boolean? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here leaves data null, which the check after the loop turns into an
          // exception, the same as a missing key.
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          action = actionAdapter.fromJson(reader)
        }
        2 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          _mask0 = _mask0 or 0x4
        }
        3 -> {
          // The bit is set even when the value is null, so an explicit null replaces the default;
          // for example {"data":{},"type":null} gives viewTypeForBaseAdapter null, while omitting
          // "type" keeps the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          _mask0 = _mask0 or 0x8
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disable = reader.nextBoolean()
          }
          _mask0 = _mask0 or 0x10
        }
        5 -> {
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
    var data_error: StringBuilder? = null
    // Only data is required; action and styling may be absent and go to the constructor as null.
    if (data == null) {
      data_error = data_error.appendNullableError("data")
    }
    if (data_error != null) {
      // reader.path is read after endObject, so the path points at the enclosing object rather
      // than at a field inside it.
      throw JsonDataException(data_error.toString() + " (at path " + reader.path + ')')
    }
    // The object is built in two steps because defaults for eventMeta, type and disabled live in
    // the constructor; with input {"data":{}} the mask stays 0 and the copy keeps all three
    // defaults.
    _result = CheckoutNonEditable(
        data = data!!,
        action = action,
        styling = styling)
    // Fields missing from the JSON keep the constructor defaults.
    _result = _result.copy(
        eventMeta = if (_mask0 and 0x4 != 0) eventMeta else _result.eventMeta,
        viewTypeForBaseAdapter = if (_mask0 and 0x8 != 0) type else _result.viewTypeForBaseAdapter,
        disabled = if (_mask0 and 0x10 != 0) disable else _result.disabled)
    return _result
  }

  public fun writeCheckoutNonEditable(writer: JsonWriter, value: CheckoutNonEditable?) {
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

    // A null viewTypeForBaseAdapter or disabled goes through JsonWriter.value, which emits a JSON
    // null, so a read-back sets the mask bit and stores null instead of the default.
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)

    writer.name("disable")
    writer.value(value.disabled)

    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)

    writer.endObject()
  }

  /**
   * Delegates to the public writer so other code can write this type without going through toJson.
   */
  public override fun toJson(writer: JsonWriter, value: CheckoutNonEditable?): Unit {
    writeCheckoutNonEditable(writer, value)
  }
}

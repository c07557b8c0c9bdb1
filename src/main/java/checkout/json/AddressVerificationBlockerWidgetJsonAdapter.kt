/*
 * Converts AddressVerificationBlockerWidget values to and from JSON objects with the keys id,
 * version, data, type, event_meta, disabled and styling. Reading walks the object once and matches
 * each key against a fixed option list. Values go into locals, and the nested data, event metadata
 * and styling are handed to adapters taken from the Moshi instance at construction. Only data is
 * required: the widget is built after the object closes, or a JsonDataException is thrown. Writing
 * emits the same keys in the same order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AddressVerificationBlockerData
import `in`.core.checkout.model.AddressVerificationBlockerWidget
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class AddressVerificationBlockerWidgetJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<AddressVerificationBlockerWidget>(
    "KotshiJsonAdapter(AddressVerificationBlockerWidget)"
) {
  private val dataAdapter: JsonAdapter<AddressVerificationBlockerData?> =
      moshi.adapter<AddressVerificationBlockerData?>(AddressVerificationBlockerData::class.java,
      setOf(), "data")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(),
      "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")
  /**
   * Each name's position here is the index selectName returns, so the when branches below depend
   * on this order, and inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "data", "type",
      "event_meta", "disabled", "styling")

  override fun fromJson(reader: JsonReader): AddressVerificationBlockerWidget? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var __err: StringBuilder? = null
    reader.beginObject()
    var widgetId: String? = null
    var version: Int? = null
    var data: AddressVerificationBlockerData? = null
    var viewTypeForBaseAdapter: String? = null
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped along with their values, while a key that appears
      // twice overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          widgetId = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        1 -> {
          // An explicit JSON null is consumed and kept as null, and nextInt accepts a quoted "3"
          // but throws for a number such as 1.5 that does not fit an Int exactly.
          version = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextInt()
          }
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
        }
        3 -> {
          viewTypeForBaseAdapter = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        5 -> {
          disabled = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextBoolean()
          }
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // data is the only property whose absence, or a null from its adapter, rejects the input, and
    // every other local may stay null.
    if (data == null) {
      __err = __err.appendNullableError("data")
    }
    // All missing-property messages are gathered in the builder before a single JsonDataException
    // is thrown, with the reader's path appended to locate the bad input.
    if (__err != null) {
      __err.append(" (at path ").append(reader.getPath()).append(')')
      throw JsonDataException(__err.toString())
    } else {
      return AddressVerificationBlockerWidget(
          widgetId = widgetId,
          version = version,
          data = data!!,
          viewTypeForBaseAdapter = viewTypeForBaseAdapter,
          eventMeta = eventMeta,
          disabled = disabled,
          styling = styling
      )
    }
  }

  /**
   * A null widget is written as JSON null; otherwise all seven keys are written even when their
   * values are null, and the writer's serializeNulls setting decides whether those null entries
   * appear.
   */
  override fun toJson(writer: JsonWriter, value_: AddressVerificationBlockerWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.widgetId)
    writer.name("version")
    writer.value(value_.version)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}

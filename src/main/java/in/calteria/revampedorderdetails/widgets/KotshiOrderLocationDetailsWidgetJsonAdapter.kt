/*
 * Converts OrderLocationDetailsWidget to and from a JSON object with the keys "id", "data",
 * "disabled", "type", "version", "event_meta", "animate" and "styling". Reading requires id, data
 * and version, throwing JsonDataException that lists each one that is absent or null, and treats
 * the rest as optional. Styling is handled apart from the other optional fields: the result is
 * first built without it, then copied with the parsed value only when the key appeared. Writing
 * emits all eight keys in a fixed order.
 */
package `in`.calteria.revampedorderdetails.widgets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrderLocationDetailsWidgetJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderLocationDetailsWidget>("KotshiJsonAdapter(OrderLocationDetailsWidget)") {
  private val dataAdapter: JsonAdapter<OrderLocationWidgetData> =
      moshi.adapter(OrderLocationWidgetData::class.java, emptySet(), "data")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Index 6 is "animate" and index 7 is "styling"; the when branches below rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data", "disabled", "type",
      "version", "event_meta", "animate", "styling")

  override fun fromJson(reader: JsonReader): OrderLocationDetailsWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var widgetId: String? = null
    var data: OrderLocationWidgetData? = null
    var disabled: Boolean? = null
    var type: String? = null
    var version: Int? = null
    var eventMeta: Map<String, String>? = null
    var animate: Boolean? = null
    var styling: CustomStyling? = null
    // Needed because styling is null both when the key is absent and when its value is JSON null;
    // the flag separates them, so {"styling": null} yields a null styling rather than the
    // constructor's value.
    var styling_isPresent = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            widgetId = reader.nextString()
          }
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        4 -> {
          // A JSON null version is skipped and stays null, which the required check below then
          // reports.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            version = reader.nextInt()
          }
        }
        5 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            animate = reader.nextBoolean()
          }
        }
        7 -> {
          styling = stylingAdapter.fromJson(reader)
          styling_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (widgetId == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("data")
    }
    // For this widget version is required, so an object carrying id and data but no version, or
    // "version": null, throws.
    if (version == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("version")
    }
    if (missingPropertyBuilder != null) {
        throw com.squareup.moshi.JsonDataException(missingPropertyBuilder.append(" (at path ${reader.path})").toString())
    }
    // Styling keeps the constructor's default unless the key was present in the JSON.
    return  OrderLocationDetailsWidget(
        widgetId = widgetId!!,
        data = data!!,
        disabled = disabled,
        viewTypeForBaseAdapter = type,
        version = version!!,
        eventMeta = eventMeta,
        animate = animate).let {
          // copy keeps every other field of the freshly built instance; when the key was absent,
          // passing it.styling back leaves styling unchanged.
          it.copy(styling = if (styling_isPresent) {
            styling
          } else {
            it.styling
          })
        }
  }

  override fun toJson(writer: JsonWriter, value_: OrderLocationDetailsWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.widgetId)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("disabled")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("version")
    writer.value(value_.version)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("animate")
    writer.value(value_.animate)
    writer.name("styling")
    // styling is always written, so an instance whose styling came from the constructor default
    // writes that default out explicitly.
    stylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}

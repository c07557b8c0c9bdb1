/*
 * Reads and writes Freebie as a JSON object through Moshi, with data as the only required field.
 * Delegate adapters for the nested types are fetched once in the constructor and shared by both
 * directions. fromJson gathers known keys into locals and rejects the object if data is missing.
 * It builds Freebie from data, action and styling, then overrides eventMeta, disabled and
 * viewTypeForBaseAdapter only for keys that appeared. writeFreebie emits all six keys in a fixed
 * order, using the names fromJson accepts.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.Freebie
import `in`.core.checkout.model.FreebieData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class FreebieJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Freebie>("KotshiJsonAdapter(Freebie)") {
  private val dataAdapter: JsonAdapter<FreebieData> = moshi.adapter(FreebieData::class.java, emptySet(), "data")
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")
  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Indices 0 to 5 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta",
      "action", "disable", "type", "styling")

  override fun fromJson(reader: JsonReader): Freebie? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // A flag is set when its key is seen, even with a null value. During copy an explicit null
    // then replaces the default, while an absent key leaves it in place.
    var eventMetaPresent: Boolean = false
    var disablePresent: Boolean = false
    var typePresent: Boolean = false
    var data: FreebieData? = null
    var eventMeta: Map<String, String>? = null
    var action: HomeScreenAction? = null
    var styling: CustomStyling? = null
    var disable: Boolean? = null
    var type: String? = null
    // Stays null until a required field is found missing. appendNullableError then creates the
    // builder or extends it.
    var error: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> {
          // event_meta

          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaPresent = true
        }
        2 -> action = actionAdapter.fromJson(reader)
        3 -> {
          // disable

          if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null is consumed here and leaves disable null. disablePresent is still set
            // below, so the null overrides the default.
            reader.skipValue()
          } else {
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
        5 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check catches an absent "data" key. It also catches any value the delegate adapter
    // decodes to null.
    if (data == null) {
      error = error.appendNullableError("data")
    }
    if (error != null) {
      // The message names the missing field and adds reader.path. The path is read after
      // endObject, so it points at this object's place in the document.
      throw JsonDataException(error.toString() + " (at path " + reader.path + ')')
    }
    // data!! cannot fail here, because the null case already threw above.
    val result = Freebie(data = data!!, action = action, styling = styling)

    return result.copy(
        eventMeta = if (eventMetaPresent) eventMeta else result.eventMeta,
        disabled = if (disablePresent) disable else result.disabled,
        viewTypeForBaseAdapter = if (typePresent) type else result.viewTypeForBaseAdapter
    )
  }

  override fun toJson(writer: JsonWriter, value: Freebie?) {
    writeFreebie(writer, value)
  }

  /**
   * Keys use the same names as the options table, so fromJson can read this output back into equal
   * values.
   */
  fun writeFreebie(writer: JsonWriter, value: Freebie?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

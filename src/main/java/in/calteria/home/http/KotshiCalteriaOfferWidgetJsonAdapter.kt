/*
 * Maps a CalteriaOfferWidget to and from a JSON object, with widgetId stored under "id" and
 * viewTypeForBaseAdapter under "type". The nested data payload, the action, the event meta map and
 * the styling go through adapters fetched from Moshi when this adapter is built, while the id,
 * disabled flag, type and version are read directly from the reader. fromJson fills locals in a
 * single pass over the object, validates the two required fields and then calls the constructor.
 * toJson writes all eight keys back in the same order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Converts CalteriaOfferWidget to and from JSON. Only "id" and "data" are required. An explicit null
 * counts as missing for both of them.
 */
class KotshiCalteriaOfferWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaOfferWidget>("KotshiJsonAdapter(CalteriaOfferWidget)") {
  private val dataAdapter: JsonAdapter<CalteriaOfferWidgetData> = moshi.adapter(CalteriaOfferWidgetData::class.java, setOf(), "data")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The index order here must match the when branches in fromJson. The "type" key is read into
   * viewTypeForBaseAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "disabled", "type", "version", "data", "action", "event_meta", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CalteriaOfferWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Locals stay null until their key is seen, which is how absence is detected for id and data
    // after the loop.
    var widgetId: String? = null
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    var version: Int? = null
    var data: CalteriaOfferWidgetData? = null
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          widgetId = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          viewTypeForBaseAdapter = reader.nextString()
        }
        // version must be an integer; a value such as 2.5 makes nextInt throw, and the whole
        // widget then fails to parse.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          version = reader.nextInt()
        }
        // The data value is passed to its adapter as it stands, including a JSON null. If the
        // adapter returns null, the check below reports data as missing.
        4 -> data = dataAdapter.fromJson(reader)
        5 -> action = actionAdapter.fromJson(reader)
        6 -> eventMeta = eventMetaAdapter.fromJson(reader)
        7 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required checks run before anything is thrown. A widget lacking both id and data
    // therefore gets one exception that lists both, with the reader path appended.
    var exception: StringBuilder? = null
    if (widgetId == null) {
      exception = exception.appendNullableError("widgetId", "id")
    }
    if (data == null) {
      exception = exception.appendNullableError("data")
    }
    if (exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The non-null assertions are backed by the check just above.
    return CalteriaOfferWidget(widgetId!!, disabled, viewTypeForBaseAdapter, version, data!!, action, eventMeta, styling)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, instance: CalteriaOfferWidget?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    // Nulls are passed to the writer, which drops or keeps them according to its serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    writer.value(instance.widgetId)
    writer.name("disabled")
    writer.value(instance.disabled)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("version")
    writer.value(instance.version)
    writer.name("data")
    dataAdapter.toJson(writer, instance.data)
    writer.name("action")
    actionAdapter.toJson(writer, instance.action)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}

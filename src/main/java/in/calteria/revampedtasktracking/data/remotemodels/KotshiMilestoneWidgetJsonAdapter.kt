/*
 * Maps a milestone widget between JSON and MilestoneWidget, and writes and reads seven keys in a
 * fixed order. The JSON names id and type feed the widgetId and viewTypeForBaseAdapter properties,
 * and event_meta is read as a string-to-string map. The styling and data values go through
 * adapters taken from Moshi when this adapter is built. Parsing first collects every key into
 * local variables and validates afterwards, so id and data are checked only once the whole object
 * has been consumed.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMilestoneWidgetJsonAdapter(
        moshi: Moshi
) : NamedJsonAdapter<MilestoneWidget>("KotshiJsonAdapter(MilestoneWidget)") {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
  private val dataAdapter: JsonAdapter<MilestoneWidgetData> =
      moshi.adapter(MilestoneWidgetData::class.java, emptySet(), "data")
  /**
   * The indices 0 to 6 returned by selectName follow this list, so the when branches below must be
   * renumbered if a key is added or moved.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "type", "event_meta", "disabled", "styling", "version", "data")

  override fun toJson(writer: JsonWriter, widget: MilestoneWidget?) {
    if (widget == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(widget.widgetId)
    writer.name("type")
    writer.value(widget.viewTypeForBaseAdapter)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, widget.eventMeta)
    writer.name("disabled")
    writer.value(widget.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, widget.styling)
    writer.name("version")
    writer.value(widget.version)
    writer.name("data")
    dataAdapter.toJson(writer, widget.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MilestoneWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _data: MilestoneWidgetData? = null
    var _version: Int? = null
    var _styling: CustomStyling? = null
    var _disabled: Boolean? = null
    var _eventMeta: Map<String, String>? = null
    var _type: String? = null
    var _id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a scalar key is skipped rather than stored, so an earlier value for the
        // same key survives: an object with id "a" followed by id null still yields widgetId "a".
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _type = reader.nextString()
          }
        }
        2 -> {
          _eventMeta = eventMetaAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _disabled = reader.nextBoolean()
          }
        }
        4 -> {
          _styling = stylingAdapter.fromJson(reader)
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on numbers that are not whole Int values, such as 1.5, so version is
            // either a whole number or absent.
            _version = reader.nextInt()
          }
        }
        6 -> {
          _data = dataAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    val `_$result`: `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidget
    var `#error`: StringBuilder? = null
    // Both required checks run before anything is thrown, so one exception names every missing
    // field; for id the call passes both the property name widgetId and the JSON name id.
    if (_id == null) {
      `#error` = `#error`.appendNullableError("widgetId", "id")
    }
    if (_data == null) {
      `#error` = `#error`.appendNullableError("data")
    }
    if (`#error` != null) {
      `#error`.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(`#error`.toString())
    }
    // The !! assertions cannot fail here because the checks above already threw for a missing id
    // or data; every other property may be null.
    `_$result` = `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidget(
            widgetId = _id!!,
            viewTypeForBaseAdapter = _type,
            eventMeta = _eventMeta,
            disabled = _disabled,
            styling = _styling,
            version = _version,
            data = _data!!
    )
    return `_$result`
  }
}

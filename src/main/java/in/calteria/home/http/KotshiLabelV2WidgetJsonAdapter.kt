/*
 * Converts LabelV2Widget to and from a JSON object for Moshi. The nested data, action, event_meta
 * and styling values go through adapters that are looked up once from the Moshi instance passed in
 * and reused on every call. fromJson reads keys in any order into locals and rejects the object if
 * id or data is missing. It then builds the widget and copies in type and event_meta only when
 * those keys appeared, so absent keys keep the class defaults. toJson writes the same JSON names
 * back in a fixed order, including "disable" and "event_meta".
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLabelV2WidgetJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<LabelV2Widget>("KotshiJsonAdapter(LabelV2Widget)") {
  private val dataAdapter: JsonAdapter<LabelV2Widget.LabelV2Data> =
      moshi.adapter(LabelV2Widget.LabelV2Data::class.java, emptySet(), "data")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> =
      moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Each name's position in this list is the number selectName returns, so the when branches in
   * fromJson depend on this order; inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
  "version",
  "type",
  "data",
  "disable",
  "action",
  "event_meta",
  "styling")

  override fun fromJson(reader: JsonReader): LabelV2Widget? {
    if (reader.peek() === NULL) {
      return reader.nextNull<LabelV2Widget>()
    }
    reader.beginObject()
    // The _isDefaultSet flags record whether a key was seen at all, which a null local alone
    // cannot tell apart from an explicit JSON null.
    var _viewTypeForBaseAdapter: String? = null
    var _isDefaultSet_viewTypeForBaseAdapter: Boolean = false
    var _eventMeta: Map<String, String>? = null
    var _isDefaultSet_eventMeta: Boolean = false
    var widgetId_: String? = null
    var version_: Int? = null
    var data_: LabelV2Widget.LabelV2Data? = null
    var disabled_: Boolean? = null
    var action_: HomeScreenAction? = null
    var styling_: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null leaves the local null, the same as an absent key; a repeated key
          // overwrites the earlier value.
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            widgetId_ = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            version_ = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            _viewTypeForBaseAdapter = reader.nextString()
          }
          // Set even for "type": null, so an explicit null replaces the default with null rather
          // than keeping it.
          _isDefaultSet_viewTypeForBaseAdapter = true
        }
        3 -> {
          data_ = dataAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            disabled_ = reader.nextBoolean()
          }
        }
        5 -> {
          action_ = actionAdapter.fromJson(reader)
        }
        6 -> {
          // Set before the read, so the flag stands for whatever value the nested adapter returns.
          _isDefaultSet_eventMeta = true
          _eventMeta = eventMetaAdapter.fromJson(reader)
        }
        7 -> {
          styling_ = stylingAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Both missing required fields are gathered into one message: an object with neither id nor
    // data reports widgetId (JSON name id) and data in a single JsonDataException.
    var exception_: StringBuilder? = null
    if (widgetId_ == null) {
      exception_ = exception_.appendNullableError("widgetId", "id")
    }
    if (data_ == null) {
      exception_ = exception_.appendNullableError("data")
    }
    if (exception_ != null) {
      throw JsonDataException("$exception_ (at path ${reader.getPath()})")
    }
    // These cannot fire after the check above; they narrow the vars to non-null types for the
    // constructor.
    if (widgetId_ == null) throw NullPointerException()
    if (data_ == null) throw NullPointerException()
    // version and disabled go straight to the constructor, so they arrive as null when absent;
    // type and eventMeta are left to their defaults here.
    val widget = LabelV2Widget(
        widgetId = widgetId_,
        version = version_,
        data = data_,
        disabled = disabled_,
        action = action_,
        styling = styling_
    )
    // Fields present in the JSON replace the constructor defaults
    return widget.copy(
        viewTypeForBaseAdapter = if (_isDefaultSet_viewTypeForBaseAdapter)
        _viewTypeForBaseAdapter else widget.viewTypeForBaseAdapter,
        eventMeta = if (_isDefaultSet_eventMeta) _eventMeta else widget.eventMeta
    )
  }

  override fun toJson(writer: JsonWriter, value: LabelV2Widget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.widgetId)
    writer.name("version")
    writer.value(value.version)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

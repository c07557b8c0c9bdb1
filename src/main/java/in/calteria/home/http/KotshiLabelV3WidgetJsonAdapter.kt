/*
 * Converts LabelV3Widget to and from JSON for Moshi. Unlike the V2 adapter, it reads camel-case
 * "eventMeta" and "disabled" and has no id, version or data. fromJson requires only title and
 * builds the widget from title and action. It then copies in type, eventMeta, disabled and styling
 * only for keys that were present, so the class defaults survive when those keys are absent.
 * toJson writes all six names, so a round trip turns those defaults into explicit keys.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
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

class KotshiLabelV3WidgetJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<LabelV3Widget>("KotshiJsonAdapter(LabelV3Widget)") {
  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> =
      moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * The when branches in fromJson rely on this order: 0 title, 1 action, 2 type, 3 eventMeta, 4
   * disabled, 5 styling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
  "action",
  "type",
  "eventMeta",
  "disabled",
  "styling")

  override fun fromJson(reader: JsonReader): LabelV3Widget? {
    if (reader.peek() === NULL) {
      return reader.nextNull<LabelV3Widget>()
    }
    reader.beginObject()
    // Each of the four optional properties pairs a value with a flag, because the flag, not the
    // value, decides whether the constructor default is replaced.
    var _disabled: Boolean? = null
    var _isDefaultSet_disabled: Boolean = false
    var _viewTypeForBaseAdapter: String? = null
    var _isDefaultSet_viewTypeForBaseAdapter: Boolean = false
    var _eventMeta: Map<String, String>? = null
    var _isDefaultSet_eventMeta: Boolean = false
    var _styling: CustomStyling? = null
    var _isDefaultSet_styling: Boolean = false
    var title_: SpanText? = null
    var action_: HomeScreenAction? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title_ = titleAdapter.fromJson(reader)
        }
        1 -> {
          action_ = actionAdapter.fromJson(reader)
        }
        2 -> {
          // A null type is skipped but still counts as present, so it overrides the default with
          // null.
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            _viewTypeForBaseAdapter = reader.nextString()
          }
          _isDefaultSet_viewTypeForBaseAdapter = true
        }
        3 -> {
          _isDefaultSet_eventMeta = true
          _eventMeta = eventMetaAdapter.fromJson(reader)
        }
        4 -> {
          // Likewise, "disabled": null yields disabled = null in the result, while an absent key
          // keeps widget.disabled.
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            _disabled = reader.nextBoolean()
          }
          _isDefaultSet_disabled = true
        }
        5 -> {
          // The flag is set before reading, so whatever the styling adapter returns, including
          // null, replaces the default.
          _isDefaultSet_styling = true
          _styling = stylingAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    var exception_: StringBuilder? = null
    // If title is missing, or its adapter yields null, the object is rejected with a
    // JsonDataException naming the field and the reader path.
    if (title_ == null) {
      exception_ = exception_.appendNullableError("title")
    }
    if (exception_ != null) {
      throw JsonDataException("$exception_ (at path ${reader.getPath()})")
    }
    // This cannot fire after the check above; it narrows title_ to a non-null SpanText.
    if (title_ == null) throw NullPointerException()
    // Only title and action go to the constructor, so this instance holds the defaults that copy
    // falls back to.
    val widget = LabelV3Widget(
        title = title_,
        action = action_
    )
    // Fields present in the JSON replace the constructor defaults
    return widget.copy(
        viewTypeForBaseAdapter = if (_isDefaultSet_viewTypeForBaseAdapter) _viewTypeForBaseAdapter
        else widget.viewTypeForBaseAdapter,
        eventMeta = if (_isDefaultSet_eventMeta) _eventMeta else widget.eventMeta,
        disabled = if (_isDefaultSet_disabled) _disabled else widget.disabled,
        styling = if (_isDefaultSet_styling) _styling else widget.styling
    )
  }

  override fun toJson(writer: JsonWriter, value: LabelV3Widget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

/*
 * Maps AdvertisementRightIconWidget to and from a JSON object using Moshi, requiring an image URL,
 * HTML title and subtitle, background colour and action. Scalars are read straight from the
 * reader, and action, event metadata and styling go through delegate adapters resolved at
 * construction. fromJson records which optional keys appeared, throws once for all missing
 * required fields, constructs the widget and then applies copy for the optional fields. toJson
 * emits each property under the same JSON names in the same order as the options list.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// @formatter:off
class KotshiAdvertisementRightIconWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AdvertisementRightIconWidget>("KotshiJsonAdapter(AdvertisementRightIconWidget)") {
  
  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, setOf(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(CustomStyling::class.java, setOf(), "styling")

  /**
   * The index each name holds here is the case number in the when inside fromJson, so reordering
   * this list without reordering the branches would send values to the wrong fields.
   */
  private val OPTIONS: JsonReader.Options = JsonReader.Options.of("imageUrl", "disable", "titleHtml", "subtitleHtml", "backgroundColor", "action", "eventMeta", "type", "styling")

  override fun fromJson(reader: JsonReader): AdvertisementRightIconWidget? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var imageUrl: String? = null
    var disabled: Boolean? = null
    var titleHtml: String? = null
    var subtitleHtml: String? = null
    var backgroundColor: String? = null
    var action: HomeScreenAction? = null
    var hasEventMeta = false
    var eventMeta: Map<String, String>? = null
    var hasviewTypeForBaseAdapter = false
    var viewTypeForBaseAdapter: String? = null
    var hasStyling = false
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
        1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else disabled = reader.nextBoolean()
        // titleHtml and subtitleHtml are taken as raw strings; no HTML is parsed or checked here.
        2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else titleHtml = reader.nextString()
        3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subtitleHtml = reader.nextString()
        // backgroundColor is stored as the string given, without any colour parsing.
        4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else backgroundColor = reader.nextString()
        5 -> action = actionAdapter.fromJson(reader)
        6 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          hasEventMeta = true
        }
        7 -> {
          // hasviewTypeForBaseAdapter is set even for a null value, so "type": null replaces the
          // constructor default with null, while an absent key keeps the default.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString()
          hasviewTypeForBaseAdapter = true
        }
        8 -> {
          styling = stylingAdapter.fromJson(reader)
          hasStyling = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each null required field adds its name to the one message; for example, an object holding
    // only imageUrl and action fails with titleHtml, subtitleHtml and backgroundColor listed, plus
    // the reader path.
    var _error_: StringBuilder? = null
    if (imageUrl == null) _error_ = _error_.appendNullableError("imageUrl")
    if (titleHtml == null) _error_ = _error_.appendNullableError("titleHtml")
    if (subtitleHtml == null) _error_ = _error_.appendNullableError("subtitleHtml")
    if (backgroundColor == null) _error_ = _error_.appendNullableError("backgroundColor")
    if (action == null) _error_ = _error_.appendNullableError("action")
    if (_error_ != null) throw JsonDataException(_error_.append(" (at path ").append(reader.getPath()).append(')').toString())
    val _result = AdvertisementRightIconWidget(imageUrl = imageUrl!!, disabled = disabled, titleHtml =
        titleHtml!!, subtitleHtml = subtitleHtml!!, backgroundColor = backgroundColor!!, action = action!!)
    // eventMeta, viewTypeForBaseAdapter and styling are not constructor arguments here, so copy is
    // how present keys reach the result; absent keys keep the defaults of the constructed
    // instance.
    return _result.copy(eventMeta = if (hasEventMeta) eventMeta else _result.eventMeta, viewTypeForBaseAdapter =
        if (hasviewTypeForBaseAdapter) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter, styling =
        if (hasStyling) styling else _result.styling)
  }

  /**
   * A null widget is written as a JSON null rather than an empty object.
   */
  override fun toJson(writer: JsonWriter, instance: AdvertisementRightIconWidget?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imageUrl")
    writer.value(instance.imageUrl)
    writer.name("disable")
    writer.value(instance.disabled)
    writer.name("titleHtml")
    writer.value(instance.titleHtml)
    writer.name("subtitleHtml")
    writer.value(instance.subtitleHtml)
    writer.name("backgroundColor")
    writer.value(instance.backgroundColor)
    // The action goes through the same delegate used for reading, so its JSON shape is set by
    // HomeScreenAction's adapter.
    writer.name("action")
    actionAdapter.toJson(writer, instance.action)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}

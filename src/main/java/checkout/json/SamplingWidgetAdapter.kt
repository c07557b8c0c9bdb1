/*
 * Maps SamplingWidget to and from a JSON object with the keys event_meta, data, action, disable,
 * type and styling. The map and nested objects use adapters resolved once from the given Moshi.
 * Only data is required. fromJson first builds the widget through its constructor from data,
 * action, disable and styling. It then copies in event_meta and type only when those keys
 * appeared, so absent keys keep whatever the constructor assigns; toJson writes all six keys in a
 * fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.SamplingWidget
import `in`.core.checkout.model.SamplingWidgetData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SamplingWidgetAdapter(moshi: Moshi) : NamedJsonAdapter<SamplingWidget>("KotshiJsonAdapter(SamplingWidget)") {

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), setOf(), "eventMeta")

  private val samplingWidgetDataAdapter: JsonAdapter<SamplingWidgetData> = moshi.adapter(
      SamplingWidgetData::class.java, setOf(),
      "samplingWidgetData")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(
      HomeScreenAction::class.java, setOf(), "action")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(
      CustomStyling::class.java, setOf(), "styling")

  private val options: JsonReader.Options = JsonReader.Options.of("event_meta", "data",
  "action", "disable", "type", "styling")

  override fun fromJson(reader: JsonReader): SamplingWidget? {
    val token = reader.peek()
    if (token == JsonReader.Token.NULL) return reader.nextNull<SamplingWidget>()
    var error: StringBuilder? = null
    // Flags for fields present in the JSON, so their defaults are only replaced when given
    var errorValue = 0
    var errorValue0 = 0
    reader.beginObject()
    var eventMeta: Map<String, String>? = null
    var samplingWidgetData: SamplingWidgetData? = null
    var action: HomeScreenAction? = null
    // Stays null when disable is absent or null, since this field is passed on as a nullable
    // Boolean.
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          // The flag is set whatever the adapter returns, so the copy below uses this value even
          // when it is null.
          errorValue = 1
        }
        1 -> {
          samplingWidgetData = samplingWidgetDataAdapter.fromJson(reader)
        }
        2 -> action = actionAdapter.fromJson(reader)
        3 -> {
          val token0 = reader.peek()
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else disabled = reader.nextBoolean()
        }
        4 -> {
          val token0 = reader.peek()
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else viewTypeForBaseAdapter = reader.nextString()
          // Unlike disable, this flag is set outside the null check. {"data":{…},"type":null}
          // yields a null viewTypeForBaseAdapter, while omitting type keeps the constructor's
          // value.
          errorValue0 = 1
        }
        5 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // samplingWidgetData is the only field whose absence or null value makes parsing fail.
    if (samplingWidgetData == null) {
      error = error.appendNullableError(
          "samplingWidgetData",
          "data")
    }
    if (error != null) {
      val path = reader.path
      throw JsonDataException("${error} (at path $path)")
    }
    // eventMeta and viewTypeForBaseAdapter are left out of this constructor call, so the
    // constructor's own values apply until the copy below.
    val value = SamplingWidget(samplingWidgetData = samplingWidgetData!!, action = action,
        disabled = disabled, styling = styling)
    // Only fields flagged as present are overridden; the rest of the constructed widget is kept
    // unchanged.
    val result = value.copy(eventMeta = if (errorValue != 0) eventMeta else value.eventMeta,
    viewTypeForBaseAdapter = if (errorValue0 != 0) viewTypeForBaseAdapter else
    value.viewTypeForBaseAdapter)
    return result
  }

  override fun toJson(writer: JsonWriter, value: SamplingWidget?) {
    writeSamplingWidget(writer, value)
  }

  fun writeSamplingWidget(writer: JsonWriter, samplingWidget: SamplingWidget?) {
    if (samplingWidget == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, samplingWidget.eventMeta)
    writer.name("data")
    samplingWidgetDataAdapter.toJson(writer, samplingWidget.samplingWidgetData)
    writer.name("action")
    actionAdapter.toJson(writer, samplingWidget.action)
    writer.name("disable")
    // disabled is a nullable Boolean, so this call uses the writer's Boolean? overload, which
    // writes a JSON null when the value is null.
    writer.value(samplingWidget.disabled)
    writer.name("type")
    writer.value(samplingWidget.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, samplingWidget.styling)
    writer.endObject()
  }
}

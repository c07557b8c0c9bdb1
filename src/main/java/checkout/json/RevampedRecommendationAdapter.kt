/*
 * Converts RevampedRecommendation to and from JSON through Moshi, using adapters resolved once at
 * construction for the nested widget, widget data, error details, event_meta and styling values.
 * fromJson reads twelve names into locals, reading the plain strings, booleans and the integer
 * inline with nulls skipped. recommendation_session_id and all_recommended_items_consumed are
 * required. A mask records whether the two primitive fields were actually read, since their locals
 * start as false and 0 and cannot show absence. The object is built from the constructor and then
 * copied to apply widgetRank and type only when present. Writing emits every field, mapping
 * widgetId to "id" and viewTypeForBaseAdapter to "type".
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.ErrorDetails
import `in`.core.checkout.model.RecommendationWidget
import `in`.core.checkout.model.RecommendationWidgetData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class RevampedRecommendationAdapter public constructor(
  moshi: Moshi
) : NamedJsonAdapter<RevampedRecommendation>("KotshiJsonAdapter(RevampedRecommendation)") {
  private val recommendationWidgetAdapter: JsonAdapter<RecommendationWidget?> =
      moshi.adapter(RecommendationWidget::class.java, emptySet(), "recommendationWidget")

  private val widgetDataAdapter: JsonAdapter<RecommendationWidgetData?> =
      moshi.adapter(RecommendationWidgetData::class.java, emptySet(), "widgetData")

  private val errorDetailsAdapter: JsonAdapter<ErrorDetails?> =
      moshi.adapter(ErrorDetails::class.java, emptySet(), "errorDetails")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> =
      moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * The when branches match this order by index, and the mask bits follow it as 1 shl index:
   * all_recommended_items_consumed at 5 is 0x20 and widgetRank at 7 is 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendation_widget",
      "recommendation_session_id", "lazy_load_required", "id", "widget_data",
      "all_recommended_items_consumed", "error_details", "widgetRank", "type", "event_meta",
      "disabled", "styling")

  public override fun fromJson(reader: JsonReader): RevampedRecommendation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RevampedRecommendation>()
    }
    var _result: RevampedRecommendation? = null
    // Bits mark the non-null primitive fields that were present in the JSON.
    var _mask0 = -0
    var recommendationWidget: RecommendationWidget? = null
    var recommendationSessionId: String? = null
    var lazyLoadRequired: Boolean? = null
    var widgetId: String? = null
    var widgetData: RecommendationWidgetData? = null
    // false is only a placeholder; whether the key was really read is decided by bit 0x20, not by
    // this value.
    var allRecommendedItemsConsumed = false
    var errorDetails: ErrorDetails? = null
    // 0 is only a placeholder; the copy step uses bit 0x80 to decide between this and the
    // constructor default.
    var widgetRank = 0
    var type: String? = null
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommendationWidget = recommendationWidgetAdapter.fromJson(reader)
        }
        1 -> {
          // A null session id is skipped and leaves the local null, so it fails the required-field
          // check the same way a missing key does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            recommendationSessionId = reader.nextString()
          }
        }
        // lazy_load_required, id and disabled go to the constructor as null when absent, so any
        // default those parameters declare is overridden.
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lazyLoadRequired = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            widgetId = reader.nextString()
          }
        }
        4 -> {
          widgetData = widgetDataAdapter.fromJson(reader)
        }
        5 -> {
          // The bit is set only when a real boolean is read, so
          // {"all_recommended_items_consumed":null} counts as missing and triggers the error.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            allRecommendedItemsConsumed = reader.nextBoolean()
            _mask0 = _mask0 or 0x20
          }
        }
        6 -> {
          errorDetails = errorDetailsAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on a value that is not an integer; a null is skipped, leaving bit 0x80
            // clear and the constructor default in force.
            widgetRank = reader.nextInt()
            _mask0 = _mask0 or 0x80
          }
        }
        // type is not tracked in the mask; a null or absent value leaves the local null and the
        // elvis in the copy keeps the default.
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        9 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
        }
        11 -> {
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
    var error: StringBuilder? = null
    // Each error names both the property and its JSON name, and both checks run before throwing,
    // so one exception can report both missing fields.
    if (recommendationSessionId == null) {
      error = error.appendNullableError("recommendationSessionId", "recommendation_session_id")
    }
    if (_mask0 and 0x20 == 0) {
      error = error.appendNullableError("allRecommendedItemsConsumed", "all_recommended_items_consumed")
    }
    if (error != null) {
      throw JsonDataException(error.toString() + " (at path " + reader.path + ')')
    }
    // widgetRank and viewTypeForBaseAdapter are left out of the constructor call so their defaults
    // survive. For input with only the two required fields, the copy keeps both defaults, while
    // "widgetRank":3 sets the mask bit and replaces the default with 3.
    _result = RevampedRecommendation(
        recommendationWidget = recommendationWidget,
        recommendationSessionId = recommendationSessionId!!,
        lazyLoadRequired = lazyLoadRequired,
        widgetId = widgetId,
        widgetData = widgetData,
        allRecommendedItemsConsumed = allRecommendedItemsConsumed,
        errorDetails = errorDetails,
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling)
    // Fields missing from the JSON keep the constructor defaults.
    _result = _result.copy(
        widgetRank = if (_mask0 and 0x80 != 0) widgetRank else _result.widgetRank,
        viewTypeForBaseAdapter = type ?: _result.viewTypeForBaseAdapter)
    return _result
  }

  public fun writeRevampedRecommendation(writer: JsonWriter, value: RevampedRecommendation?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("recommendation_widget")
    recommendationWidgetAdapter.toJson(writer, value.recommendationWidget)

    // recommendationSessionId is always non-null after parsing, so this field is never written as
    // null for objects produced by fromJson.
    writer.name("recommendation_session_id")
    writer.value(value.recommendationSessionId)

    writer.name("lazy_load_required")
    writer.value(value.lazyLoadRequired)

    writer.name("id")
    writer.value(value.widgetId)

    writer.name("widget_data")
    widgetDataAdapter.toJson(writer, value.widgetData)

    writer.name("all_recommended_items_consumed")
    writer.value(value.allRecommendedItemsConsumed)

    writer.name("error_details")
    errorDetailsAdapter.toJson(writer, value.errorDetails)

    // widgetRank is written as a plain number, and reading it back sets bit 0x80, so the written
    // value replaces the default.
    writer.name("widgetRank")
    writer.value(value.widgetRank)

    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)

    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value.eventMeta)

    writer.name("disabled")
    writer.value(value.disabled)

    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)

    writer.endObject()
  }

  /**
   * Delegates to the public writer.
   */
  public override fun toJson(writer: JsonWriter, value: RevampedRecommendation?): Unit {
    writeRevampedRecommendation(writer, value)
  }
}

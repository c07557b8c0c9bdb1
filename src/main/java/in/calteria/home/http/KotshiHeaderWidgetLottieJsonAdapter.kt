/*
 * Converts HeaderWidgetLottie objects to and from JSON through Moshi, mapping some JSON keys to
 * differently named properties. The key "disable" maps to disabled, "type" to
 * viewTypeForBaseAdapter, and "lazy_loading" to lazyLoading. fromJson fills one local per key,
 * skips unknown keys, and builds the object from nine properties. It then replaces two more
 * properties through copy, but only for keys that were present. The adapter makes no missing-key
 * checks, and toJson writes all eleven keys under the same names that fromJson reads.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON adapter for [HeaderWidgetLottie].
 */
class KotshiHeaderWidgetLottieJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderWidgetLottie>("KotshiJsonAdapter(HeaderWidgetLottie)") {


  /**
   * title and subtitle each get their own adapter from the same SpanText lookup; the lookups
   * differ only in the property name passed to Moshi.
   */
  private val nullableSpanTextAdapter: JsonAdapter<SpanText?>

  private val nullableSubtitleSpanTextAdapter: JsonAdapter<SpanText?>

  private val nullableHeaderIconAdapter: JsonAdapter<HeaderIcon?>

  private val nullableHeaderWidgetDataAdapter: JsonAdapter<HeaderWidgetData?>

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

  private val nullableLazyLoadingAdapter: JsonAdapter<LazyLoading?>

  private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling?>

  private val options: JsonReader.Options


    init {
      nullableSpanTextAdapter = moshi.adapter<SpanText?>(SpanText::class.java, emptySet(), "title")
      nullableSubtitleSpanTextAdapter = moshi.adapter<SpanText?>(SpanText::class.java, emptySet(),
          "subtitle")
      nullableHeaderIconAdapter = moshi.adapter<HeaderIcon?>(HeaderIcon::class.java, emptySet(),
          "headerIcon")
      nullableHeaderWidgetDataAdapter = moshi.adapter<HeaderWidgetData?>(HeaderWidgetData::class.java,
          emptySet(), "widgetData")
      val originalRawType_0 = Map::class.java
      val types_0 = Types.newParameterizedType(originalRawType_0, String::class.java, String::class.java)
      nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(types_0, emptySet(),
          "eventMeta")
      nullableLazyLoadingAdapter = moshi.adapter<LazyLoading?>(LazyLoading::class.java, emptySet(),
          "lazyLoading")
      nullableCustomStylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java,
          emptySet(), "styling")
      // Index order matters: title is 0 and styling is 10, matching the `when` branches. The
      // listed JSON names are "disable", "type" and "lazy_loading", not the Kotlin property names.
      options = JsonReader.Options.of("title", "subtitle", "alignment", "headerIcon", "widgetData",
          "bgColor", "disable", "type", "eventMeta", "lazy_loading", "styling")
  }

  override fun fromJson(reader: JsonReader): HeaderWidgetLottie? {
    // A JSON null decodes to a null HeaderWidgetLottie, and nextNull consumes the token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var alignment: String? = null
    var headerIcon: HeaderIcon? = null
    var widgetData: HeaderWidgetData? = null
    var bgColor: String? = null
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    var eventMeta: Map<String, String>? = null
    var lazyLoading: LazyLoading? = null
    var styling: CustomStyling? = null
    // These two flags separate an absent key from an explicit null for the two properties that are
    // set through copy rather than through the constructor.
    var viewTypeForBaseAdapterIsProvided: Boolean = false
    var eventMetaIsProvided: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableSpanTextAdapter.fromJson(reader)
        1 -> subtitle = nullableSubtitleSpanTextAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              alignment = reader.nextString()
            }
        }
        3 -> headerIcon = nullableHeaderIconAdapter.fromJson(reader)
        4 -> widgetData = nullableHeaderWidgetDataAdapter.fromJson(reader)
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              bgColor = reader.nextString()
            }
        }
        // The JSON key "disable" fills disabled. A null is skipped, and any non-boolean token
        // makes nextBoolean throw.
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              disabled = reader.nextBoolean()
            }
        }
        7 -> {
          // The JSON key "type" fills viewTypeForBaseAdapter. A null still marks the key as
          // provided, so it overrides the constructor's value with null.
          if (reader.peek() != JsonReader.Token.NULL) {
            viewTypeForBaseAdapter = reader.nextString()
          } else {
            reader.skipValue()
          }
          viewTypeForBaseAdapterIsProvided = true
        }
        8 -> {
          // The flag is set even when the map decodes to null, so {"eventMeta": null} clears
          // whatever value the constructor gives.
          eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
          eventMetaIsProvided = true
        }
        9 -> lazyLoading = nullableLazyLoadingAdapter.fromJson(reader)
        10 -> styling = nullableCustomStylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // viewTypeForBaseAdapter and eventMeta are left to the constructor's own values here, so that
    // the copy below can keep those values when the keys were absent.
    val result = HeaderWidgetLottie(
        title = title,
        subtitle = subtitle,
        alignment = alignment,
        headerIcon = headerIcon,
        widgetData = widgetData,
        bgColor = bgColor,
        disabled = disabled,
        lazyLoading = lazyLoading,
        styling = styling
    )
    // Example: {"type":"banner"} with no eventMeta key gives viewTypeForBaseAdapter "banner",
    // while eventMeta keeps result.eventMeta.
    return result.copy(
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsProvided) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
        eventMeta = if (eventMetaIsProvided) eventMeta else result.eventMeta
    )
  }

  /**
   * Null properties are handed to the writer like any others; its serializeNulls setting decides
   * whether they appear in the output.
   */
  override fun toJson(writer: JsonWriter, `value`: HeaderWidgetLottie?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    nullableSpanTextAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableSubtitleSpanTextAdapter.toJson(writer, value.subtitle)
    writer.name("alignment")
    writer.value(value.alignment)
    writer.name("headerIcon")
    nullableHeaderIconAdapter.toJson(writer, value.headerIcon)
    writer.name("widgetData")
    nullableHeaderWidgetDataAdapter.toJson(writer, value.widgetData)
    writer.name("bgColor")
    writer.value(value.bgColor)
    // disabled and viewTypeForBaseAdapter go out under "disable" and "type", the same keys
    // fromJson reads, so a round trip keeps both values.
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    nullableMapOfStringStringAdapter.toJson(writer, value.eventMeta)
    // Written as "lazy_loading" so that the output matches the name table and can be read back by
    // fromJson.
    writer.name("lazy_loading")
    nullableLazyLoadingAdapter.toJson(writer, value.lazyLoading)
    writer.name("styling")
    nullableCustomStylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}

/*
 * Converts HeaderWidget objects to and from JSON objects through Moshi, with one JSON key per
 * property. The init block looks up one delegate adapter for each nested type: the string map, the
 * styling, SpanText and WidgetData. It also builds a name table whose index order drives the
 * `when` in fromJson. fromJson reads each known key into a local and skips unknown keys. It
 * rejects input that lacks headerType or title before building the object. toJson writes all ten
 * keys in a fixed order, including those whose values are null.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.WidgetData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JSON adapter for [HeaderWidget].
 */
class KotshiHeaderWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderWidget>("KotshiJsonAdapter(HeaderWidget)") {


  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

  private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling?>

  private val spanTextAdapter: JsonAdapter<SpanText>

  private val nullableSpanTextAdapter: JsonAdapter<SpanText?>

  private val nullableWidgetDataAdapter: JsonAdapter<WidgetData?>

  private val options: JsonReader.Options


    /**
     * Map::class.java alone carries no type arguments, so Types builds the parameterized
     * Map<String, String> type that the lookup needs. The trailing string on each lookup is the
     * property name passed along to Moshi.
     */
    init {
      val originalRawType_0 = Map::class.java
      val types_0 = Types.newParameterizedType(originalRawType_0, String::class.java, String::class.java)
      nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(types_0, emptySet(),
          "eventMeta")
      nullableCustomStylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java,
          emptySet(), "styling")
      spanTextAdapter = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "title")
      nullableSpanTextAdapter = moshi.adapter<SpanText?>(SpanText::class.java, emptySet(),
          "subtitle")
      nullableWidgetDataAdapter = moshi.adapter<WidgetData?>(WidgetData::class.java, emptySet(),
          "widgetData")
      // selectName returns each key's position in this list, so eventMeta is 0 and dashColor is 9,
      // matching the `when` branches below. Reordering these names without also changing the
      // branches would send values into the wrong locals.
      options = JsonReader.Options.of("eventMeta", "disabled", "styling", "viewTypeForBaseAdapter",
          "headerType", "title", "subtitle", "widgetData", "iconUrl", "dashColor")
  }

  override fun fromJson(reader: JsonReader): HeaderWidget? {
    // A JSON null decodes to a null HeaderWidget rather than an error, and nextNull consumes the
    // token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var eventMeta: Map<String, String>? = null
    var disabled: Boolean? = null
    var styling: CustomStyling? = null
    var viewTypeForBaseAdapter: String? = null
    var headerType_: String? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var widgetData: WidgetData? = null
    var iconUrl: String? = null
    var dashColor: String? = null
    // Records whether the key appeared at all, so an explicit null can be told apart from an
    // absent key. Only when the key is absent does the value the constructor chose survive the
    // copy below.
    var viewTypeForBaseAdapterIsProvided: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventMeta = nullableMapOfStringStringAdapter.fromJson(reader)
        1 -> {
          // A JSON null is consumed and leaves disabled null. Any other non-boolean token makes
          // nextBoolean throw.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              disabled = reader.nextBoolean()
            }
        }
        2 -> styling = nullableCustomStylingAdapter.fromJson(reader)
        3 -> {
          // Null is consumed here but still counts as provided. For example,
          // {"viewTypeForBaseAdapter": null} yields null after the copy, while an absent key keeps
          // the constructor's value.
          if (reader.peek() != JsonReader.Token.NULL) {
            viewTypeForBaseAdapter = reader.nextString()
          } else {
            reader.skipValue()
          }
          viewTypeForBaseAdapterIsProvided = true
        }
        4 -> {
          // A null headerType is skipped, which leaves the local null, so the required check below
          // still rejects it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              headerType_ = reader.nextString()
            }
        }
        5 -> title = spanTextAdapter.fromJson(reader)
        6 -> subtitle = nullableSpanTextAdapter.fromJson(reader)
        7 -> widgetData = nullableWidgetDataAdapter.fromJson(reader)
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              iconUrl = reader.nextString()
            }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
              dashColor = reader.nextString()
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value must be consumed, however deeply the value
          // is nested, so that the next hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    // Both checks run before anything is thrown. Input missing both headerType and title therefore
    // fails once, with a single message that names both properties.
    if (headerType_ == null) {
      errorBuilder = errorBuilder.appendNullableError("headerType")
    }
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (errorBuilder != null) {
      // The reader path is taken after endObject, so it locates the object that failed within the
      // larger document.
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The `!!` operators cannot fail here, because the checks above have already thrown if either
    // value was null. viewTypeForBaseAdapter is not passed to the constructor; it is applied
    // afterwards through copy.
    val result = HeaderWidget(
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling,
        headerType = headerType_!!,
        title = title!!,
        subtitle = subtitle,
        widgetData = widgetData,
        iconUrl = iconUrl,
        dashColor = dashColor
    )
    // Example: if the key was never read, the flag stays false and the copy keeps
    // result.viewTypeForBaseAdapter unchanged.
    return result.copy(
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterIsProvided) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter
    )
  }

  /**
   * Every property is written, including null ones. Whether a null entry actually appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: HeaderWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("eventMeta")
    nullableMapOfStringStringAdapter.toJson(writer, value.eventMeta)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.name("styling")
    nullableCustomStylingAdapter.toJson(writer, value.styling)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("headerType")
    writer.value(value.headerType)
    writer.name("title")
    spanTextAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableSpanTextAdapter.toJson(writer, value.subtitle)
    writer.name("widgetData")
    nullableWidgetDataAdapter.toJson(writer, value.widgetData)
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("dashColor")
    writer.value(value.dashColor)
    writer.endObject()
  }
}

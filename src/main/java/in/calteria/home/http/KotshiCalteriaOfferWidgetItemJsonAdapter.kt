/*
 * Reads and writes a CalteriaOfferWidgetItem as a JSON object whose snake_case keys map onto the
 * model's properties, with bgColor stored under background_color. Nested values (the two span
 * texts, the event meta map, the action and the styling) go through adapters that are fetched once
 * from the Moshi instance at construction. Strings, the boolean and the ints are read straight
 * from the reader. fromJson gathers every key into a local in one pass, checks the required ones
 * and then builds the item with a single constructor call, while toJson writes the keys back in a
 * fixed order using the same adapters.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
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
 * Converts CalteriaOfferWidgetItem to and from JSON. Only title and background_color are required.
 * Every other field may be absent or null, and unknown keys are ignored.
 */
class KotshiCalteriaOfferWidgetItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaOfferWidgetItem>("KotshiJsonAdapter(CalteriaOfferWidgetItem)") {
  /**
   * title and subtitle resolve to the same SpanText type. The non-null declared type alone does
   * not stop a null title; that case is caught by the check after the loop.
   */
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "subtitle")

  /**
   * The map type is built at runtime with String keys and values so that Moshi supplies its map
   * adapter for event_meta.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order. A new key must be appended here and given a branch with its
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon_url", "background_color", "right_image_url", "event_meta",
      "action", "disabled", "viewTypeForBaseAdapter", "margin", "icon_size", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CalteriaOfferWidgetItem? {
    // A JSON null yields a null item rather than an exception.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Each property starts as null, so after the loop a null means the key was either absent or
    // explicitly null; the two cases are not told apart.
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var iconUrl: String? = null
    var bgColor: String? = null
    var rightImageUrl: String? = null
    var eventMeta: Map<String, String>? = null
    var action: HomeScreenAction? = null
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter: String? = null
    var margin: Int? = null
    var iconSize: Int? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        // The null is consumed with skipValue so the reader moves past it and iconUrl stays null,
        // because calling nextString on a null token would throw.
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          iconUrl = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          bgColor = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          rightImageUrl = reader.nextString()
        }
        5 -> eventMeta = eventMetaAdapter.fromJson(reader)
        6 -> action = actionAdapter.fromJson(reader)
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          viewTypeForBaseAdapter = reader.nextString()
        }
        9 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws on a fractional or out-of-range number, so a margin such as 4.5 makes
          // the whole item fail to parse.
          margin = reader.nextInt()
        }
        10 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          iconSize = reader.nextInt()
        }
        11 -> styling = stylingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required properties are gathered into one builder, so a single exception names all
    // of them. For example, with both title and background_color absent, both appear in the
    // message, followed by the reader path.
    var exception: StringBuilder? = null
    if (title == null) {
      exception = exception.appendNullableError("title")
    }
    if (bgColor == null) {
      exception = exception.appendNullableError("bgColor", "background_color")
    }
    if (exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail here, because the check above throws whenever either value is
    // null.
    return CalteriaOfferWidgetItem(title!!, subtitle, iconUrl, bgColor!!, rightImageUrl, eventMeta, action, disabled, viewTypeForBaseAdapter, margin, iconSize, styling)
  }

  /**
   * Every key is emitted in the options order, even when its value is null. Whether those nulls
   * reach the output depends on the writer's serializeNulls setting.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, instance: CalteriaOfferWidgetItem?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, instance.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, instance.subtitle)
    writer.name("icon_url")
    writer.value(instance.iconUrl)
    writer.name("background_color")
    writer.value(instance.bgColor)
    writer.name("right_image_url")
    writer.value(instance.rightImageUrl)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("action")
    actionAdapter.toJson(writer, instance.action)
    writer.name("disabled")
    writer.value(instance.disabled)
    writer.name("viewTypeForBaseAdapter")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("margin")
    writer.value(instance.margin)
    writer.name("icon_size")
    writer.value(instance.iconSize)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}

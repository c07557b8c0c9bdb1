/*
 * Reads and writes an EmptyCellWidget, whose only required fields are width and height. The type,
 * eventMeta and styling fields are tracked with set flags. The model is first built from just
 * disabled, width and height, then copied with each tracked value only where its key appeared, so
 * an absent key falls back to the model's own default. toJson writes all six keys, with disabled
 * stored under "disable".
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEmptyCellWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EmptyCellWidget>("KotshiJsonAdapter(EmptyCellWidget)") {
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The key for disabled is "disable", and event meta uses camelCase "eventMeta", unlike the other
   * adapters. The positions in this list drive the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disable", "type", "eventMeta", "width", "height", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): EmptyCellWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // The width and height flags, not the values, decide whether the required fields were given,
    // because 0 is both the placeholder and a valid size.
    var widthSet = 0
    var heightSet = 0
    reader.beginObject()
    var disabled: Boolean? = null
    var type: String? = null
    var typeSet = 0
    // eventMeta and styling are held as Any? and cast back to their types when they are copied
    // into the result.
    var eventMeta: Any? = null
    var eventMetaSet = 0
    var width: Int = 0
    var height: Int = 0
    var styling: Any? = null
    var stylingSet = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disabled = reader.nextBoolean()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          // typeSet is raised even for an explicit null. So "type": null replaces the model
          // default with null, while an absent key keeps the default.
          typeSet = 1
        }
        2 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          // As with type, the flag is set whatever the adapter returned, so an explicit null
          // replaces the default.
          eventMetaSet = 1
        }
        // An explicit null width is skipped without raising widthSet, so it is reported as missing
        // just like an absent key.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          width = reader.nextInt()
          widthSet = 1
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          height = reader.nextInt()
          heightSet = 1
        }
        5 -> {
          styling = stylingAdapter.fromJson(reader)
          stylingSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    // For example, {"width": 10} passes the width check but fails on height, and the exception is
    // thrown before any model is built.
    if (widthSet == 0) {
      exception = exception.appendNullableError("width")
    }
    if (heightSet == 0) {
      exception = exception.appendNullableError("height")
    }
    if (exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Building with only the values always known here lets the model supply its defaults, which
    // the copy below reads back from result.
    val result: EmptyCellWidget = EmptyCellWidget(disabled = disabled, width = width, height = height)
    // Fields absent from the JSON keep the defaults of the model class.
    return result.copy(
      viewTypeForBaseAdapter = if (typeSet == 0) result.viewTypeForBaseAdapter else type,
      eventMeta = if (eventMetaSet != 0) eventMeta as Map<String, String>? else result.eventMeta,
      styling = if (stylingSet != 0) styling as CustomStyling? else result.styling
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, instance: EmptyCellWidget?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The key "disable" matches the one read in fromJson, so a round trip keeps the flag.
    writer.name("disable")
    writer.value(instance.disabled)
    writer.name("type")
    writer.value(instance.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, instance.eventMeta)
    writer.name("width")
    writer.value(instance.width)
    writer.name("height")
    writer.value(instance.height)
    writer.name("styling")
    stylingAdapter.toJson(writer, instance.styling)
    writer.endObject()
  }
}

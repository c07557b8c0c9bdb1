/*
 * Maps AppUpdateAction to and from a JSON object with the keys url, title, description and type.
 * fromJson walks the object once and matches keys by their position in the options table. It then
 * requires only url and type. Title and description may be absent or null and pass through as
 * null. toJson always writes all four names in the same order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAppUpdateActionJsonAdapter : NamedJsonAdapter<AppUpdateAction>("KotshiJsonAdapter(AppUpdateAction)") {
  /**
   * The positions fix the branch numbers below: url is 0, title 1, description 2 and type 3.
   * Reordering one side without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "description", "type")

  override fun fromJson(reader: JsonReader): AppUpdateAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AppUpdateAction>()

    var url: String? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped rather than read, because nextString would fail on a null token. The
          // field then stays null.
          if (reader.peek() != JsonReader.Token.NULL) {
            url = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            description = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as both name and value, so extra fields in the payload never
          // make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var result_url = url
    var result_title = title
    var result_description = description
    var result_type = type

    var _missingFieldsBuilder: StringBuilder? = null
    // Only url and type are checked. For {"title":"x"} the builder collects both names, and the
    // thrown JsonDataException ends with the reader's current path.
    if (url == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("url")
    }
    if (type == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    return AppUpdateAction(
        url = result_url!!,
        title = result_title,
        description = result_description,
        type = result_type!!
        )
  }

  override fun toJson(writer: JsonWriter, action: AppUpdateAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("url")
    writer.value(action.url)
    writer.name("title")
    // A null title or description goes through writer.value as null. Whether the pair then appears
    // depends on the writer's serializeNulls setting.
    writer.value(action.title)
    writer.name("description")
    writer.value(action.description)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }
}

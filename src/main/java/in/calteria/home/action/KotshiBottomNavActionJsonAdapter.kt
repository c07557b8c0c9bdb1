/*
 * Reads and writes BottomNavAction as a JSON object with pageType and type. Unknown keys are
 * skipped, and a null or missing pageType stays null. A missing or null type stops parsing with a
 * JsonDataException that names the reader's path. toJson emits both keys in a fixed order, with
 * pageType first.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBottomNavActionJsonAdapter : NamedJsonAdapter<BottomNavAction>("KotshiJsonAdapter(BottomNavAction)") {
  /**
   * Index 0 is pageType and index 1 is type in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageType", "type")

  override fun fromJson(reader: JsonReader): BottomNavAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BottomNavAction>()

    var pageType: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            pageType = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var result_pageType = pageType
    var result_type = type

    var _missingFieldsBuilder: StringBuilder? = null
    // type is the only required field. {"pageType":"home"} fails, while {"type":"x"} succeeds with
    // a null pageType.
    if (type == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    return BottomNavAction(
        pageType = result_pageType,
        type = result_type!!
        )
  }

  override fun toJson(writer: JsonWriter, action: BottomNavAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("pageType")
    // pageType may be null here. writer.value then emits a null or omits the pair, according to
    // the writer's serializeNulls setting.
    writer.value(action.pageType)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }
}

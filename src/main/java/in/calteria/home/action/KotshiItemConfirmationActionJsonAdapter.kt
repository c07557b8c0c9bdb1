/*
 * Converts ItemConfirmationAction to and from JSON, where the Kotlin property taskId is stored
 * under the key "task_id". The keys "task_id", "type" and "url" are required and "widgetId" is
 * optional. So fromJson collects all four, reports every missing required key in one
 * JsonDataException, and passes widgetId through even when it is null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemConfirmationActionJsonAdapter : NamedJsonAdapter<ItemConfirmationAction>("KotshiJsonAdapter(ItemConfirmationAction)") {
  /**
   * The first entry is the JSON spelling "task_id", so selectName maps that key, not "taskId", to
   * index 0. A payload using "taskId" falls into the -1 branch and is discarded.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_id", "type", "url", "widgetId")

  override fun fromJson(reader: JsonReader): ItemConfirmationAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ItemConfirmationAction>()
    }
    var taskId: String? = null
    var type: String? = null
    var url: String? = null
    var widgetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          taskId = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          url = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          widgetId = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    if (taskId == null) {
      // This call is given both the property name and its JSON key, unlike the single-name calls
      // below. Input such as {"type":"t","url":"u"} fails only here.
      result = result.appendNullableError("taskId", "task_id")
    }
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (url == null) {
      result = result.appendNullableError("url")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    return ItemConfirmationAction(
        taskId = taskId!!,
        type = type!!,
        url = url!!,
        widgetId = widgetId
    )
  }

  override fun toJson(writer: JsonWriter, value: ItemConfirmationAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_id")
    writer.value(value.taskId)
    writer.name("type")
    writer.value(value.type)
    writer.name("url")
    writer.value(value.url)
    // widgetId is written even when it is null; the writer, not this adapter, decides how a null
    // value appears.
    writer.name("widgetId")
    writer.value(value.widgetId)
    writer.endObject()
  }
}

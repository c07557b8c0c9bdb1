/*
 * Converts AlcoholVerifyAction to and from a JSON object with the keys task_id,
 * show_support_button and type. fromJson reads the object in one pass and keeps each recognised
 * value in a local. It then checks that all three were found before it builds the action. toJson
 * writes the same three keys in a fixed order. The options table, the when branches and the key
 * names in toJson must stay aligned, because a key is matched only by its position in options.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAlcoholVerifyActionJsonAdapter : NamedJsonAdapter<AlcoholVerifyAction>("KotshiJsonAdapter(AlcoholVerifyAction)") {
  /**
   * selectName returns the position of the matched key in this table, so 0 is task_id, 1 is
   * show_support_button and 2 is type; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_id", "show_support_button", "type")

  override fun fromJson(reader: JsonReader): AlcoholVerifyAction? {
    // A JSON null in place of the object yields a null action rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AlcoholVerifyAction>()

    var taskId: String? = null
    var showSupportButton: Boolean? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and leaves the local null, so it is later reported
          // exactly as if the key were absent.
          if (reader.peek() != JsonReader.Token.NULL) {
            taskId = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            showSupportButton = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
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

    var result_taskId = taskId
    var result_showSupportButton = showSupportButton
    var result_type = type

    // The builder stays null until a required field is missing. Each appendNullableError call
    // extends the same builder, so one exception lists every missing field;
    // {"show_support_button":true} reports both taskId and type.
    var _missingFieldsBuilder: StringBuilder? = null
    if (taskId == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("taskId", "task_id")
    }
    if (showSupportButton == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("showSupportButton", "show_support_button")
    }
    if (type == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    // The check above has ruled out null for all three locals, so these !! operators do not throw.
    return AlcoholVerifyAction(
        taskId = result_taskId!!,
        showSupportButton = result_showSupportButton!!,
        type = result_type!!
        )
  }

  override fun toJson(writer: JsonWriter, action: AlcoholVerifyAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("task_id")
    writer.value(action.taskId)
    writer.name("show_support_button")
    writer.value(action.showSupportButton)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }
}

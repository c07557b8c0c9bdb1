/*
 * Converts CancelTaskAction to and from a JSON object with six keys: tag, subTag, funnelId,
 * flow_type, type and task_id. fromJson copies each recognised string into a local and treats
 * explicit nulls as absent. It then requires type and task_id, and reports both in one exception
 * if neither is present. The other four fields may be null. Two JSON names differ from the Kotlin
 * properties: flow_type is read into flowType and task_id into taskId, and toJson writes them back
 * under the snake_case names.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCancelTaskActionJsonAdapter : NamedJsonAdapter<CancelTaskAction>("KotshiJsonAdapter(CancelTaskAction)") {
  /**
   * Branch numbers follow this order: tag 0, subTag 1, funnelId 2, flow_type 3, type 4 and task_id
   * 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "flow_type", "type",
      "task_id")

  override fun fromJson(reader: JsonReader): CancelTaskAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CancelTaskAction>()

    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var flowType: String? = null
    var type: String? = null
    var taskId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            tag = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            subTag = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            funnelId = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          // flow_type lands in flowType. Renaming either side means editing the options entry and
          // the toJson key together.
          if (reader.peek() != JsonReader.Token.NULL) {
            flowType = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        4 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            taskId = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread. skipValue consumes it, nested objects
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var result_tag = tag
    var result_subTag = subTag
    var result_funnelId = funnelId
    var result_flowType = flowType
    var result_type = type
    var result_taskId = taskId

    var _missingFieldsBuilder: StringBuilder? = null
    if (type == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
    }
    if (taskId == null) {
      // The second argument supplies the JSON name alongside the property name, so the error can
      // show task_id as it appears in the payload.
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("taskId", "task_id")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    // The check above has ruled out null type and taskId, so the !! operators here do not throw.
    return CancelTaskAction(
        tag = result_tag,
        subTag = result_subTag,
        funnelId = result_funnelId,
        flowType = result_flowType,
        type = result_type!!,
        taskId = result_taskId!!
        )
  }

  override fun toJson(writer: JsonWriter, action: CancelTaskAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    // Every key is written, nullable ones included, in the same order as the options table.
    writer.beginObject()
    writer.name("tag")
    writer.value(action.tag)
    writer.name("subTag")
    writer.value(action.subTag)
    writer.name("funnelId")
    writer.value(action.funnelId)
    writer.name("flow_type")
    writer.value(action.flowType)
    writer.name("type")
    writer.value(action.type)
    writer.name("task_id")
    writer.value(action.taskId)
    writer.endObject()
  }
}

/*
 * Converts ComponentsRequest to and from a JSON object with task_id and component_ids, and both
 * keys are required. fromJson matches keys by their index in options and skips unknown ones. After
 * the object closes, it throws one JsonDataException listing each field that was missing or null,
 * with the reader path. toJson writes the two keys in a fixed order.
 */
package welvozo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class ComponentsRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<`in`.core.welvozo.api.ComponentsRequest>("KotshiJsonAdapter(" +
    "ComponentsRequest)") {
  /**
   * Nested adapter that reads and writes the component_ids array as a list of strings.
   */
  private val componentIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(), "componentIds")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "task_id",
      "component_ids"
  )

  override fun fromJson(reader: JsonReader): `in`.core.welvozo.api.ComponentsRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<`in`.core.welvozo.api.ComponentsRequest>()
    }
    reader.beginObject()

    var taskId: String? = null

    var componentIds: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null task_id is skipped, so taskId stays null and is reported as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        1 -> {
          // An empty array gives an empty list, which passes the required check; only an absent or
          // null value fails it.
          componentIds = componentIdsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // For example, {"task_id": null, "component_ids": []} fails with a message that names taskId
    // alone.
    if (taskId == null) {
        result = result.appendNullableError("taskId", "task_id")
    }
    if (componentIds == null) {
        result = result.appendNullableError("componentIds", "component_ids")
    }
    if (result != null) {
        throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    }
    return `in`.core.welvozo.api.ComponentsRequest(
        taskId = taskId!!,
        componentIds = componentIds!!
    )
  }

  override fun toJson(writer: JsonWriter, value: `in`.core.welvozo.api.ComponentsRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_id")
    writer.value(value.taskId)
    writer.name("component_ids")
    componentIdsAdapter.toJson(writer, value.componentIds)
    writer.endObject()
  }
}

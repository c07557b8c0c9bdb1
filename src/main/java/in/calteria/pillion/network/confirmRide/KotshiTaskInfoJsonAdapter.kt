/*
 * Converts TaskInfo to and from JSON with two required string keys, task_id and bucket_url. toJson
 * writes both. fromJson reads them by option index, ignores unknown keys, treats explicit nulls as
 * absent and throws JsonDataException listing every missing key.
 */
package `in`.calteria.pillion.network.confirmRide

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskInfoJsonAdapter() : NamedJsonAdapter<TaskInfo>("KotshiJsonAdapter(TaskInfo)") {
  /**
   * Index 0 is task_id and 1 is bucket_url, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_id", "bucket_url")

  override fun toJson(writer: JsonWriter, value: TaskInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_id")
    writer.value(value.task_id)
    writer.name("bucket_url")
    writer.value(value.bucket_url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TaskInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    var instance: TaskInfo? = null
    reader.beginObject()
    var _task_id: String? = null
    var _bucket_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, so the field stays null and is reported as missing below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _task_id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _bucket_url = reader.nextString()
          }
        }
        -1 -> {
          // Unrecognised keys and their values are discarded without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before throwing, so an empty object {} yields one exception naming task_id
    // and bucket_url together.
    if (_task_id == null) {
      builder = builder.appendNullableError("task_id")
    }
    if (_bucket_url == null) {
      builder = builder.appendNullableError("bucket_url")
    }
    if (builder != null) {
      throw JsonDataException(builder.toString() + " (at path " + reader.getPath() + ")")
    } else {
      instance = TaskInfo(task_id = _task_id!!, bucket_url = _bucket_url!!)
      return instance
    }
  }

}

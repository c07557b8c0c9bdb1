/*
 * Converts PillionTaskData to and from JSON as an object with a single task_data key, whose value
 * is read and written by Moshi's adapter for TaskInfo. Any other key is skipped. A missing or null
 * task_data raises JsonDataException naming the field and the reader path.
 */
package `in`.calteria.pillion.network.confirmRide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionTaskDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionTaskData>("KotshiJsonAdapter(PillionTaskData)") {
  /**
   * This is looked up once at construction and reused for every read and write.
   */
  private val task_dataAdapter: JsonAdapter<TaskInfo> = moshi.adapter(TaskInfo::class.java, emptySet(), "task_data")
  private val options: JsonReader.Options = JsonReader.Options.of("task_data")

  override fun toJson(writer: JsonWriter, value: PillionTaskData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_data")
    task_dataAdapter.toJson(writer, value.task_data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PillionTaskData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    var instance: PillionTaskData? = null
    reader.beginObject()
    var _task_data: TaskInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is handed to the delegate rather than skipped, and a null result is
          // caught by the check below.
          _task_data = task_dataAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          // Unrecognised keys and their values are discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_task_data == null) {
      builder = builder.appendNullableError("task_data")
    }
    if (builder != null) {
      throw JsonDataException(builder.toString() + " (at path " + reader.getPath() + ")")
    } else {
      instance = PillionTaskData(task_data = _task_data!!)
      return instance
    }
  }

}

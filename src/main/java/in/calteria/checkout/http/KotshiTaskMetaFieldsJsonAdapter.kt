/*
 * Converts TaskMetaFields, whose only key is "task_schedule_details", to and from JSON. Both
 * directions delegate the nested object to the TaskScheduleDetails adapter obtained from Moshi at
 * construction.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskMetaFieldsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<TaskMetaFields>("KotshiJsonAdapter(TaskMetaFields)") {
  private val taskScheduleDetailsAdapter: JsonAdapter<TaskScheduleDetails> =
      moshi.adapter(TaskScheduleDetails::class.java, emptySet(), "taskScheduleDetails")
  private val options: JsonReader.Options = JsonReader.Options.of("task_schedule_details")

  override fun fromJson(reader: JsonReader): TaskMetaFields? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<TaskMetaFields>()

    var taskScheduleDetails: TaskScheduleDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check; an explicit null is passed to the nested adapter, and its
          // result is stored.
          taskScheduleDetails = taskScheduleDetailsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, the object is built with null. Unknown keys have already been skipped,
    // so {} parses without error.
    return TaskMetaFields(taskScheduleDetails)
  }

  override fun toJson(writer: JsonWriter, value: TaskMetaFields?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_schedule_details")
    // The nested value, null or not, is handed to the same adapter that reads it, keeping the two
    // directions symmetric.
    taskScheduleDetailsAdapter.toJson(writer, value.taskScheduleDetails)
    writer.endObject()
  }
}

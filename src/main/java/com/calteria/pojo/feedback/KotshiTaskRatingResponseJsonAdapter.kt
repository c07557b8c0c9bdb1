/*
 * Converts a TaskRatingResponse to and from a JSON object keyed "rating_response" and "task_data".
 * Each field's contents go through an adapter taken from the given Moshi instance at construction.
 * Reading matches names against a prebuilt options table and skips unknown keys, and writing emits
 * both keys every time.
 */
package com.calteria.pojo.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskRatingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskRatingResponse>("KotshiJsonAdapter(TaskRatingResponse)") {
    
    private val ratingResponseAdapter: JsonAdapter<TaskFeedbackResponseData> = moshi.adapter(TaskFeedbackResponseData::class.java, setOf(), "ratingResponse")
    private val taskDataAdapter: JsonAdapter<ListingData> = moshi.adapter(ListingData::class.java, setOf(), "taskData")

    /**
     * Option indexes must line up with the branches in fromJson: 0 is rating_response and 1 is
     * task_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "rating_response",
            "task_data"
    )

  override fun fromJson(reader: JsonReader): TaskRatingResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // A key missing from the JSON leaves its field null in the result.
    var ratingResponse: TaskFeedbackResponseData? = null
    var taskData: ListingData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> ratingResponse = ratingResponseAdapter.fromJson(reader)
        1 -> taskData = taskDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaskRatingResponse(
            ratingResponse,
            taskData
    )
  }

  override fun toJson(writer: JsonWriter, response: TaskRatingResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // A null field still gets its key written, and the field adapter handles the null value.
    writer.name("rating_response")
    ratingResponseAdapter.toJson(writer, response.ratingResponse)
    writer.name("task_data")
    taskDataAdapter.toJson(writer, response.taskData)
    writer.endObject()
  }
}

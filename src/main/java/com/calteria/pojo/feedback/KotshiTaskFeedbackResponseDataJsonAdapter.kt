/*
 * Converts TaskFeedbackResponseData to and from JSON. Its two nested objects, a feedback dialog
 * and a tipping-success block, are each handled by their own Moshi adapter. Reading records which
 * of the keys "dialog" and "tipping_success" appeared and overlays them on a default
 * TaskFeedbackResponseData, so a missing key keeps the default while an explicit null sets the
 * property to null. Unknown keys are skipped, and writing emits both keys under the same JSON
 * names.
 */
package com.calteria.pojo.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.feedback.model.FeedbackData
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiTaskFeedbackResponseDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskFeedbackResponseData>("KotshiJsonAdapter(TaskFeedbackResponseData)") {

  private val dialogAdapter: JsonAdapter<FeedbackData?> = moshi.adapter(FeedbackData::class.java, emptySet(), "dialog")

  private val tippingSuccessAdapter: JsonAdapter<TaskFeedbackResponseData.TippingSuccess?> = moshi.adapter(TaskFeedbackResponseData.TippingSuccess::class.java, emptySet(), "tippingSuccess")

  /**
   * The JSON key is tipping_success while the property is tippingSuccess; this table and toJson
   * must both keep the snake_case name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dialog", "tipping_success")

  override fun fromJson(reader: JsonReader): TaskFeedbackResponseData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TaskFeedbackResponseData>()
    }
    reader.beginObject()
    var dialog_isSet = false
    var tippingSuccess_isSet = false
    var dialog: FeedbackData? = null
    var tippingSuccess: TaskFeedbackResponseData.TippingSuccess? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dialog = dialogAdapter.fromJson(reader)
          dialog_isSet = true
        }
        1 -> {
          tippingSuccess = tippingSuccessAdapter.fromJson(reader)
          tippingSuccess_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unknown value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Defaults come from the no-argument constructor, so an empty object {} yields exactly
    // TaskFeedbackResponseData().
    val result = TaskFeedbackResponseData()
    return result.copy(
      dialog = if (dialog_isSet) dialog else result.dialog,
      tippingSuccess = if (tippingSuccess_isSet) tippingSuccess else result.tippingSuccess
    )
  }

  override fun toJson(writer: JsonWriter, value: TaskFeedbackResponseData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("dialog")
    dialogAdapter.toJson(writer, value.dialog)
    writer.name("tipping_success")
    tippingSuccessAdapter.toJson(writer, value.tippingSuccess)
    writer.endObject()
  }
}

/*
 * Converts AppFeedbackData to and from Moshi JSON with keys taskId and feedbackData, handing the
 * nested object to an adapter fetched from the Moshi instance at construction. Reading requires
 * taskId and treats feedbackData as optional; writing always emits both keys.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppFeedbackDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AppFeedbackData>("KotshiJsonAdapter(AppFeedbackData)") {
  private val feedbackDataAdapter: JsonAdapter<FeedbackData> =
      moshi.adapter(
          FeedbackData::class.java, setOf(), "feedbackData")

  private val options: JsonReader.Options = JsonReader.Options.of("taskId", "feedbackData")

  override fun fromJson(reader: JsonReader): AppFeedbackData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var _errors: StringBuilder? = null

    var _taskId: String? = null

    var _feedbackData: FeedbackData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for any other key; a repeated key keeps its
      // last value. For example {"taskId":"t1","x":5} sets taskId, skips x and yields
      // AppFeedbackData("t1", null).
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          _taskId = reader.nextString()
        } else {
          // A JSON null is consumed but leaves taskId null, so it fails the check below just like
          // a missing key.
          reader.skipValue()
        }
        1 -> _feedbackData = feedbackDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_taskId == null) {
      _errors = _errors.appendNullableError("taskId")
    }

    if (_errors != null) {
      throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    val _result = AppFeedbackData(_taskId!!, _feedbackData)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: AppFeedbackData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("feedbackData")
    feedbackDataAdapter.toJson(writer, value.feedbackData)
    writer.endObject()
  }
}

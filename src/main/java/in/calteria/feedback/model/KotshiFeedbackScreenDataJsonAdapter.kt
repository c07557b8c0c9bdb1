/*
 * Handles a FeedbackScreenData, whose three FeedbackScreen properties are stored under the JSON
 * keys "initial_screen", "feedback_form" and "feedback_submission". Each property has its own
 * adapter field, even though all three ask Moshi for the same FeedbackScreen type. fromJson fills
 * the properties in any key order and then rejects the object unless all three are non-null.
 * toJson writes them back in a fixed order through the same adapters.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackScreenDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackScreenData>("KotshiJsonAdapter(FeedbackScreenData)") {

  /**
   * This adapter is resolved when the enclosing adapter is built, so the Moshi instance must
   * already be able to produce a FeedbackScreen adapter at that point.
   */
  private val initialScreenAdapter: JsonAdapter<FeedbackScreen> = moshi.adapter(FeedbackScreen::class.java, emptySet(), "initialScreen")

  private val feedbackFormScreenAdapter: JsonAdapter<FeedbackScreen> = moshi.adapter(FeedbackScreen::class.java, emptySet(), "feedbackFormScreen")

  private val feedbackSubmissionScreenAdapter: JsonAdapter<FeedbackScreen> = moshi.adapter(FeedbackScreen::class.java, emptySet(), "feedbackSubmissionScreen")

  private val options: JsonReader.Options = JsonReader.Options.of("initial_screen", "feedback_form", "feedback_submission")

  override fun fromJson(reader: JsonReader): FeedbackScreenData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var initialScreen: FeedbackScreen? = null
    var feedbackFormScreen: FeedbackScreen? = null
    var feedbackSubmissionScreen: FeedbackScreen? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        INITIALSCREEN -> {
          // A JSON null from the nested adapter and an absent key both leave this value null. If a
          // key appears twice, the last value read is kept.
          initialScreen = initialScreenAdapter.fromJson(reader)
        }
        FEEDBACKFORMSCREEN -> {
          feedbackFormScreen = feedbackFormScreenAdapter.fromJson(reader)
        }
        FEEDBACKSUBMISSIONSCREEN -> {
          feedbackSubmissionScreen = feedbackSubmissionScreenAdapter.fromJson(reader)
        }
        SKIP_NAME -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (initialScreen == null) {
      // The property name and its JSON key are passed separately because they differ here, unlike
      // the single-name calls used where the two match.
      result = result.appendNullableError("initialScreen", "initial_screen")
    }
    if (feedbackFormScreen == null) {
      result = result.appendNullableError("feedbackFormScreen", "feedback_form")
    }
    if (feedbackSubmissionScreen == null) {
      result = result.appendNullableError("feedbackSubmissionScreen", "feedback_submission")
    }
    // Example: {"initial_screen":{...}} fails once, with both feedback_form and
    // feedback_submission in the same message. The path is taken after endObject has run.
    if (result != null) throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    return FeedbackScreenData(initialScreen!!, feedbackFormScreen!!, feedbackSubmissionScreen!!)
  }

  override fun toJson(writer: JsonWriter, instance: FeedbackScreenData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("initial_screen")
    initialScreenAdapter.toJson(writer, instance.initialScreen)
    writer.name("feedback_form")
    feedbackFormScreenAdapter.toJson(writer, instance.feedbackFormScreen)
    writer.name("feedback_submission")
    feedbackSubmissionScreenAdapter.toJson(writer, instance.feedbackSubmissionScreen)
    writer.endObject()
  }

  private companion object {
    const val INITIALSCREEN = 0

    const val FEEDBACKFORMSCREEN = 1

    const val FEEDBACKSUBMISSIONSCREEN = 2

    const val SKIP_NAME = -1
  }
}

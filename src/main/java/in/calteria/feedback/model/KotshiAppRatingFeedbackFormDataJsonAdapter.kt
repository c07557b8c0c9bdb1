/*
 * Reads and writes AppRatingFeedbackFormData as a JSON object whose single key, options, holds the
 * feedbackOptions list. The list is handled by a FeedbackOption list adapter obtained from Moshi
 * at construction. Parsing skips every other key and throws JsonDataException if options is absent
 * or reads as null; writing emits only that one key.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingFeedbackFormDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppRatingFeedbackFormData>("KotshiJsonAdapter(AppRatingFeedbackFormData)") {

    private val feedbackOptionsAdapter: JsonAdapter<List<FeedbackOption>?> = moshi.adapter<List<FeedbackOption>?>(
            Types.newParameterizedType(List::class.java, FeedbackOption::class.java), emptySet(), "feedbackOptions")

    private val options: JsonReader.Options = JsonReader.Options.of("options")

    override fun fromJson(reader: JsonReader): AppRatingFeedbackFormData? {
        // A JSON null for the whole value returns null without opening an object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _result: AppRatingFeedbackFormData? = null
        reader.beginObject()
        var feedbackOptions___Value: List<FeedbackOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is accepted and gives an empty list; only a missing or
                    // null value fails the check below. A repeated options key keeps the last
                    // list.
                    feedbackOptions___Value = feedbackOptionsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Any key other than options is skipped, name and value, so extra fields sent
                    // by the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        if (feedbackOptions___Value == null) {
            // The JSON key is passed as well because it differs from the property name
            // feedbackOptions.
            _errorBuilder = _errorBuilder.appendNullableError("feedbackOptions", "options")
        }
        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        _result = AppRatingFeedbackFormData(
            feedbackOptions = feedbackOptions___Value!!
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: AppRatingFeedbackFormData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("options")
        feedbackOptionsAdapter.toJson(writer, value.feedbackOptions)
        writer.endObject()
    }
}

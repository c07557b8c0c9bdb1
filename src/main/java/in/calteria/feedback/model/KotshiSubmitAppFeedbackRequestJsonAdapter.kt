/*
 * Converts SubmitAppFeedbackRequest to and from JSON, where the Kotlin property
 * feedbackSelectionList travels under the JSON key "feedback". One Moshi adapter for
 * List<FeedbackOptionSelection> is built in the constructor and reused in both directions. Reading
 * ignores every other key and rejects an object without a usable list. Writing emits only the
 * "feedback" key.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSubmitAppFeedbackRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubmitAppFeedbackRequest>("KotshiJsonAdapter(SubmitAppFeedbackRequest)") {

    private val feedbackSelectionListAdapter = moshi.adapter<List<FeedbackOptionSelection>>(
            Types.newParameterizedType(List::class.java, FeedbackOptionSelection::class.java),
            setOf(),
            "feedbackSelectionList")

    /**
     * Matching is by JSON name, so only "feedback" selects index 0, and a key spelled
     * "feedbackSelectionList" is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedback")

    override fun fromJson(reader: JsonReader): SubmitAppFeedbackRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        @Suppress("LocalVariableName") var _feedbackSelectionList: List<FeedbackOptionSelection>? = null
        var _errorBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "feedback" appears twice, the later list replaces the earlier one.
                0 -> _feedbackSelectionList = feedbackSelectionListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_feedbackSelectionList == null) {
            // The error names both the property and its JSON key, so the message points at
            // "feedback" as it appears in the payload.
            _errorBuilder = _errorBuilder.appendNullableError("feedbackSelectionList", "feedback")
        }

        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        @Suppress("UNCHECKED_CAST")
        return SubmitAppFeedbackRequest(
                feedbackSelectionList = (_feedbackSelectionList as List<FeedbackOptionSelection>)
        )
    }

    override fun toJson(writer: JsonWriter, model: SubmitAppFeedbackRequest?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Writes the JSON name rather than the property name, so the output is read back by
        // fromJson above.
        writer.name("feedback")
        feedbackSelectionListAdapter.toJson(writer, model.feedbackSelectionList)

        writer.endObject()
    }
}

/*
 * Decodes one feedback option by reading the JSON into a map and picking a Moshi adapter from its
 * type field. Encoding writes nothing.
 */
package `in`.calteria.feedback.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.model.UnknownWidget
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.feedback.model.FeedbackOption
import `in`.calteria.feedback.model.FeedbackOptionWithComment
import `in`.calteria.feedback.model.FeedbackOptionWithoutComment

class FeedbackOptionWidgetsTypeAdapter : JsonAdapter<FeedbackOption>() {

    override fun fromJson(jsonReader: JsonReader): FeedbackOption? {
        // Reads the whole value first so the type can be checked before delegating. A value that
        // is not a JSON object fails this cast.
        val jsonObj = jsonReader.readJsonValue() as Map<*, *>
        val type = jsonObj["type"]
        val moshi: Moshi = JsonParserProvider.moshi
        // Options without a type are skipped
        if (type == null) {
            return null
        }
        // The option without comment maps to FeedbackOptionWithoutComment and the option with
        // comment to FeedbackOptionWithComment. Any other type decodes as UnknownWidget, and the
        // result is then cast to FeedbackOption.
        return when (type) {
            "app_rating__feedback_option_without_comment" -> moshi.adapter(
                FeedbackOptionWithoutComment::class.java,
            )
            "app_rating__feedback_option_with_comment" -> moshi.adapter(
                FeedbackOptionWithComment::class.java
            )
            else -> moshi.adapter(UnknownWidget::class.java)
        }.fromJsonValue(jsonObj) as FeedbackOption
    }

    override fun toJson(writer: JsonWriter, value: FeedbackOption?) {
            // ignored
    }
}

/*
 * Reads and writes a FeedbackScreen as a JSON object with one "widgets" key, handing the list
 * itself to a Moshi adapter for List<HomeScreenWidget> that is built once in the constructor.
 * fromJson scans every key, keeps only "widgets" and skips the rest, then fails if no widget list
 * was obtained. toJson mirrors this by writing only that key.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFeedbackScreenJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackScreen>("KotshiJsonAdapter(FeedbackScreen)") {

    private val widgetsAdapter = moshi.adapter<List<HomeScreenWidget>>(
            Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
            setOf(),
            "widgets")

    private val options: JsonReader.Options = JsonReader.Options.of("widgets")

    override fun fromJson(reader: JsonReader): FeedbackScreen? {
        // A JSON null maps to a null screen rather than to an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        @Suppress("LocalVariableName") var _widgets: List<HomeScreenWidget>? = null
        var _errorBuilder: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "widgets" appears twice, the later value overwrites the earlier one, so the
                // last one wins.
                0 -> _widgets = widgetsAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys give -1 and are skipped together with their values, so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both an absent key and a list adapter that returned null end up here and lead to the
        // JsonDataException below.
        if (_widgets == null) {
            _errorBuilder = _errorBuilder.appendNullableError("widgets")
        }

        if (_errorBuilder != null) {
            throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        @Suppress("UNCHECKED_CAST")
        return FeedbackScreen(
                widgets = (_widgets as List<HomeScreenWidget>)
        )
    }

    override fun toJson(writer: JsonWriter, model: FeedbackScreen?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("widgets")
        widgetsAdapter.toJson(writer, model.widgets)

        writer.endObject()
    }
}

/*
 * Converts SuggestionsResult, the element type of the response's results list, to and from JSON.
 * Every property is delegated to another Moshi adapter: SuggestionText for text, SuggestionAction
 * for action and a String-to-String map for eventMeta. Reading therefore recurses into those
 * adapters, so a JsonDataException from a nested object, such as an action without a tab, also
 * aborts this object. After the loop, text and action are required and eventMeta is optional.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSuggestionsResultJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SuggestionsResult>("KotshiJsonAdapter(SuggestionsResult)") {

    private val textAdapter: JsonAdapter<SuggestionText?> = moshi.adapter<SuggestionText?>(
            SuggestionText::class.java, setOf(), "text")

    private val actionAdapter: JsonAdapter<SuggestionAction?> = moshi.adapter<SuggestionAction?>(
            SuggestionAction::class.java, setOf(), "action")

    /**
     * The map type is built with Types.newParameterizedType so Moshi sees both String type
     * arguments; it is declared nullable to match eventMeta never being checked after reading.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
                    Map::class.java,
                    String::class.java, String::class.java), setOf(),
                    "eventMeta")

    /**
     * Indexes 0 to 2 map to text, action and eventMeta in the when below and must keep that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "action", "eventMeta")

    /**
     * Every name is written on each call; a null eventMeta is passed to its adapter rather than
     * being left out here.
     */
    override fun toJson(writer: JsonWriter, value: SuggestionsResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SuggestionsResult? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var textValue: SuggestionText? = null
        var actionValue: SuggestionAction? = null
        var eventMetaValue: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textValue = textAdapter.fromJson(reader)
                1 -> actionValue = actionAdapter.fromJson(reader)
                2 -> eventMetaValue = eventMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // text is checked before action, so when both are absent the message lists text first.
        var result = if (textValue == null) null.appendNullableError("text") else null
        result = if (actionValue == null) result.appendNullableError("action") else result
        if (result != null) {
            throw JsonDataException(
                    result.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            return SuggestionsResult(
                    text = textValue!!,
                    action = actionValue!!,
                    eventMeta = eventMetaValue)
        }
    }
}

/*
 * Converts SearchSuggestionsResponse to and from a JSON object with a single "results" array. The
 * array is handled by a Moshi adapter for List<SuggestionsResult> that is resolved once in the
 * constructor. fromJson matches names against a prebuilt options table, keeps the last "results"
 * value it reads and skips every other name along with its value. It never fails for an absent
 * property; the response is built with results left null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSearchSuggestionsResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SearchSuggestionsResponse>("KotshiJsonAdapter(SearchSuggestionsResponse)") {

    /**
     * Resolved once per adapter instance from the supplied Moshi; the trailing "results" is only
     * the field name Moshi uses in its error messages.
     */
    private val resultsAdapter: JsonAdapter<List<SuggestionsResult>> =
            moshi.adapter<List<SuggestionsResult>>(Types.newParameterizedType(
                    List::class.java,
                    SuggestionsResult::class.java), setOf(),
                    "results")

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    override fun toJson(writer: JsonWriter, value: SearchSuggestionsResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchSuggestionsResponse? {
        // A JSON null in place of the object yields a null response rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var resultsValue: List<SuggestionsResult>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultsValue = resultsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchSuggestionsResponse(
                results = resultsValue)
    }
}

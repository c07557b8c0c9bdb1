/*
 * Converts SuggestionAction to and from JSON with three properties. queryContext and tab are
 * delegated to Moshi adapters for QueryContext and SearchTabs, while query is read directly as a
 * string. fromJson accepts the properties in any order and skips unknown names. It then requires
 * query and tab, throwing one JsonDataException that lists whichever are absent together with the
 * reader path; queryContext may be absent or null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSuggestionActionJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SuggestionAction>("KotshiJsonAdapter(SuggestionAction)") {

    private val queryContextAdapter: JsonAdapter<QueryContext?> = moshi.adapter<QueryContext?>(
            QueryContext::class.java, setOf(), "queryContext")

    /**
     * Although typed as non-null, this adapter's result is only trusted after the loop: if tab is
     * absent or its adapter returns null, tabValue stays null and the required check rejects it.
     */
    private val tabAdapter: JsonAdapter<SearchTabs> = moshi.adapter(SearchTabs::class.java, setOf(), "tab")

    private val options: JsonReader.Options =
            JsonReader.Options.of("queryContext", "query", "tab")

    override fun toJson(writer: JsonWriter, value: SuggestionAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("queryContext")
        queryContextAdapter.toJson(writer, value.queryContext)
        writer.name("query")
        writer.value(value.query)
        writer.name("tab")
        tabAdapter.toJson(writer, value.tab)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SuggestionAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var queryContextValue: QueryContext? = null
        var queryValue: String? = null
        var tabValue: SearchTabs? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> queryContextValue = queryContextAdapter.fromJson(reader)
                // A JSON null for query is skipped, so {"query":null,"tab":{...}} fails as an
                // absent query rather than with a type error from nextString.
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    queryValue = reader.nextString()
                }
                2 -> tabValue = tabAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before throwing, so an object with neither query nor tab reports both
        // names in one message instead of only the first.
        var result = if (queryValue == null) null.appendNullableError("query") else null
        result = if (tabValue == null) result.appendNullableError("tab") else result
        if (result != null) {
            throw JsonDataException(
                    result.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            return SuggestionAction(
                    queryContext = queryContextValue,
                    query = queryValue!!,
                    tab = tabValue!!)
        }
    }
}

/*
 * Reads and writes QueryContext as a JSON object of five optional string keys, and toJson names
 * all five in a fixed order. fromJson never throws for a missing key. tabType and dzid go straight
 * into the constructor as parsed, and are null when absent or JSON null. category, filters and
 * queryMeta are then applied with copy, so an absent key keeps whatever default the constructor
 * gives that property.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [QueryContext]. */
class KotshiQueryContextJsonAdapter : NamedJsonAdapter<QueryContext>("KotshiJsonAdapter(QueryContext)") {
    /**
     * Indexes 0 to 4 returned by selectName follow this order, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tabType",
        "dzid",
        "category",
        "filters",
        "queryMeta"
    )

    override fun toJson(writer: JsonWriter, value_: QueryContext?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("tabType")
        writer.value(value_.tabType)
        writer.name("dzid")
        writer.value(value_.dzid)
        writer.name("category")
        writer.value(value_.category)
        writer.name("filters")
        writer.value(value_.filters)
        writer.name("queryMeta")
        writer.value(value_.queryMeta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): QueryContext? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<QueryContext>()
        }

        var tabType: String? = null
        var dzid: String? = null
        var category: String? = null
        var filters: String? = null
        var queryMeta: String? = null
        // These flags record that a key appeared at all, even with a JSON null; the value alone
        // could not tell an explicit null from an absent key.
        var categoryIsPresent: Boolean = false
        var filtersIsPresent: Boolean = false
        var queryMetaIsPresent: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        tabType = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        category = reader.nextString()
                    }
                    // The flag is set after either branch, so {"category":null} yields a null
                    // category rather than the constructor default; filters and queryMeta below
                    // work the same way.
                    categoryIsPresent = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        filters = reader.nextString()
                    }
                    filtersIsPresent = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        queryMeta = reader.nextString()
                    }
                    queryMetaIsPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Construction takes two steps: the constructor supplies defaults, then copy replaces only
        // the properties whose keys were seen. Example: {"tabType":"t","filters":"f"} keeps the
        // default category and queryMeta and sets filters to "f".
        val result = QueryContext(
            tabType = tabType,
            dzid = dzid
        ).let {
            it.copy(
                category = if (categoryIsPresent) category else it.category,
                filters = if (filtersIsPresent) filters else it.filters,
                queryMeta = if (queryMetaIsPresent) queryMeta else it.queryMeta
            )
        }

        return result
    }
}

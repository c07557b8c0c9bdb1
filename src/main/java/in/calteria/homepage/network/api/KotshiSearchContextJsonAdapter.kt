/*
 * Converts a SearchContext to and from a JSON object with the keys placeholder, context and
 * landingPageEnabled. fromJson reads each known key into a local, hands the nested context object
 * to contextAdapter and skips unknown keys. Only after the object closes does it check that
 * placeholder and context were found. toJson writes all three keys in a fixed order.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiSearchContextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchContext>("KotshiJsonAdapter(SearchContext)") {
    /**
     * Looked up once in the constructor and reused in both directions, so the nested
     * ContextForSearch follows whatever adapter Moshi holds for that type.
     */
    private val contextAdapter: JsonAdapter<ContextForSearch> =
            moshi.adapter(ContextForSearch::class.java, setOf(), "context")

    private val options: JsonReader.Options =
            JsonReader.Options.of("placeholder", "context", "landingPageEnabled")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SearchContext? {
        // A JSON null for the whole object yields a null SearchContext rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var placeholder: String? = null
        var context: ContextForSearch? = null
        var landingPageEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        placeholder = reader.nextString()
                    }
                }
                1 -> {
                    context = contextAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null is consumed and ignored, so landingPageEnabled stays null
                    // just as when the key is absent. It is the only key allowed to be missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        landingPageEnabled = reader.nextBoolean()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing names are gathered into one builder so that a single exception lists every
        // absent required key; an object with neither placeholder nor context reports both.
        var _missingProperty: StringBuilder? = null
        if (placeholder == null) _missingProperty = _missingProperty.appendNullableError("placeholder")
        if (context == null) _missingProperty = _missingProperty.appendNullableError("context")

        if (_missingProperty != null) {
            throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        return SearchContext(
                placeholder = placeholder!!,
                context = context!!,
                landingPageEnabled = landingPageEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchContext?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("placeholder")
            writer.value(value_.placeholder)
            writer.name("context")
            contextAdapter.toJson(writer, value_.context)
            writer.name("landingPageEnabled")
            // A null flag goes through the writer's null path, which Moshi drops together with its
            // name unless the writer serializes nulls.
            writer.value(value_.landingPageEnabled)
            writer.endObject()
        }
    }
}

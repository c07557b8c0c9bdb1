/*
 * Serializes PrescriptionImageData to and from JSON, with max_allowed as the only required key.
 * fromJson reads the scalars inline, passes urls, eventMeta and styling to adapters resolved once
 * in init, and ignores unknown keys. disable, type and eventMeta are applied afterwards through
 * copy, and only if present, so absent keys keep the model's defaults. toJson writes all seven
 * keys in the same order as options.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.PrescriptionImageData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PrescriptionImageDataAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<PrescriptionImageData>("KotshiJsonAdapter(PrescriptionImageData)") {
    private val urlsAdapter: JsonAdapter<MutableList<String>>
    private val eventMetaAdapter: JsonAdapter<MutableMap<String, String>>
    private val stylingAdapter: JsonAdapter<CustomStyling>
    /**
     * Unlike the snake_case names around it, the event metadata key is the camelCase "eventMeta",
     * both when reading and when writing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "max_allowed",
            "urls",
            "disable",
            "type",
            "eventMeta",
            "styling"
        )

    init {
        // The adapter is built from a parameterized List<String> type, and its declared type is
        // MutableList<String>.
        urlsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "urls")
        eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
        stylingAdapter = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
    }

    override fun fromJson(reader: JsonReader): PrescriptionImageData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<PrescriptionImageData>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var title: String? = null
        // An Int cannot mark "unset", so the starting 0 is only a placeholder; maxAllowedSet
        // decides whether a value was read.
        var maxAllowed: Int = 0
        var maxAllowedSet = false
        var urls: MutableList<String>? = null
        var disabled: Boolean? = null
        var disabledSet = false
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterSet = false
        var eventMeta: MutableMap<String, String>? = null
        var eventMetaSet = false
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }

                1 -> {
                    // A null max_allowed leaves maxAllowedSet false, so it is treated as missing
                    // and later throws.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        maxAllowed = reader.nextInt()
                        maxAllowedSet = true
                    }
                }

                2 -> urls = urlsAdapter.fromJson(reader)

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    // disabledSet becomes true for an explicit null as well, so copy then replaces
                    // the default with null.
                    disabledSet = true
                }

                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterSet = true
                }

                5 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }

                6 -> styling = stylingAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the only check. title, urls and styling may all be null without an error. For
        // example, {"max_allowed": 3} produces a model with maxAllowed 3 and defaults elsewhere.
        if (!maxAllowedSet) {
            errorBuilder = errorBuilder.appendNullableError("maxAllowed", "max_allowed")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The constructor gets only the four values that have no default-preserving logic, so the
        // model fills in the rest before copy decides whether to replace them.
        var result = PrescriptionImageData(
            title = title,
            maxAllowed = maxAllowed,
            urls = urls,
            styling = styling,
        )
        // Properties absent from the JSON keep the model's defaults
        result = result.copy(
            disabled = if (disabledSet) disabled else result.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet) eventMeta else result.eventMeta,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: PrescriptionImageData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("max_allowed")
        // maxAllowed is written as a number, so it matches the nextInt read in fromJson.
        writer.value(value.maxAllowed)
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

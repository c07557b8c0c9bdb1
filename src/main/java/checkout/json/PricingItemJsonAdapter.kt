/*
 * Converts PricingItem to and from JSON. keyHtml and valueHtml are required strings, subtitleHtml
 * is an optional string and subtitles is a nested list of further PricingItems. fromJson collects
 * values into locals and rejects the object if either required string is missing. It builds the
 * item with the constructor's default subtitles and replaces them through copy only when the
 * subtitles key was present. writePricingItem writes all four keys, and toJson casts and forwards
 * to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.PricingItem
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PricingItemJsonAdapter internal constructor(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(PricingItem)") {
    /**
     * The list adapter comes from Moshi, so each nested element is parsed by the PricingItem
     * adapter Moshi resolves, as deep as the JSON nests.
     */
    private val subtitlesAdapter: JsonAdapter<List<PricingItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            PricingItem::class.java
        ), emptySet(), "subtitles"
    )

    private val options: JsonReader.Options =
        JsonReader.Options.of("keyHtml", "valueHtml", "subtitleHtml", "subtitles")

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): PricingItem? {
        if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
        jsonReader.beginObject()
        // Marks whether the subtitles key appeared at all, because subtitles can legitimately be
        // null and null alone cannot show absence.
        var isSubtitlesDeserialized = false
        var keyHtml: String? = null
        var valueHtml: String? = null
        var subtitleHtml: String? = null
        var subtitles: List<PricingItem>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        keyHtml = jsonReader.nextString()
                    }
                }
                1 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        valueHtml = jsonReader.nextString()
                    }
                }
                // subtitleHtml is optional: an explicit null or a missing key both leave it null,
                // and it is passed on without a required check.
                2 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        subtitleHtml = jsonReader.nextString()
                    }
                }
                // The flag is set whatever the list adapter returns, so a present key, even one
                // holding null, replaces the default.
                3 -> {
                    subtitles = subtitlesAdapter.fromJson(jsonReader)
                    isSubtitlesDeserialized = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                else -> {}
            }
        }
        jsonReader.endObject()
        // Collect every missing required property before failing.
        var message: StringBuilder? = null
        if (keyHtml == null) {
            message = message.appendNullableError("keyHtml")
        }
        if (valueHtml == null) {
            message = message.appendNullableError("valueHtml")
        }
        if (message != null) {
            message.append(" (at path ").append(jsonReader.path).append(')')
            throw JsonDataException(message.toString())
        }
        // subtitles is left out here, so the constructor's default fills it until the copy below
        // decides.
        val result = PricingItem(
            keyHtml!!,
            valueHtml!!,
            subtitleHtml
        )
        // For {"keyHtml":"a","valueHtml":"b"} the default subtitles is kept; adding "subtitles":[]
        // gives an empty list instead.
        return result.copy(subtitles = if (isSubtitlesDeserialized) subtitles else result.subtitles)
    }

    @Throws(IOException::class)
    fun writePricingItem(writer: JsonWriter, value: PricingItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(value.keyHtml)
        writer.name("valueHtml")
        writer.value(value.valueHtml)
        writer.name("subtitleHtml")
        writer.value(value.subtitleHtml)
        writer.name("subtitles")
        // The nested list is written through the same adapter that reads it, so nested items are
        // written out along with their own subtitles.
        subtitlesAdapter.toJson(writer, value.subtitles)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // An argument that is not a PricingItem or null throws ClassCastException here.
        writePricingItem(writer, value as PricingItem?)
    }

}

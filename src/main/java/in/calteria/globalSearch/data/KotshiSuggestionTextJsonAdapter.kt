/*
 * Serializes SuggestionText to and from a JSON object with four properties. The Span list goes
 * through a List<Span> adapter that is built once from the supplied Moshi, while the three string
 * properties are read and written directly. After reading, text, textColor and span are required.
 * Any of them that are absent or null are reported together in a JsonDataException with the
 * reader's path, and only icon may be left null.
 */
package `in`.calteria.globalSearch.data

import com.calteria.pojo.sku.Span
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSuggestionTextJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SuggestionText>("KotshiJsonAdapter(SuggestionText)") {

    /**
     * Built in the constructor, so creating this class fails at once if Moshi cannot supply an
     * adapter for List<Span>, rather than on the first parse.
     */
    private val spanAdapter: JsonAdapter<List<Span>> =
            moshi.adapter<List<Span>>(Types.newParameterizedType(
                    List::class.java,
                    Span::class.java), setOf(),
                    "span")

    private val options: JsonReader.Options =
            JsonReader.Options.of("text", "textColor", "span", "icon")

    override fun toJson(writer: JsonWriter, value: SuggestionText?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(value.text)
        writer.name("textColor")
        writer.value(value.textColor)
        writer.name("span")
        spanAdapter.toJson(writer, value.`span`)
        writer.name("icon")
        writer.value(value.icon)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SuggestionText? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var textValue: String? = null
        var textColorValue: String? = null
        var spanValue: List<Span>? = null
        var iconValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textValue = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textColorValue = reader.nextString()
                }
                // Unlike the string properties, a null here is not skipped beforehand but handed
                // to the list adapter; if that yields null, the span check after the loop still
                // rejects it.
                2 -> spanValue = spanAdapter.fromJson(reader)
                // icon is read like the other strings but never checked afterwards, so an absent
                // or null icon is accepted.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconValue = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text":"Shoes","span":[]} passes the text and span checks but fails textColor,
        // so the message names only textColor; an empty span list counts as present.
        var result = if (textValue == null) null.appendNullableError("text") else null
        result = if (textColorValue == null) result.appendNullableError("textColor") else result
        result = if (spanValue == null) result.appendNullableError("span") else result
        if (result != null) {
            throw JsonDataException(
                    result.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            return SuggestionText(
                    text = textValue!!,
                    textColor = textColorValue!!,
                    `span` = spanValue!!,
                    icon = iconValue)
        }
    }
}

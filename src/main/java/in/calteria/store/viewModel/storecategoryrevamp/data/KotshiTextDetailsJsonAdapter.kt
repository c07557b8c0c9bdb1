/*
 * Converts TextDetails to and from a two-key JSON object, text and textColor. fromJson skips
 * unknown keys and explicit nulls. It then rejects an object without a usable text, while
 * textColor may stay null.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [TextDetails].
 */
class KotshiTextDetailsJsonAdapter : NamedJsonAdapter<TextDetails>("KotshiJsonAdapter(TextDetails)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "textColor")

    override fun toJson(writer: JsonWriter, value: TextDetails?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(value.text)
        writer.name("textColor")
        // A null textColor goes through writer.value, which writes JSON null, or drops the pair
        // when the writer does not serialize nulls.
        writer.value(value.textColor)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TextDetails? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var text: String? = null
        var textColor: String? = null
        var error: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textColor = reader.nextString()
                }
            }
        }
        reader.endObject()

        // For input such as {"textColor":"x"}, text stays null. The message then gets the reader's
        // current path appended, and a JsonDataException is thrown instead of building the object.
        if (text == null) {
            error = error.appendNullableError("text")
        }

        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }

        // text cannot be null here, since a null text already threw above.
        return TextDetails(text!!, textColor)
    }
}

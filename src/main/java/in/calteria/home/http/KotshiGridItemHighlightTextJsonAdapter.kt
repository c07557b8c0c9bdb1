/*
 * Reads and writes GridItemHighlightText as a two-key JSON object holding text and color strings.
 * It needs no delegate adapters, so the constructor takes no Moshi instance. fromJson requires
 * both keys and rejects the object otherwise, and toJson writes the same two keys.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGridItemHighlightTextJsonAdapter : NamedJsonAdapter<GridItemHighlightText> {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color")

    constructor() : super("KotshiJsonAdapter(GridItemHighlightText)")

    override fun fromJson(reader: JsonReader): GridItemHighlightText? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var text: kotlin.String? = null
        var color: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped just like an absent key, so "text": null fails the
                // required check below with the same message as a missing text.
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else text =
                    reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else color =
                    reader.nextString()
                -1 -> {
                    // Unknown keys are skipped in full, because selectName does not consume a name
                    // it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        var message: StringBuilder? = null
        if (text == null) {
            message = message.appendNullableError("text")
        }
        if (color == null) {
            message = message.appendNullableError("color")
        }
        // Both missing fields appear in one message, followed by the reader path, so a single
        // exception reports everything that is absent.
        if (message != null) {
            val sb = message.append(" (at path ")
                .append(reader.path)
                .append(')')
            throw JsonDataException(sb.toString())
        }
        return GridItemHighlightText(text!!, color!!)
    }

    override fun toJson(writer: JsonWriter, dataObject: GridItemHighlightText?) {
        if (dataObject == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(dataObject.text)
        writer.name("color")
        writer.value(dataObject.color)
        writer.endObject()
    }

}

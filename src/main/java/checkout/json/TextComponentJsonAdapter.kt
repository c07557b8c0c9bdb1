/*
 * Converts TextComponent to and from a JSON object with optional text and span keys. Reading
 * applies no validation, so an absent key and an explicit null both leave the property null, and
 * unknown keys are skipped. Writing always emits both keys through writeComponent, and toJson
 * forwards to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.TextComponent
import `in`.core.ui.CalteriaSpan
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class TextComponentJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<TextComponent>("KotshiJsonAdapter(TextComponent)") {
    /**
     * A MutableList parameterised with CalteriaSpan gives Moshi's list adapter for the span array.
     */
    val spanAdapter: JsonAdapter<List<CalteriaSpan>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, CalteriaSpan::class.java),
        emptySet(), "span"
    )
    val options: JsonReader.Options = JsonReader.Options.of(
        "text", "span"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TextComponent? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var text: String?= null
        var span: List<CalteriaSpan>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed without a value, so text stays null exactly as if
                    // the key were absent.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text = reader.nextString()
                    }
                }

                1 -> span = spanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values may be null here, and they are passed by position as text and then span.
        return TextComponent(text, span)
    }

    @Throws(IOException::class)
    fun writeComponent(writer: JsonWriter, component: TextComponent?) {
        if (component == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(component.text)
        writer.name("span")
        spanAdapter.toJson(writer, component.span)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TextComponent?) {
        writeComponent(writer, value)
    }

}

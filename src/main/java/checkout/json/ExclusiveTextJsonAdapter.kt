/*
 * Converts ExclusiveText to and from a JSON object with the optional string keys "text",
 * "text_color" and "background_color". Unlike adapters with required fields, fromJson raises no
 * missing-field error: absent or null keys simply stay null. So an empty object {} yields
 * ExclusiveText with all three fields null. writeExclusiveText writes all three keys in a fixed
 * order, and toJson casts its argument and delegates to it.
 */
package checkout.json

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.ExclusiveText
import se.ansman.kotshi.NamedJsonAdapter

public class ExclusiveTextJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(ExclusiveText)") {
    /**
     * Index 1 is text_color and index 2 is background_color; the JSON names use underscores, while
     * the properties use camel case.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("text", "text_color",
            "background_color")

    override fun fromJson(reader: JsonReader): ExclusiveText? {
        if (reader.peek() == NULL) {
            return reader.nextNull<ExclusiveText>()
        }
        reader.beginObject()
        var _text: String? = null
        var _textColor: String? = null
        var _backgroundColor: String? = null
        // The loop stops at the object's closing brace. Each known key may appear more than once,
        // and the last non-null value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _text = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _textColor = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        _backgroundColor = reader.nextString()
                    }
                }
                else -> {
                    // Unknown keys, such as "font", are consumed by name and value, so any nested
                    // object under them is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are passed through as read, with no validation.
        val _result =
                ExclusiveText(text = _text, textColor = _textColor, backgroundColor = _backgroundColor)
        return _result
    }

    public fun writeExclusiveText(writer: JsonWriter, value: ExclusiveText?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(value.text)
        writer.name("text_color")
        writer.value(value.textColor)
        writer.name("background_color")
        writer.value(value.backgroundColor)
        writer.endObject()
    }

    public override fun toJson(writer: JsonWriter, value: Any?): Unit {
      // An argument that is neither an ExclusiveText nor null fails here with ClassCastException.
      writeExclusiveText(writer, value as ExclusiveText?)
    }
}

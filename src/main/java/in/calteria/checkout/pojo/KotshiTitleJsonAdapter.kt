/*
 * Reads and writes Title as a JSON object with "text", "text_color" and "icon_url", all plain
 * strings, and skips any other key. Only text is required; the other two stay null when absent.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTitleJsonAdapter : NamedJsonAdapter<Title>("KotshiJsonAdapter(Title)") {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "text_color", "icon_url")

    override fun fromJson(reader: JsonReader): Title? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Title>()
        reader.beginObject()
        var text_: String? = null
        var textColor_: String? = null
        var iconUrl_: String? = null
        var __missingProperty: StringBuilder? = null
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null text is skipped just like a missing one, so it still triggers the
                    // missing-property error below.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else text_ = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else textColor_ = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl_ = reader.nextString()
                }
            }
        }
        reader.endObject()
        // For example, {"text_color":"x"} leaves text_ null, so the error names "text", ends with
        // the reader path, and no Title is built.
        if (text_ == null) {
            __missingProperty = __missingProperty.appendNullableError("text")
        }
        if (__missingProperty != null) throw JsonDataException(__missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        return Title(text = text_!!, textColor = textColor_, iconUrl = iconUrl_)
    }

    /**
     * Writes all three keys in a fixed order. A null textColor or iconUrl is passed to value as
     * null, and whether that key then appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, model: Title?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(model.text)
        writer.name("text_color")
        writer.value(model.textColor)
        writer.name("icon_url")
        writer.value(model.iconUrl)
        writer.endObject()
    }
}

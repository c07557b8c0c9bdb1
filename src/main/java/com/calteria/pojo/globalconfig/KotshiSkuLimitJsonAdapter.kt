/*
 * Reads and writes a SkuLimit as a JSON object with two required string keys, text and textColor,
 * whose JSON names equal the property names. Reading gathers both values and skips unknown keys.
 * If either value is still null once the object closes, every missing name goes into one
 * JsonDataException. Writing emits both keys in the same order.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuLimitJsonAdapter : NamedJsonAdapter<SkuLimit>("KotshiJsonAdapter(SkuLimit)") {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor")

    override fun fromJson(reader: JsonReader): SkuLimit? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var jsonFieldErrorMessage: StringBuilder? = null

        var textData: String? = null
        var textColorData: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        textData = reader.nextString()
                    }
                }
                1 -> {
                    // As with text, a JSON null is skipped rather than stored, so
                    // {"text":"x","textColor":null} fails with textColor named as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        textColorData = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (textData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("text")
        // With one argument only the property name appears in the message, since it is also the
        // JSON key. If both values are missing, the message lists both names.
        if (textColorData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("textColor")

        if (jsonFieldErrorMessage != null) {
            throw JsonDataException("$jsonFieldErrorMessage (at path ${reader.path})")
        }

        return SkuLimit(text = textData!!, textColor = textColorData!!)
    }

    override fun toJson(writer: JsonWriter, limit: SkuLimit?) {
        if (limit == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("text")
        writer.value(limit.text)
        writer.name("textColor")
        writer.value(limit.textColor)
        writer.endObject()
    }
}

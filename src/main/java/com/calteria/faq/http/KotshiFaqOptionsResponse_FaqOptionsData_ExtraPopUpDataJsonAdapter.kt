/*
 * Reads and writes the JSON object for FaqOptionsResponse.FaqOptionsData.ExtraPopUpData, whose
 * five properties are all optional strings. toJson writes every property in a fixed order.
 * fromJson fills one local per known key, skips unknown keys and explicit nulls, and builds the
 * object from whatever was found. No property is required, so incomplete input never raises a data
 * error here.
 */
package com.calteria.faq.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFaqOptionsResponse_FaqOptionsData_ExtraPopUpDataJsonAdapter : NamedJsonAdapter<FaqOptionsResponse.FaqOptionsData.ExtraPopUpData>("KotshiJsonAdapter(FaqOptionsResponse.FaqOptionsData.ExtraPopUpData)") {

    /**
     * The order of these names sets the index selectName returns: 0 is imageUrl, through 4 for
     * positiveActionButtonText. Reordering them changes which branch of the when in fromJson
     * receives each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "infoText", "title", "negativeActionButtonText", "positiveActionButtonText")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: FaqOptionsResponse.FaqOptionsData.ExtraPopUpData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        // All five names are always written, in the same order, and each property value is passed
        // to writer.value unchanged, even when it is null.
        writer.beginObject()
        writer.name("imageUrl")
        writer.value(data.imageUrl)
        writer.name("infoText")
        writer.value(data.infoText)
        writer.name("title")
        writer.value(data.title)
        writer.name("negativeActionButtonText")
        writer.value(data.negativeActionButtonText)
        writer.name("positiveActionButtonText")
        writer.value(data.positiveActionButtonText)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FaqOptionsResponse.FaqOptionsData.ExtraPopUpData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        // Each local starts as null, so a key that never appears leaves its property null.
        var imageUrl: String? = null
        var infoText: String? = null
        var title: String? = null
        var negativeActionButtonText: String? = null
        var positiveActionButtonText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is skipped rather than read with nextString, which
                    // expects a string token, so the property simply stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        infoText = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        negativeActionButtonText = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        positiveActionButtonText = reader.nextString()
                    }
                }
                -1 -> {
                    // -1 means a key outside options; both the name and its value must be
                    // consumed, or the next hasNext and selectName calls would be out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no required-field check: {} yields an object with all five null. For a repeated
        // key, a later string overwrites an earlier one, but a later null is skipped, so
        // {"title":"a","title":null} keeps "a".
        return FaqOptionsResponse.FaqOptionsData.ExtraPopUpData(imageUrl,
                infoText,
                title,
                negativeActionButtonText,
                positiveActionButtonText)
    }
}

/*
 * Reads and writes PndPageConfig as a JSON object with optional string fields title and subtitle.
 */
package com.calteria.utils

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class PndPageConfigJsonAdapter : NamedJsonAdapter<PndPageConfig>("KotshiJsonAdapter(PndPageConfig)") {

    /**
     * The order of these names sets the indexes that selectName returns: 0 for title and 1 for
     * subtitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle"
    )

    override fun fromJson(reader: JsonReader): PndPageConfig? {
        // A JSON null yields a null config instead of an object.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null


        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {

                    0 -> {
                        // An explicit null is skipped, which leaves the field null as if it were
                        // absent.
                        if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
                    }
                    1 -> {
                        if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subtitle = reader.nextString()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Missing or null fields reach the constructor as null.
        return PndPageConfig(title, subtitle)
    }

    fun writePageConfig(writer: JsonWriter, value: PndPageConfig?) {
        // A null config is written as JSON null, not as an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: PndPageConfig?) {
        writePageConfig(writer, value)
    }

}

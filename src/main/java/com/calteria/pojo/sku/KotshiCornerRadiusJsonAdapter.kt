/*
 * Converts CornerRadius, four optional integer corner values, to and from a JSON object with
 * snake_case keys such as top_left. It takes no Moshi instance because every value is a plain Int
 * read and written directly, with no nested adapter.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCornerRadiusJsonAdapter() : NamedJsonAdapter<CornerRadius>("KotshiJsonAdapter(CornerRadius)") {

    /**
     * Each when branch below is tied to an index in this list, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top_left", "top_right", "bottom_left", "bottom_right")

    override fun fromJson(reader: JsonReader): CornerRadius? {

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var topLeft: Int? = null
        var topRight: Int? = null
        var bottomLeft: Int? = null
        var bottomRight: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A missing corner and an explicit null both leave the corner null; unlike the
                    // other adapters, there is no default to preserve.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        topLeft = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        topRight = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        bottomLeft = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                3 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        bottomRight = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"top_left":8,"extra":1} gives topLeft 8, the other three corners null, and
        // extra skipped.
        val result = CornerRadius(
            topLeft = topLeft,
            topRight = topRight,
            bottomLeft = bottomLeft,
            bottomRight = bottomRight
        )
        return result
    }

    /**
     * All four keys are written every time, null corners included, in the same order as the
     * options list.
     */
    override fun toJson(writer: JsonWriter, cornerRadius: CornerRadius?) {
        if (cornerRadius == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("top_left")
        writer.value(cornerRadius.topLeft)
        writer.name("top_right")
        writer.value(cornerRadius.topRight)
        writer.name("bottom_left")
        writer.value(cornerRadius.bottomLeft)
        writer.name("bottom_right")
        writer.value(cornerRadius.bottomRight)
        writer.endObject()
    }
}

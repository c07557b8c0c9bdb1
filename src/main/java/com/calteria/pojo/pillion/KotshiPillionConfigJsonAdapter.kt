/*
 * Converts PillionConfig to and from a JSON object with one key, bookMyRideConfig, whose value is
 * handed to Moshi's adapter for BookMyRideConfig. fromJson matches each name against a prebuilt
 * options table, keeps the last value seen for that key and skips any other names. toJson always
 * writes that single key.
 */
package com.calteria.pojo.pillion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionConfigJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PillionConfig>("KotshiJsonAdapter(PillionConfig)") {
    private val options: JsonReader.Options = JsonReader.Options.of("bookMyRideConfig")
    private val bookMyRideConfigAdapter: JsonAdapter<BookMyRideConfig> =
        moshi.adapter(BookMyRideConfig::class.java, emptySet(), "bookMyRideConfig")

    /**
     * A JSON null in place of the object yields a null PillionConfig, while an object without the
     * key yields PillionConfig(null).
     */
    override fun fromJson(reader: JsonReader): PillionConfig? = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else {
        reader.beginObject()
        var bookMyRideConfig: BookMyRideConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookMyRideConfig = bookMyRideConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        PillionConfig(bookMyRideConfig)
    }

    override fun toJson(writer: JsonWriter, value: PillionConfig?) {
        if (value == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("bookMyRideConfig"); bookMyRideConfigAdapter.toJson(writer, value.bookMyRideConfig)
        writer.endObject()
    }
}

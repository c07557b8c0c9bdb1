/*
 * Converts CardDetailResponse to and from JSON with string keys "code" and "error" plus a nested
 * "data" object. The nested object goes through a Moshi adapter for CardDetailResponse.Data,
 * resolved once when the adapter is built. fromJson records which keys appeared and copies only
 * those over a default CardDetailResponse, so missing keys keep their defaults while a present key
 * replaces them. toJson writes code, then error, then passes data to the nested adapter.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCardDetailResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CardDetailResponse>("KotshiJsonAdapter(CardDetailResponse)") {
    /**
     * The last argument names the field for Moshi's error messages about the nested value.
     */
    private val dataAdapter: JsonAdapter<CardDetailResponse.Data> =
            moshi.adapter(CardDetailResponse.Data::class.java,
                    emptySet(), "data")
    private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "data")

    override fun fromJson(reader: JsonReader): CardDetailResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var f_code: String? = null
        var seenCode = false
        var f_error: String? = null
        var seenError = false
        var f_data: CardDetailResponse.Data? = null
        var seenData = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        f_code = reader.nextString()
                    }
                    seenCode = true
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        f_error = reader.nextString()
                    }
                    seenError = true
                }
                // No null check is done here: a JSON null is passed to dataAdapter, and whatever
                // it returns is stored.
                2 -> {
                    f_data = dataAdapter.fromJson(reader)
                    seenData = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"OK","extra":1} gives code "OK", error and data from the default, and
        // "extra" is skipped.
        val prototype = CardDetailResponse()
        return prototype.copy(
                code = if (seenCode) f_code else prototype.code,
                error = if (seenError) f_error else prototype.error,
                data = if (seenData) f_data else prototype.data
        )
    }

    override fun toJson(writer: JsonWriter, value: CardDetailResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code")
        writer.value(value.code)
        writer.name("error")
        writer.value(value.error)
        writer.name("data")
        // Delegating keeps the nested layout defined in one place for both reading and writing.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}

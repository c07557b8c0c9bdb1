/*
 * Maps BaseResponse to and from JSON with optional string keys "error" and "code". fromJson keeps
 * a value and a seen flag per key, so it can tell an absent key from one set to null. It then
 * copies only the seen keys over a default-constructed BaseResponse, so absent keys keep whatever
 * that default holds. toJson hands both fields to the writer whether they are null or not.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBaseResponseJsonAdapter : NamedJsonAdapter<BaseResponse>("KotshiJsonAdapter(BaseResponse)") {

    /**
     * Index 0 is "error" and index 1 is "code" in the when below; unknown names come back as -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("error", "code")

    override fun fromJson(reader: JsonReader): BaseResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var f_error: String? = null
        var seenError = false
        var f_code: String? = null
        var seenCode = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        f_error = reader.nextString()
                    }
                    // The flag is set even when the value was null, so {"error": null} gives error
                    // = null rather than the default value.
                    seenError = true
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        f_code = reader.nextString()
                    }
                    seenCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"200"} gives copy(error = prototype.error, code = "200").
        val prototype = BaseResponse()
        return prototype.copy(
                error = if (seenError) f_error else prototype.error,
                code = if (seenCode) f_code else prototype.code
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("error")
        writer.value(value.error)
        writer.name("code")
        writer.value(value.code)
        writer.endObject()
    }
}

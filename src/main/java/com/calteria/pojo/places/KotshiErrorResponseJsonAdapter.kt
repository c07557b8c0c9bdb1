/*
 * Reads and writes ErrorResponse as a JSON object with a required integer httpStatus and an
 * optional body handled by Moshi's adapter for GoogleKeyBody. fromJson collects values into locals
 * and uses a flag to track whether httpStatus was actually read. After closing the object it
 * throws JsonDataException if the flag is still unset. Unknown names are skipped, so extra keys in
 * the payload are tolerated.
 */
package com.calteria.pojo.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiErrorResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ErrorResponse>("KotshiJsonAdapter(ErrorResponse)") {
    private val options: JsonReader.Options =
        JsonReader.Options.of("httpStatus", "body")
    private val bodyAdapter: JsonAdapter<GoogleKeyBody?> =
        moshi.adapter(GoogleKeyBody::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): ErrorResponse? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<ErrorResponse>() else {
            reader.beginObject()
            var _httpStatus = 0
            // Set only when a non-null number is read, because the Int local alone cannot tell a
            // missing status from a real 0.
            var __httpStatus = false
            var body: GoogleKeyBody? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A null httpStatus is skipped without setting the flag, so {"httpStatus":
                        // null} fails exactly like a missing key.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            _httpStatus = reader.nextInt()
                            __httpStatus = true
                        }
                    }
                    1 -> body = bodyAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName(); reader.skipValue()
                    }
                }
            }
            reader.endObject()
            var exception: StringBuilder? = null
            if (!__httpStatus) {
                exception = exception.appendNullableError("httpStatus")
            }
            // The reader's path is appended to the error text so the failing object can be located
            // in the document.
            if (exception != null) {
                throw JsonDataException(
                    exception.append(" (at path ").append(reader.getPath()).append(')')
                        .toString()
                )
            }
            ErrorResponse(_httpStatus, body)
        }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("httpStatus"); writer.value(value.httpStatus as Number?)
        writer.name("body"); bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}

/*
 * Reads and writes OtpVerifyResponse JSON with the members code, data and error. The nested data
 * object goes to a Data adapter looked up from Moshi at construction, and code and error are read
 * as strings. Only code is required: when it is absent or null, fromJson throws JsonDataException
 * with the reader's path. Unknown members are skipped.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyResponse.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@kotlin.Suppress("unused")
class KotshiOtpVerifyResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OtpVerifyResponse>("KotshiJsonAdapter(OtpVerifyResponse)") {

    /**
     * Looked up once, when this adapter is built; the "data" name labels this member in Moshi's
     * lookup errors.
     */
    private val dataAdapter: JsonAdapter<Data> =
        moshi.adapter(Data::class.java, emptySet(), "data")

    private val options = JsonReader.Options.of(
        "code",
        "data",
        "error"
    )

    override fun fromJson(reader: JsonReader): OtpVerifyResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var localCode: String? = null
        var localData: Data? = null
        var localError: String? = null
        var cause: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localCode = reader.nextString()
                }
                // There is no null guard here, so a JSON null or nested object for data is handled
                // entirely by dataAdapter.
                1 -> localData = dataAdapter.fromJson(reader)
                2 -> {
                    // A null error is skipped and stays null, which is allowed, unlike a null
                    // code.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localError = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect the missing required field and report it with the reader's path
        if (localCode == null) {
            // For {"data":{}} the loop ends with localCode still null, so this records the code
            // error and the next check throws.
            cause = null.appendNullableError("code")
        }
        if (cause != null) {
            throw JsonDataException(cause.append(" (at path ").append(reader.path).append(')').toString())
        }

        val _result =
            OtpVerifyResponse(
                code = localCode!!,
                data = localData,
                error = localError
            )
        return _result
    }

    /**
     * All three names are written even when their values are null; whether those nulls appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OtpVerifyResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code")
        writer.value(value.code)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("error")
        writer.value(value.error)
        writer.endObject()
    }
}

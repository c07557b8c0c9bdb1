package app.update.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.appupdater.api.GetAppUrlData
import `in`.core.appupdater.api.GetAppUrlResponse
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Converts GetAppUrlResponse to and from a JSON object with data, code and error fields. data is
 * read and written through a GetAppUrlData adapter taken from Moshi once, at construction. code
 * and error are handled as plain strings. Reading needs both data and code and reports every
 * missing one in a single JsonDataException, while error may be absent or null. Writing emits the
 * fields in data, code, error order.
 */
class GetAppUrlResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GetAppUrlResponse>("KotshiJsonAdapter(GetAppUrlResponse)") {

    /**
     * Fetched from the Moshi instance when this adapter is built, with no qualifier annotations.
     */
    private val dataAdapter = moshi.adapter<GetAppUrlData>(GetAppUrlData::class.java, emptySet(), "data")

    /**
     * selectName maps data to 0, code to 1 and error to 2; any other name gives -1.
     */
    private val options = JsonReader.Options.of("data", "code", "error")

    override fun fromJson(reader: JsonReader): GetAppUrlResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<GetAppUrlResponse>()
        }

        reader.beginObject()

        var missingProperties: StringBuilder? = null
        var data: GetAppUrlData? = null
        var code: String? = null
        var error: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever dataAdapter returns is kept, including for a JSON null; a null result
                // is caught by the required check below.
                0 -> data = dataAdapter.fromJson(reader)
                1 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        code = reader.nextString()
                    }
                2 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // error keeps its last non-null string; a null value only skips it.
                        error = reader.nextString()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both checks run before the throw, so with data and code both missing the message names
        // both, data first.
        if (data == null) {
            missingProperties = missingProperties.appendNullableError("data")
        }
        if (code == null) {
            missingProperties = missingProperties.appendNullableError("code")
        }

        if (missingProperties != null) {
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }

        // error stays null when absent, explicitly null or skipped, which is allowed.
        return GetAppUrlResponse(
            data!!,
            code!!,
            error
        )
    }

    fun writeResponse(writer: JsonWriter, response: GetAppUrlResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("data")
        // The nested adapter writes the data object, using its own rules for a null value.
        dataAdapter.toJson(writer, response.getData())

        writer.name("code")
        writer.value(response.getCode())

        writer.name("error")
        writer.value(response.getError())

        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: GetAppUrlResponse?) =
        writeResponse(writer, value)
}

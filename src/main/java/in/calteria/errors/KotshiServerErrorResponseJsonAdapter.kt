/*
 * Converts ServerErrorResponse to and from JSON with Moshi, as a Kotshi adapter for an object
 * whose only recognised key is error. Reading hands the nested value to a ServerError adapter
 * obtained once in init, and fails with JsonDataException when that value ends up null. Writing
 * emits the key through the same adapter.
 */
package `in`.calteria.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiServerErrorResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ServerErrorResponse>("KotshiJsonAdapter(ServerErrorResponse)") {
    private val errorAdapter: JsonAdapter<ServerErrorResponse.ServerError?>
    /**
     * selectName returns 0 for error and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    override fun fromJson(reader: JsonReader): ServerErrorResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<ServerErrorResponse>()
        }
        reader.beginObject()
        var error: ServerErrorResponse.ServerError? = null
        var error_fieldErrors: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> error = errorAdapter.fromJson(reader)
                else -> continue
            }
        }
        reader.endObject()
        // This branch is reached both when error was missing and when errorAdapter returned null
        // for it; for example, {} ends in the exception below.
        if (error == null) {
            error_fieldErrors = error_fieldErrors.appendNullableError("error")
        }
        if (error_fieldErrors != null) {
            throw JsonDataException(error_fieldErrors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // error is non-null here because the null case has already thrown above.
        return ServerErrorResponse(error!!)
    }

    override fun toJson(writer: JsonWriter, response: ServerErrorResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, response.error)
        writer.endObject()
    }

    init {
        errorAdapter = moshi.adapter(
            ServerErrorResponse.ServerError::class.java,
            setOf(),
            "error"
        )
    }
}

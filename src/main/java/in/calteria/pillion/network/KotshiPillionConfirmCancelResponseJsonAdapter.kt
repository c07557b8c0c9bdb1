/*
 * Reads and writes PillionConfirmCancelResponse with keys "code", "data" and "error". None of them
 * is required. code and data go straight into the constructor and stay null when absent. error is
 * applied afterwards through copy, and only if the key appeared, so an absent key keeps the class
 * default while an explicit null replaces it. The nested "data" object is delegated in both
 * directions to an adapter obtained from Moshi at construction.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PillionConfirmCancelResponse].
 */
class KotshiPillionConfirmCancelResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionConfirmCancelResponse>("KotshiJsonAdapter(PillionConfirmCancelResponse)") {

    private val dataAdapter: JsonAdapter<PillionConfirmCancelResponse.Data> = moshi.adapter(PillionConfirmCancelResponse.Data::class.java, emptySet(), "data")

    /**
     * Indices 0, 1 and 2 in this list must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PillionConfirmCancelResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionConfirmCancelResponse>()
        var _code: String? = null
        var _data: PillionConfirmCancelResponse.Data? = null
        var _error: String? = null
        var _set__error: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _code = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    // Whatever dataAdapter returns, null included, is stored without a check,
                    // because data is optional in this response.
                    _data = dataAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _error = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    // An explicit null also overrides the default.
                    _set__error = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No JsonDataException path exists here: an empty object {} produces a response with code
        // and data null and the default error.
        return PillionConfirmCancelResponse(
            code = _code,
            data = _data
        ).let {
            it.copy(
            error = if (_set__error) _error else it.error
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PillionConfirmCancelResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code")
        writer.value(value_.code)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error")
        // With Moshi's serializeNulls left off, each null written by this method drops its key
        // from the output.
        writer.value(value_.error)
        writer.endObject()
    }
}

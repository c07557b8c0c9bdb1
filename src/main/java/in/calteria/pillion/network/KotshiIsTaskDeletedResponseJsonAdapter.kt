/*
 * Reads and writes IsTaskDeletedResponse, whose only key "data" is handed to a nested adapter that
 * Moshi supplies once in the constructor. fromJson loops over the keys and passes the value under
 * "data" to that adapter. It skips unknown keys and throws JsonDataException when no data object
 * came back. toJson writes "data" through the same adapter, so both directions share one
 * conversion.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [IsTaskDeletedResponse].
 */
class KotshiIsTaskDeletedResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<IsTaskDeletedResponse>("KotshiJsonAdapter(IsTaskDeletedResponse)") {

    /**
     * Looked up once per adapter instance with no qualifier annotations, and reused by every
     * fromJson and toJson call.
     */
    private val dataAdapter: JsonAdapter<IsTaskDeletedResponse.IsTaskDeletedData> = moshi.adapter(IsTaskDeletedResponse.IsTaskDeletedData::class.java, emptySet(), "data")

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IsTaskDeletedResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<IsTaskDeletedResponse>()
        var _data: IsTaskDeletedResponse.IsTaskDeletedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is also passed to dataAdapter; if that returns null, _data
                    // stays null and the check below reports "data" as missing.
                    _data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _errorBuilder: StringBuilder? = null
        if (_data == null) {
            _errorBuilder = _errorBuilder.appendNullableError("data")
        }
        if (_errorBuilder != null) {
            _errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        return IsTaskDeletedResponse(
            data = _data!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IsTaskDeletedResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

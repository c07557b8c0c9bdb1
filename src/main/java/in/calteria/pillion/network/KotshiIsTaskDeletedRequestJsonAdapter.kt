/*
 * Converts between JSON objects and IsTaskDeletedRequest using Moshi's streaming reader and
 * writer. fromJson walks the object's keys once and keeps the last non-null "taskId" string. It
 * skips every other key, and after the closing brace it throws JsonDataException if no taskId was
 * collected. toJson writes the single "taskId" key back.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [IsTaskDeletedRequest].
 */
class KotshiIsTaskDeletedRequestJsonAdapter : NamedJsonAdapter<IsTaskDeletedRequest>("KotshiJsonAdapter(IsTaskDeletedRequest)") {

    /**
     * Index 0 here is the 0 branch of the when in fromJson, so any name added to this list needs a
     * matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IsTaskDeletedRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<IsTaskDeletedRequest>()
        var _taskId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _taskId = reader.nextString()
                    } else {
                        // An explicit null is consumed but not stored, so {"taskId":null} fails
                        // the required check below just as a missing key does.
                        reader.skipValue()
                    }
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
        if (_taskId == null) {
            _errorBuilder = _errorBuilder.appendNullableError("taskId")
        }
        if (_errorBuilder != null) {
            // The path is read after endObject, so it points at the request object itself, not at
            // one of its members.
            _errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        return IsTaskDeletedRequest(
            taskId = _taskId!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IsTaskDeletedRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskId")
        writer.value(value_.taskId)
        writer.endObject()
    }
}

/*
 * Converts PillionConfirmCancelRequest, which has a required "taskId" and an optional "reason".
 * fromJson reads both string keys and fails with JsonDataException if taskId never arrived as a
 * non-null string. It builds the object from taskId alone, then copies in reason only when the
 * JSON carried a non-null one, so the class's own default for reason survives otherwise. toJson
 * writes both keys.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [PillionConfirmCancelRequest].
 */
class KotshiPillionConfirmCancelRequestJsonAdapter : NamedJsonAdapter<PillionConfirmCancelRequest>("KotshiJsonAdapter(PillionConfirmCancelRequest)") {

    /**
     * Order matters: "taskId" is branch 0 and "reason" is branch 1 of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "reason")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PillionConfirmCancelRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionConfirmCancelRequest>()
        var _taskId: String? = null
        var _reason: String? = null
        var _set__reason: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _taskId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _reason = reader.nextString()
                        // The flag is raised only for a non-null string, so {"reason":null}
                        // behaves like a missing key and keeps the default.
                        _set__reason = true
                    } else {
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
            _errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        // Constructing and then copying lets the constructor fill reason's default, which copy
        // overrides only when the JSON had a value. For example, {"taskId":"t1"} yields the
        // default reason, while {"taskId":"t1","reason":"late"} yields "late".
        return PillionConfirmCancelRequest(
            taskId = _taskId!!
        ).let {
            it.copy(
            reason = if (_set__reason) _reason!! else it.reason
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PillionConfirmCancelRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskId")
        writer.value(value_.taskId)
        writer.name("reason")
        writer.value(value_.reason)
        writer.endObject()
    }
}

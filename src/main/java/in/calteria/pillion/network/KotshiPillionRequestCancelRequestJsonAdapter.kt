/*
 * Converts PillionRequestCancelRequest to and from a JSON object with two string fields, taskId
 * and reason. fromJson matches each name against a fixed options table and keeps the last non-null
 * string for each known key. It skips unknown keys and explicit nulls, then throws one
 * JsonDataException that lists every field still missing. toJson writes both fields in a fixed
 * order, or a JSON null when the value is null.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPillionRequestCancelRequestJsonAdapter : NamedJsonAdapter<PillionRequestCancelRequest>("KotshiJsonAdapter(PillionRequestCancelRequest)") {
    /**
     * The position in this table decides the when branch below: "taskId" gives 0, "reason" gives
     * 1, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "reason")

    override fun fromJson(reader: JsonReader): PillionRequestCancelRequest? {
        // A JSON null at the top level gives a null result rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PillionRequestCancelRequest?>()
        }
        var _taskId: String? = null
        var _reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and treated as absent, so it is reported below
                    // as missing rather than stored.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // If the key is repeated, the later value overwrites the earlier one.
                        _taskId = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _reason = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the loop stays on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors for all missing fields are collected before throwing; for example, {} gives one
        // message that names taskId and reason, followed by the reader path.
        var _errorMessages: StringBuilder? = null
        if (_taskId === null) {
            _errorMessages = _errorMessages.appendNullableError("taskId")
        }
        if (_reason === null) {
            _errorMessages = _errorMessages.appendNullableError("reason")
        }
        if (_errorMessages !== null) {
            _errorMessages.append(" (at path ${reader.getPath()})")
            throw JsonDataException(_errorMessages.toString())
        }
        // Both non-null assertions hold because the checks above throw when either field is null.
        return PillionRequestCancelRequest(taskId = _taskId!!, reason = _reason!!)
    }

    override fun toJson(writer: JsonWriter, value: PillionRequestCancelRequest?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskId")
        writer.value(value.taskId)
        writer.name("reason")
        writer.value(value.reason)
        writer.endObject()
    }
}

/*
 * Maps the inner {"isTaskDeleted": bool} object of the is-task-deleted response to
 * IsTaskDeletedData and back. The value is a non-null Boolean, so fromJson cannot use null to mean
 * absent. Instead it pairs the value with a flag that is raised only when a real boolean was read.
 * A missing key or an explicit null leaves the flag down, and JsonDataException is thrown after
 * the object closes.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [IsTaskDeletedResponse.IsTaskDeletedData].
 */
class KotshiIsTaskDeletedResponse_IsTaskDeletedDataJsonAdapter : NamedJsonAdapter<IsTaskDeletedResponse.IsTaskDeletedData>("KotshiJsonAdapter(IsTaskDeletedResponse.IsTaskDeletedData)") {

    private val options: JsonReader.Options = JsonReader.Options.of("isTaskDeleted")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IsTaskDeletedResponse.IsTaskDeletedData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<IsTaskDeletedResponse.IsTaskDeletedData>()
        var _isTaskDeleted: Boolean = false
        // Needed because false is both the starting value and a valid answer:
        // {"isTaskDeleted":false} sets this flag, while {} does not.
        var _set__isTaskDeleted: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextBoolean throws if the token is a string or a number such as "true"
                        // or 1, so only JSON booleans are accepted.
                        _isTaskDeleted = reader.nextBoolean()
                        _set__isTaskDeleted = true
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
        if (!_set__isTaskDeleted) {
            _errorBuilder = _errorBuilder.appendNullableError("isTaskDeleted")
        }
        if (_errorBuilder != null) {
            _errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        // The flag check above has already thrown if no boolean arrived, so the value passed here
        // always came from the input.
        return IsTaskDeletedResponse.IsTaskDeletedData(
            isTaskDeleted = _isTaskDeleted
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: IsTaskDeletedResponse.IsTaskDeletedData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("isTaskDeleted")
        writer.value(value_.isTaskDeleted)
        writer.endObject()
    }
}

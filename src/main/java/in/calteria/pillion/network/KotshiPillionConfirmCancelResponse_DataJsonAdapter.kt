/*
 * Maps the nested data object of the confirm-cancel response, which holds string keys "taskId" and
 * "status", to PillionConfirmCancelResponse.Data and back. Both fields are optional. fromJson
 * skips nulls and unknown keys, never throws for missing values, and passes whatever it collected
 * straight to the constructor. toJson writes both keys, including those whose value is null.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PillionConfirmCancelResponse.Data].
 */
class KotshiPillionConfirmCancelResponse_DataJsonAdapter : NamedJsonAdapter<PillionConfirmCancelResponse.Data>("KotshiJsonAdapter(PillionConfirmCancelResponse.Data)") {

    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PillionConfirmCancelResponse.Data? {
        // A JSON null for the whole object returns null instead of reading an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionConfirmCancelResponse.Data>()
        var _taskId: String? = null
        var _status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextString also accepts a JSON number and returns its text, so
                        // {"taskId":42} gives "42".
                        _taskId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        _status = reader.nextString()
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
        // No required-field check follows, so {} yields a Data with both fields null.
        reader.endObject()
        return PillionConfirmCancelResponse.Data(
            taskId = _taskId,
            status = _status
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PillionConfirmCancelResponse.Data?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // Keys are written in a fixed order, and null fields are emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("taskId")
        writer.value(value_.taskId)
        writer.name("status")
        writer.value(value_.status)
        writer.endObject()
    }
}

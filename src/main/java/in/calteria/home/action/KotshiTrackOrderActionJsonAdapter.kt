/*
 * Converts TrackOrderAction to and from a JSON object with the string keys task_id and type.
 * toJson writes both keys in that order. fromJson skips unknown keys, and if task_id or type is
 * absent or null it throws one JsonDataException that lists each missing property along with the
 * reader's path.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackOrderActionJsonAdapter : NamedJsonAdapter<TrackOrderAction>("KotshiJsonAdapter(TrackOrderAction)") {
    /**
     * Index 0 is task_id and index 1 is type. The numbered branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_id",
        "type")

    override fun toJson(writer: JsonWriter, value: TrackOrderAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_id")
        writer.value(value.taskId)
        writer.name("type")
        writer.value(value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TrackOrderAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<TrackOrderAction>()
        }
        var taskId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _missingProperties: StringBuilder? = null
        // taskId is checked before type, so when both are missing, taskId appears first in the
        // error message.
        if (taskId == null) {
            _missingProperties = _missingProperties.appendNullableError("taskId", "task_id")
        }
        if (type == null) {
            _missingProperties = _missingProperties.appendNullableError("type")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions hold because both nulls were rejected above.
        return TrackOrderAction(taskId!!, type!!)
    }
}

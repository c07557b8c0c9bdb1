/*
 * Converts SupportAction to and from a JSON object that has exactly two string keys, type and
 * task_id. Both are required when reading: if either is absent or null, parsing ends in a single
 * JsonDataException that names every missing field. Unknown keys are skipped.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSupportActionJsonAdapter : NamedJsonAdapter<SupportAction>("KotshiJsonAdapter(SupportAction)") {
    /**
     * The branch numbers in fromJson follow this order, and the JSON key task_id maps to the
     * Kotlin property taskId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "task_id")

    override fun toJson(writer: JsonWriter, value: SupportAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.type)
        writer.name("task_id")
        writer.value(value.taskId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SupportAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SupportAction>()
        }
        var type: String? = null
        var taskId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskId = reader.nextString()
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
        if (type == null) {
            _missingProperties = _missingProperties.appendNullableError("type")
        }
        if (taskId == null) {
            // Both the property name and its JSON key are passed, so the error can show each name.
            _missingProperties = _missingProperties.appendNullableError("taskId", "task_id")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Constructor arguments are positional, so their order must match SupportAction's
        // parameters.
        return SupportAction(type!!, taskId!!)
    }
}

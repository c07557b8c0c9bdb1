/*
 * Converts LookingForPartnerTask to and from JSON. Writing puts the fixed label FINDING_RUNNER
 * under taskState, the same label the ActiveTask adapters map to this type, followed by task_id
 * and basePath. Reading fills taskId from task_id and basePath from basePath. It consumes
 * taskState without checking it, and throws one JsonDataException naming every required field that
 * was absent or null.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiLookingForPartnerTaskJsonAdapter () : NamedJsonAdapter<LookingForPartnerTask>("KotshiJsonAdapter(LookingForPartnerTask)") {

    /**
     * The JSON key task_id maps to the property taskId, while basePath keeps its name.
     */
    private val options = JsonReader.Options.of("task_id", "basePath", "taskState")

    override fun toJson(writer: JsonWriter, value: LookingForPartnerTask?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskState").value("FINDING_RUNNER")
        writer.name("task_id")
        writer.value(value.taskId)
        writer.name("basePath")
        writer.value(value.basePath)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LookingForPartnerTask? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LookingForPartnerTask>()
        }
        var taskId: String? = null
        var basePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value is skipped, so it counts as missing in the required checks
                    // below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        taskId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        basePath = reader.nextString()
                    }
                }
                // Se este campo estiver presente no json
                2 -> {
                    // The label is read and discarded, because this adapter already fixes the
                    // type.
                    reader.nextString()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (taskId == null) {
            // Both names are passed so the message shows the property and its JSON key. For
            // example, an object with only basePath reports just taskId.
            errorBuilder = errorBuilder.appendNullableError("taskId", "task_id")
        }
        if (basePath == null) {
            errorBuilder = errorBuilder.appendNullableError("basePath")
        }
        // When both fields are missing, the builder holds both names and a single exception is
        // thrown.
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return LookingForPartnerTask(
            taskId = taskId!!,
            basePath = basePath!!,
        )
    }
}

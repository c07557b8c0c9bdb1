/*
 * Converts ActiveTasksResponse to and from a JSON object whose single tasks key holds a list of
 * ActiveTask. The list goes through an adapter Moshi resolves for List<ActiveTask>, so each
 * element is handled by whichever ActiveTask adapter is registered with that Moshi instance. Other
 * keys are skipped on read. A missing tasks key ends in a JsonDataException that carries the
 * reader path.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiActiveTasksResponseJsonAdapter (moshi: Moshi): NamedJsonAdapter<ActiveTasksResponse>("KotshiJsonAdapter(ActiveTasksResponse)") {
    /**
     * The field name "tasks" is given to Moshi for use in its error messages about this property.
     */
    private val tasksAdapter = moshi.adapter<List<ActiveTask>>(
        Types.newParameterizedType(List::class.java, ActiveTask::class.java), emptySet(), "tasks"
    )

    private val options = JsonReader.Options.of("tasks")

    override fun toJson(writer: JsonWriter, value: ActiveTasksResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("tasks")
        tasksAdapter.toJson(writer, value.tasks)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ActiveTasksResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ActiveTasksResponse>()
        }
        var _tasks: List<ActiveTask>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check precedes this call. An empty array gives an empty list, which
                    // passes, while a null result fails the required check below.
                    _tasks = tasksAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (_tasks == null) {
            errorBuilder = errorBuilder.appendNullableError("tasks")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return ActiveTasksResponse(
            tasks = _tasks!!,
        )
    }
}

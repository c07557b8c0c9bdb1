/*
 * Moshi adapter for RepeatTaskRequest that writes and reads the task_reference_id, tag and subtag
 * keys. task_reference_id is required when reading. tag and subtag fall back to the data class
 * defaults when they are missing.
 */
package `in`.calteria.pnd.repeat.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRepeatTaskRequestJsonAdapter : NamedJsonAdapter<RepeatTaskRequest>("KotshiJsonAdapter(RepeatTaskRequest)") {
    private val options:JsonReader.Options = JsonReader.Options.of("task_reference_id", "tag", "subtag")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RepeatTaskRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_reference_id")
        writer.value(value_.task_reference_id)
        writer.name("tag")
        writer.value(value_.tag)
        writer.name("subtag")
        writer.value(value_.subtag)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RepeatTaskRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var task_reference_id__:String? = null
        var tag__:String? = null
        var subtag__:String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A JSON null is skipped, so task_reference_id__ stays null and is then reported
                // as missing below.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else task_reference_id__ = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else tag__ = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtag__ = reader.nextString()
                else -> {}
            }
        }
        reader.endObject()
        var _missingPropertiesBuilder: StringBuilder? = null
        // appendNullableError creates the builder on first use. Any listed property name makes
        // parsing fail below.
        if (task_reference_id__ == null) {
            _missingPropertiesBuilder = _missingPropertiesBuilder.appendNullableError("task_reference_id")
        }
        if (_missingPropertiesBuilder != null) {
            // The message ends with the reader's current path, which locates the bad object within
            // a larger document.
            throw JsonDataException(_missingPropertiesBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        val _result = RepeatTaskRequest(
            task_reference_id__!!
        )
        // Absent or JSON-null tag and subtag keep the constructor defaults. For example,
        // {"task_reference_id":"x"} gives tag "PND" and subtag "PND".
        return _result.copy(tag = tag__ ?: _result.tag, subtag = subtag__ ?: _result.subtag)
    }
}

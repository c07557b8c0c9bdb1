/*
 * Converts ActiveTasksRequest to and from a JSON object with userId and tag. Writing emits both
 * keys. Reading collects each known key and skips unknown ones. It treats an explicit null the
 * same as an absent key, then requires userId and falls back to the constructor default for tag.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiActiveTasksRequestJsonAdapter : NamedJsonAdapter<ActiveTasksRequest>("KotshiJsonAdapter(ActiveTasksRequest)") {

    /**
     * Index 0 is userId and 1 is tag, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("userId", "tag")

    override fun toJson(writer: JsonWriter, value: ActiveTasksRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("userId")
        writer.value(value.userId)
        writer.name("tag")
        writer.value(value.tag)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ActiveTasksRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ActiveTasksRequest>()
        }
        var _userId: String? = null
        var _tag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null userId is skipped rather than read, so it later fails the required
                    // check exactly like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        _userId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        _tag = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        // Errors go into a builder so that every missing required field is named in one exception,
        // followed by the reader path.
        var errorBuilder: StringBuilder? = null
        if (_userId == null) {
            errorBuilder = errorBuilder.appendNullableError("userId")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // A missing tag keeps the constructor's default
        return ActiveTasksRequest(
            userId = _userId!!,
        ).let {
            // copy replaces the default only when tag was read. {"userId":"u1"} keeps tag PILLION,
            // while adding "tag":"X" gives X.
            it.copy(
                tag = _tag ?: it.tag,
            )
        }
    }
}

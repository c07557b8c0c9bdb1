/*
 * Converts FaqRequest to and from JSON with keys userId, taskId and meta. The two string ids are
 * required, and meta is an optional map handled by a delegate adapter taken from the Moshi
 * instance at construction. fromJson gathers the keys, verifies both ids and throws one
 * JsonDataException that lists any that are absent.
 */
package com.calteria.faq.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFaqRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FaqRequest>("KotshiJsonAdapter(FaqRequest)") {

    /**
     * The map adapter is looked up once, with no qualifier annotations; "meta" is the property
     * name passed to Moshi for its error messages.
     */
    private val metaAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf(), "meta")
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "taskId", "meta")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: FaqRequest?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("userId")
        writer.value(data.userId)
        writer.name("taskId")
        writer.value(data.taskId)
        writer.name("meta")
        // meta, null included, is handed entirely to the delegate, which decides how to write it.
        metaAdapter.toJson(writer, data.meta)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FaqRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var userId: String? = null
        var taskId: String? = null
        var meta: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskId = reader.nextString()
                    }
                }
                2 -> {
                    // Unlike the ids, meta gets no null check here; the delegate reads whatever
                    // token is present, including a null.
                    meta = metaAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _missingProps: StringBuilder? = null
        // Only userId and taskId are required; a missing or null meta is allowed and reaches the
        // constructor as null.
        if (userId == null) {
            _missingProps = _missingProps.appendNullableError("userId")
        }
        if (taskId == null) {
            _missingProps = _missingProps.appendNullableError("taskId")
        }
        // With {"userId":"u"}, only taskId is listed, followed by the reader's current path.
        if (_missingProps != null) throw JsonDataException(_missingProps.append(" (at path ").append(reader.path).append(')').toString())
        return FaqRequest(userId!!,
                taskId!!,
                meta)
    }
}

/*
 * Converts RepeatTaskRequest to and from JSON objects with five string keys, using Moshi's
 * streaming reader and writer. toJson writes every key in a fixed order. fromJson matches each key
 * against a prebuilt options table, keeps the last non-null value seen for each field, and builds
 * the request once the object closes.
 */
package com.calteria.pojo.repeat

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRepeatTaskRequestJsonAdapter :
    NamedJsonAdapter<RepeatTaskRequest>("KotshiJsonAdapter(RepeatTaskRequest)") {
    /**
     * The order of these names fixes the indices that selectName returns, so cases 0 to 4 in
     * fromJson must stay aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("taskId", "parentTaskId", "userId", "tag", "subTag")

    override fun toJson(writer: JsonWriter, value_: RepeatTaskRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // Null properties are still written by name; writer.value receives a null String and emits
        // a JSON null, subject to the writer's serializeNulls setting.
        writer.beginObject()
        with(writer) {
            name("taskId")
            value(value_.taskId)
            name("parentTaskId")
            value(value_.parentTaskId)
            name("userId")
            value(value_.userId)
            name("tag")
            value(value_.tag)
            name("subTag")
            value(value_.subTag)
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RepeatTaskRequest? {
        var taskId: String? = null
        var parentTaskId: String? = null
        var userId: String? = null
        var tag: String? = null
        var subTag: String? = null
        // A top-level JSON null yields a null request rather than an object with all fields null.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is consumed and ignored, so the field keeps whatever it
                // held before, null unless the key appeared earlier in the same object.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    taskId = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    parentTaskId = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    userId = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tag = reader.nextString()
                }
                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subTag = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that were absent or null reach the constructor as null, so {"taskId":"a"} produces
        // a request whose other four fields are null.
        return RepeatTaskRequest(taskId, parentTaskId, userId, tag, subTag)
    }
}

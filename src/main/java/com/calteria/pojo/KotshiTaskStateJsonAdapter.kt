/*
 * Converts a TaskState to and from a JSON object with chat and store keys, delegating both values
 * to sub-adapters resolved from Moshi. Reading accepts a missing chat but requires store, and
 * fails with the reader's path when store is absent or null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.revampedtasktracking.data.remotemodels.ChatBubbleData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiTaskStateJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskState>("KotshiJsonAdapter(TaskState)") {
    private val chatAdapter: JsonAdapter<ChatBubbleData> = moshi.adapter(ChatBubbleData::class.java, emptySet(), "chat")
    private val storeAdapter: JsonAdapter<StoreData> = moshi.adapter(StoreData::class.java, emptySet(), "store")

    /**
     * selectName returns 0 for chat and 1 for store, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat", "store")

    override fun toJson(writer: JsonWriter, value: TaskState?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("chat")
        chatAdapter.toJson(writer, value.chat)
        writer.name("store")
        storeAdapter.toJson(writer, value.store)
        writer.endObject()
    }

    /**
     * Unlike chat, store has no default to fall back on. If the key is absent, or its adapter
     * yields null, the local stays null.
     */
    override fun fromJson(reader: JsonReader): TaskState? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<TaskState>()
        }

        // The error builder stays null until a problem is found, so a valid object never allocates
        // one.
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var chat: ChatBubbleData? = null
        var store: StoreData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chat = chatAdapter.fromJson(reader)
                1 -> store = storeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check covers both a missing store key and a store value that its adapter returned
        // as null.
        if (store == null) {
            errorBuilder = errorBuilder.appendNullableError("store")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it reflects the reader's position just past
            // this object rather than inside it.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The !! cannot fail here, because a null store has already thrown above.
        return TaskState(
                chat = chat,
                store = store!!
        )
    }
}

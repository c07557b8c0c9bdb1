/*
 * Serializes FreshChatSendRestoreIDRequest as a JSON object with a single restore_id string and
 * parses it back. The JSON key and the property name are identical, so the error entry needs no
 * separate JSON name.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFreshChatSendRestoreIDRequestJsonAdapter : NamedJsonAdapter<FreshChatSendRestoreIDRequest>("KotshiJsonAdapter(FreshChatSendRestoreIDRequest)") {

    /**
     * With one name, selectName yields 0 for restore_id and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restore_id")

    override fun fromJson(reader: JsonReader): FreshChatSendRestoreIDRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FreshChatSendRestoreIDRequest>()
        reader.beginObject()
        var error_: StringBuilder? = null
        var restore_id_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else restore_id_ = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} or {"restore_id":null} ends with restore_id_ still null and throws
        // here. An empty string counts as present and is kept.
        if (restore_id_ == null) error_ = error_.appendNullableError("restore_id")
        if (error_ != null) throw JsonDataException(error_!!.append(" (at path ").append(reader.path).append(')').toString())
        return FreshChatSendRestoreIDRequest(
                restore_id = restore_id_!!)
    }

    /**
     * A null request is written as JSON null. Otherwise restore_id is always emitted, because the
     * property is read as non-null.
     */
    override fun toJson(writer: JsonWriter, data_: FreshChatSendRestoreIDRequest?) {
        if (data_ == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("restore_id")
        writer.value(data_.restore_id)
        writer.endObject()
    }
}

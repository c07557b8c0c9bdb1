/*
 * Maps ExtraData to and from a JSON object with one optional boolean key, is_linked. Nothing is
 * required, so fromJson returns an ExtraData for any object input, with isLinked null when the key
 * is missing or null.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiExtraDataJsonAdapter()
    : NamedJsonAdapter<ExtraData>("KotshiJsonAdapter(" + "ExtraData" + ")") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_linked"
    )

    override fun fromJson(reader: JsonReader): ExtraData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        // Kept nullable so that an absent value is passed on as null instead of defaulting to
        // false.
        var _isLinked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON boolean; a value such as 1 makes it
                        // throw.
                        _isLinked = reader.nextBoolean()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = ExtraData(
            isLinked = _isLinked
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, state: ExtraData?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_linked")
        // A null isLinked is written as JSON null. Whether the key then appears depends on the
        // writer's serializeNulls setting.
        writer.value(state.isLinked)
        writer.endObject()
    }
}

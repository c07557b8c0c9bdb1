/*
 * Reads and writes FailureInfo, a JSON object with an action string and a data object that is
 * decoded by a FailureInfoData adapter taken from Moshi. Both keys are required: fromJson collects
 * them in any order, skips unknown keys, and throws JsonDataException naming whichever are missing
 * once the object is closed. A failure inside the nested data object surfaces from the delegate
 * adapter during the loop, before the checks here run.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiFailureInfoJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<FailureInfo>("KotshiJsonAdapter(" + "FailureInfo" + ")") {
    /**
     * The adapter is looked up once, when this adapter is built, so the Moshi instance must
     * already be able to produce a FailureInfoData adapter.
     */
    private val dataAdapter: JsonAdapter<FailureInfoData> =
                    moshi.adapter(FailureInfoData::class.java, emptySet(), "data")

    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "data"
    )

    override fun fromJson(reader: JsonReader): FailureInfo? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var _action: String? = null
        var _data: FailureInfoData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _action = reader.nextString()
                    }
                }
                1 -> {
                    _data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (_action == null) {
            // Only one name is passed because the Kotlin name and the JSON name are the same here.
            errorBuilder = errorBuilder.appendNullableError("action")
        }
        if (_data == null) {
            errorBuilder = errorBuilder.appendNullableError("data")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        val _result = FailureInfo(
            action = _action!!,
            data = _data!!
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, state: FailureInfo?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("action")
        writer.value(state.action)
        writer.name("data")
        dataAdapter.toJson(writer, state.data)
        writer.endObject()
    }
}

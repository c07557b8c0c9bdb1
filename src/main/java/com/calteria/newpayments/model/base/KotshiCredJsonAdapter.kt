/*
 * Reads and writes Cred as a JSON object holding flow_type, with the flow type kept as a plain
 * string. flow_type is required: fromJson first scans the whole object, then checks for the value
 * and throws JsonDataException before any Cred is built.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCredJsonAdapter()
    : NamedJsonAdapter<Cred>("KotshiJsonAdapter(" + "Cred" + ")") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow_type"
    )

    override fun fromJson(reader: JsonReader): Cred? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var _flowType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _flowType = reader.nextString()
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
        // The builder stays null unless a required field is missing, and appendNullableError
        // creates or extends it. This lets one message name every missing field.
        var errorBuilder: StringBuilder? = null
        // Both an absent key and "flow_type": null end up here, because a null value is skipped
        // and leaves the variable unset.
        if (_flowType == null) {
            errorBuilder = errorBuilder.appendNullableError("flowType", "flow_type")
        }
        if (errorBuilder != null) {
            // reader.path is read after endObject, so the message points at the position of the
            // finished object.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // This !! cannot throw, because a missing flow type has already thrown above.
        val _result = Cred(
            flowType = _flowType!!
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, state: Cred?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("flow_type")
        writer.value(state.flowType)
        writer.endObject()
    }
}

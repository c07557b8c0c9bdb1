/*
 * Maps the FlowType enum to and from a bare JSON string, not an object. PAYTM_APP_INVOKE is the
 * only accepted value, and any other string makes fromJson throw.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFlowTypeJsonAdapter()
    : NamedJsonAdapter<FlowType>("KotshiJsonAdapter(" + "FlowType" + ")") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "PAYTM_APP_INVOKE"
    )

    override fun fromJson(reader: JsonReader): FlowType? {
        val _result: FlowType? = if (reader.peek() === JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            // selectString returns 0 only for an exact, case-sensitive match; "paytm_app_invoke",
            // for example, fails. On a miss, nextString consumes the value so the error can quote
            // it.
            when (reader.selectString(options)) {
                0 -> FlowType.PAYTM_APP_INVOKE
                else -> throw JsonDataException("Expected one of [PAYTM_APP_INVOKE]" + " but was " + reader.nextString() + " at path " + reader.path)
            }
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, state: FlowType?) {
        // Each enum constant needs its own branch here and a matching entry in options to
        // round-trip.
        when(state) {
            null -> writer.nullValue()
            FlowType.PAYTM_APP_INVOKE -> writer.value("PAYTM_APP_INVOKE")
        }
    }
}

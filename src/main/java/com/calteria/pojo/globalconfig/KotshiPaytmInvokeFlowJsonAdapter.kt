/*
 * Reads and writes a PaytmInvokeFlow as a JSON object whose single required key, action_url, holds
 * a string, and ignores any other keys. A missing key and a JSON null value both leave
 * actionUrlData null, which ends in a JsonDataException rather than in an object without a URL.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaytmInvokeFlowJsonAdapter : NamedJsonAdapter<PaytmInvokeFlow>("KotshiJsonAdapter(PaytmInvokeFlow)") {
    private val options: JsonReader.Options = JsonReader.Options.of("action_url")

    override fun fromJson(reader: JsonReader): PaytmInvokeFlow? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var jsonFieldErrorMessage: StringBuilder? = null

        var actionUrlData: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is consumed without being assigned. So in
                    // {"action_url":"a","action_url":null} the earlier "a" survives and the object
                    // is accepted.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        actionUrlData = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (actionUrlData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("actionUrl", "action_url")

        if (jsonFieldErrorMessage != null) {
            throw JsonDataException("$jsonFieldErrorMessage (at path ${reader.path})")
        }

        // This line is reached only with a non-null actionUrlData, since a null adds an error and
        // the block above throws.
        return PaytmInvokeFlow(actionUrlData!!)
    }

    override fun toJson(writer: JsonWriter, paytmInvokeFlow: PaytmInvokeFlow?) {
        if (paytmInvokeFlow == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("action_url")
        writer.value(paytmInvokeFlow.actionUrl)
        writer.endObject()
    }
}

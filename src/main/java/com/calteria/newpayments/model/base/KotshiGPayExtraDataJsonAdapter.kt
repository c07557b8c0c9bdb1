/*
 * Converts GPayExtraData to and from a JSON object with total_amount and transactionId, neither of
 * them required. fromJson records whether each key appeared, then starts from a GPayExtraData
 * built with its constructor defaults. It overrides only the keys that were present, so absent
 * keys keep their defaults.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGPayExtraDataJsonAdapter()
    : NamedJsonAdapter<GPayExtraData>("KotshiJsonAdapter(" + "GPayExtraData" + ")") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_amount",
        "transactionId"
    )

    override fun fromJson(reader: JsonReader): GPayExtraData? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var _totalAmount: Double? = null
        // Presence is tracked separately from the value, because a key given as null must still
        // override the default with null.
        var totalAmountIsSet: Boolean = false
        var _transactionId: String? = null
        var transactionIdIsSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _totalAmount = reader.nextDouble()
                    }
                    // This flag is set even when the value was null. So {"total_amount": null}
                    // yields totalAmount = null, while a missing key keeps the default.
                    totalAmountIsSet = true
                }
                1 -> {
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _transactionId = reader.nextString()
                    }
                    transactionIdIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This no-argument call requires every GPayExtraData parameter to have a default.
        val _result = GPayExtraData()
        return _result.copy(
            totalAmount = if (totalAmountIsSet) _totalAmount else _result.totalAmount,
            transactionId = if (transactionIdIsSet) _transactionId else _result.transactionId
        )
    }

    override fun toJson(writer: JsonWriter, state: GPayExtraData?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("total_amount")
        // A null amount is written as JSON null, subject to the writer's serializeNulls setting.
        writer.value(state.totalAmount)
        writer.name("transactionId")
        writer.value(state.transactionId)
        writer.endObject()
    }
}

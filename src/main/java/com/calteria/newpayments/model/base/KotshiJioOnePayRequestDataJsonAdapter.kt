/*
 * Converts JioOnePayRequestData to and from JSON with Moshi. For each known key, fromJson records
 * whether the key appeared and what string it held. It then builds the result by copying a default
 * instance, so absent keys keep the constructor defaults and no key is required. toJson writes
 * each of the three properties under its key.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiJioOnePayRequestDataJsonAdapter(
) : NamedJsonAdapter<JioOnePayRequestData>("KotshiJsonAdapter(JioOnePayRequestData)") {
    /**
     * The index order maps to the when branches: 0 is payment_ref_number, 1 is checkSum and 2 is
     * callback_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_ref_number", "checkSum", "callback_data")

    override fun fromJson(reader: JsonReader): JioOnePayRequestData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<JioOnePayRequestData>()
        }

        reader.beginObject()
        // These flags tell a key that was present, even with a null value, apart from a key that
        // was absent.
        var paymentRefNumSet: Boolean = false
        var checkSumSet: Boolean = false
        var callBackDataSet: Boolean = false
        var paymentRefNum: String? = null
        var checkSum: String? = null
        var callBackData: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentRefNumSet = true
                    // An explicit null still marks the key as set but leaves the value null, so
                    // the result takes null instead of the default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paymentRefNum = reader.nextString()
                    }
                }
                1 -> {
                    checkSumSet = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        checkSum = reader.nextString()
                    }
                }
                2 -> {
                    callBackDataSet = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        callBackData = reader.nextString()
                    }
                }
                else -> {
                    // Unrecognised keys are skipped, name and value, without raising an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties absent from the JSON keep the constructor defaults
        val defaultInstance = JioOnePayRequestData()
        // For example, given {"checkSum":"x"}, the result has checkSum "x", and the other two
        // fields come from the default instance, where they are null.
        return defaultInstance.copy(
            paymentRefNum = if (!paymentRefNumSet) defaultInstance.paymentRefNum else paymentRefNum,
            checkSum = if (!checkSumSet) defaultInstance.checkSum else checkSum,
            callBackData = if (!callBackDataSet) defaultInstance.callBackData else callBackData
        )
    }

    public override fun toJson(writer: JsonWriter, value: JioOnePayRequestData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("payment_ref_number")
        writer.value(value.paymentRefNum)
        writer.name("checkSum")
        writer.value(value.checkSum)
        writer.name("callback_data")
        writer.value(value.callBackData)
        writer.endObject()
    }
}

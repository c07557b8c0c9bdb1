/*
 * Converts PaymentMethodExtraData to and from a JSON object with a single optional isLinked
 * boolean, using Moshi's JsonReader and JsonWriter. Reading never fails on a missing or null
 * isLinked; either one leaves the property null, and unknown keys are skipped.
 */
package com.calteria.payment.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentMethodExtraDataJsonAdapter : NamedJsonAdapter<PaymentMethodExtraData>("KotshiJsonAdapter(PaymentMethodExtraData)") {

    /**
     * The position of a name in this list is the index selectName returns below, so reordering the
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLinked")

    override fun toJson(writer: JsonWriter, value: PaymentMethodExtraData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("isLinked")
        writer.value(value.isLinked)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentMethodExtraData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var isLinked_derived: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        // A JSON null is consumed but not stored, so a later null never overwrites
                        // an earlier boolean for a repeated key.
                        reader.skipValue()
                    } else {
                        isLinked_derived = reader.nextBoolean()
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
        return PaymentMethodExtraData(isLinked_derived)
    }
}

/*
 * Converts a PaymentModes object to and from a JSON object with four keys, handing each key's
 * value to an adapter taken from the Moshi instance given to the constructor. Reading returns null
 * for a JSON null. Otherwise it walks the object key by key, matching names against options and
 * skipping unknown keys. After the object closes, any field still null is reported, and
 * PaymentModes is built only when all four are present. Writing emits the same four JSON names, so
 * toJson output reads back through fromJson.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentModesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentModes>("KotshiJsonAdapter(PaymentModes)") {
    /**
     * Each nested adapter is looked up once per instance, and the last argument is the field name
     * Moshi uses when describing a failed lookup.
     */
    private val blockedCardProvidersAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "blockedCardProviders")
    private val dortaRixAdapter: JsonAdapter<DortaRix?> = moshi.adapter(DortaRix::class.java, setOf(), "dortaRix")
    private val gPayMoneyFlowAdapter: JsonAdapter<GPayMoneyFlow?> = moshi.adapter(GPayMoneyFlow::class.java, setOf(), "gPayMoneyFlow")
    private val paytmInvokeFlowAdapter: JsonAdapter<PaytmInvokeFlow?> = moshi.adapter(PaytmInvokeFlow::class.java, setOf(), "paytmInvokeFlow")

    /**
     * These indexes must match the when branches below: 0 blockedCardProviders, 1 dortarix, 2
     * gpay_money_flow, 3 paytm_invoke_flow. Reordering one side without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blockedCardProviders", "dortarix", "gpay_money_flow", "paytm_invoke_flow")

    override fun fromJson(reader: JsonReader): PaymentModes? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var jsonFieldErrorMessage: StringBuilder? = null

        var blockedCardProvidersData: List<String>? = null
        var dortaRixData: DortaRix? = null
        var gPayMoneyFlowData: GPayMoneyFlow? = null
        var paytmInvokeFlowData: PaytmInvokeFlow? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so an object with two dortarix entries
            // keeps the second one.
            when (reader.selectName(options)) {
                0 -> blockedCardProvidersData = blockedCardProvidersAdapter.fromJson(reader)
                1 -> dortaRixData = dortaRixAdapter.fromJson(reader)
                2 -> gPayMoneyFlowData = gPayMoneyFlowAdapter.fromJson(reader)
                3 -> paytmInvokeFlowData = paytmInvokeFlowAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for a name not in options. skipName and skipValue then
                    // consume that key and its whole value, nested objects included, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Errors are collected instead of thrown one at a time, so an object missing both dortarix
        // and gpay_money_flow reports both in one message.
        if (blockedCardProvidersData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("blockedCardProviders")
        // The second argument is the JSON key, passed because it differs from the property name.
        // The blockedCardProviders call above needs none because both spellings match.
        if (dortaRixData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("dortaRix", "dortarix")
        if (gPayMoneyFlowData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("gPayMoneyFlow", "gpay_money_flow")
        if (paytmInvokeFlowData == null) jsonFieldErrorMessage = jsonFieldErrorMessage.appendNullableError("paytmInvokeFlow", "paytm_invoke_flow")

        if (jsonFieldErrorMessage != null) {
            throw JsonDataException("$jsonFieldErrorMessage (at path ${reader.path})")
        }

        // These !! assertions cannot fail here, because any null field has already added to the
        // message and caused the throw above.
        return PaymentModes(blockedCardProviders = blockedCardProvidersData!!,
                dortaRix = dortaRixData!!,
                gPayMoneyFlow = gPayMoneyFlowData!!,
                paytmInvokeFlow = paytmInvokeFlowData!!)
    }

    override fun toJson(writer: JsonWriter, paymentModes: PaymentModes?) {
        if (paymentModes == null) {
            writer.nullValue()
            return
        }

        // The JSON names written here are the snake_case ones fromJson expects, not the property
        // names; for example, gPayMoneyFlow goes out as gpay_money_flow.
        writer.beginObject()
        writer.name("blockedCardProviders")
        blockedCardProvidersAdapter.toJson(writer, paymentModes.blockedCardProviders)
        writer.name("dortarix")
        dortaRixAdapter.toJson(writer, paymentModes.dortaRix)
        writer.name("gpay_money_flow")
        gPayMoneyFlowAdapter.toJson(writer, paymentModes.gPayMoneyFlow)
        writer.name("paytm_invoke_flow")
        paytmInvokeFlowAdapter.toJson(writer, paymentModes.paytmInvokeFlow)
        writer.endObject()
    }
}

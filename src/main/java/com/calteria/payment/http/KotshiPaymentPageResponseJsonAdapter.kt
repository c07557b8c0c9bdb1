/*
 * Reads and writes PaymentPageResponse JSON. The isAlreadyPaid boolean is handled inline, while
 * upfrontPayment and paymentPage go through nullable adapters obtained from Moshi. Reading
 * requires a non-null isAlreadyPaid and throws a JsonDataException naming it otherwise. The two
 * nested objects may be absent, and in that case they reach the constructor as null.
 */
package com.calteria.payment.http

import com.calteria.pojo.InitiateUpfrontPricingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiPaymentPageResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageResponse>("KotshiJsonAdapter(PaymentPageResponse)") {

    /**
     * These are declared with nullable types to match the constructor arguments, which receive
     * null when the keys are absent.
     */
    private val upfrontPaymentAdapter: JsonAdapter<InitiateUpfrontPricingResponse?> = moshi.adapter<InitiateUpfrontPricingResponse?>(InitiateUpfrontPricingResponse::class.java, emptySet(), "upfrontPayment")
    private val paymentPageAdapter: JsonAdapter<PaymentPageResponse.PaymentPage?> = moshi.adapter<PaymentPageResponse.PaymentPage?>(PaymentPageResponse.PaymentPage::class.java, emptySet(), "paymentPage")

    /**
     * The index order here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAlreadyPaid", "upfrontPayment", "paymentPage")

    override fun toJson(writer: JsonWriter, value: PaymentPageResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("isAlreadyPaid")
        writer.value(value.isAlreadyPaid)
        writer.name("upfrontPayment")
        upfrontPaymentAdapter.toJson(writer, value.upfrontPayment)
        writer.name("paymentPage")
        paymentPageAdapter.toJson(writer, value.paymentPage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentPageResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var isAlreadyPaid_derived: Boolean? = null
        // Only a non-null boolean sets this flag, so both an absent key and {"isAlreadyPaid":
        // null} count as missing.
        var isAlreadyPaid_isPresent = false
        var upfrontPayment_derived: InitiateUpfrontPricingResponse? = null
        var paymentPage_derived: PaymentPageResponse.PaymentPage? = null
        var _missingProperties: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isAlreadyPaid_derived = reader.nextBoolean()
                        isAlreadyPaid_isPresent = true
                    }
                }
                1 -> {
                    // An absent key leaves this null, and whatever the nested adapter returns goes
                    // to the constructor without a presence check.
                    upfrontPayment_derived = upfrontPaymentAdapter.fromJson(reader)
                }
                2 -> {
                    paymentPage_derived = paymentPageAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!isAlreadyPaid_isPresent) {
            _missingProperties = _missingProperties.appendNullableError("isAlreadyPaid")
        }
        // Missing names are gathered first and thrown together, with the reader's current path
        // appended in parentheses.
        if (_missingProperties != null) {
            throw JsonDataException("${_missingProperties.append(" (at path ").append(reader.path).append(')')}")
        }
        // The !! cannot fail here, because an unset flag would have thrown above and a set flag
        // means a boolean was read.
        val _result = PaymentPageResponse(isAlreadyPaid_derived!!, upfrontPayment_derived, paymentPage_derived)
        return _result
    }
}

/*
 * Converts PaymentPageResponse.PaymentPage to and from JSON as an object holding a header object
 * and a list of payment sections, both handled by adapters from Moshi. Writing emits both keys in
 * a fixed order. Reading accepts the keys in any order, skips unknown ones and requires both
 * values to end up non-null. When either is absent or null, a single JsonDataException lists every
 * missing name along with the reader path.
 */
package com.calteria.payment.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiPaymentPageResponse_PaymentPageJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageResponse.PaymentPage>("KotshiJsonAdapter(PaymentPageResponse.PaymentPage)") {

    private val headerAdapter: JsonAdapter<PaymentPageResponse.PaymentPage.PaymentPageHeader> = moshi.adapter<PaymentPageResponse.PaymentPage.PaymentPageHeader>(PaymentPageResponse.PaymentPage.PaymentPageHeader::class.java, emptySet(), "header")
    /**
     * Types.newParameterizedType builds the List<PaymentSection> type so Moshi can find an adapter
     * for the element type, which a plain class literal would lose to erasure.
     */
    private val paymentSectionsAdapter: JsonAdapter<List<PaymentPageResponse.PaymentPage.PaymentSection>> = moshi.adapter<List<PaymentPageResponse.PaymentPage.PaymentSection>>(Types.newParameterizedType(List::class.java, PaymentPageResponse.PaymentPage.PaymentSection::class.java), emptySet(), "paymentSections")

    private val options: JsonReader.Options = JsonReader.Options.of("header", "paymentSections")

    override fun toJson(writer: JsonWriter, value: PaymentPageResponse.PaymentPage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("paymentSections")
        paymentSectionsAdapter.toJson(writer, value.paymentSections)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentPageResponse.PaymentPage? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var header_derived: PaymentPageResponse.PaymentPage.PaymentPageHeader? = null
        var paymentSections_derived: List<PaymentPageResponse.PaymentPage.PaymentSection>? = null
        var _missingProperties: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check before delegating, so a JSON null reaches the header
                // adapter, and any null it returns is caught by the required check after the loop.
                0 -> {
                    header_derived = headerAdapter.fromJson(reader)
                }
                1 -> {
                    paymentSections_derived = paymentSectionsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so input {} reports header and
        // paymentSections in a single error.
        if (header_derived == null) {
            _missingProperties = _missingProperties.appendNullableError("header")
        }
        if (paymentSections_derived == null) {
            _missingProperties = _missingProperties.appendNullableError("paymentSections")
        }
        if (_missingProperties != null) {
            throw JsonDataException("${_missingProperties.append(" (at path ").append(reader.path).append(')')}")
        }
        // Both !! operators succeed because a null in either field would have been recorded and
        // thrown above.
        val _result = PaymentPageResponse.PaymentPage(header_derived!!, paymentSections_derived!!)
        return _result
    }
}

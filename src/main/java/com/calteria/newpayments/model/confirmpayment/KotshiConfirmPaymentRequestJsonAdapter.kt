/*
 * Converts ConfirmPaymentRequest to and from JSON for Moshi. fromJson reads each known name into a
 * local variable and fails with one error listing every required string that is absent or null. It
 * then builds an instance and copies in the optional fields only when they appeared in the JSON.
 * toJson always writes all seven names and hands the nested payment data to a separate adapter.
 */
package com.calteria.newpayments.model.confirmpayment

import com.calteria.newpayments.model.base.PaymentDataRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiConfirmPaymentRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmPaymentRequest>("KotshiJsonAdapter(ConfirmPaymentRequest)") {

    /**
     * Moshi adapter for the nested payment_data object, used by both fromJson and toJson.
     */
    private val paymentDataAdapter: JsonAdapter<PaymentDataRequest> = moshi.adapter(PaymentDataRequest::class.java, setOf(), "paymentData")

    /**
     * The position of each name here is the index selectName returns, from 0 to 6, so reordering
     * this list means renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("invoice_id", "task_reference_id",
    "provider_order_id", "user_cancelled", "payment_method", "provider", "payment_data")

    override fun fromJson(reader: JsonReader): ConfirmPaymentRequest? {
        // A JSON null in place of the object is consumed and returned as a null request.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var invoiceId: String? = null
        var taskReferenceId: String? = null
        var providerOrderId: String? = null
        var userCancelled = false
        // Records whether user_cancelled was present and non-null, so that an absent value keeps
        // the constructor default instead of the local false.
        var userCancelledSet = false
        var paymentMethod: String? = null
        var provider: String? = null
        var paymentDataValue: PaymentDataRequest? = null
        var paymentDataSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required string is skipped, which leaves the variable null
                    // so the checks after the loop report it as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        invoiceId = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskReferenceId = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        providerOrderId = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // A non-boolean token here makes nextBoolean throw rather than fall back
                        // to the default.
                        userCancelled = reader.nextBoolean()
                        userCancelledSet = true
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        paymentMethod = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        provider = reader.nextString()
                    }
                }
                6 -> {
                    // Unlike the other fields, a JSON null is passed to paymentDataAdapter rather
                    // than skipped, and paymentDataSet is true even when the result is null.
                    paymentDataValue = paymentDataAdapter.fromJson(reader)
                    paymentDataSet = true
                }
                -1 -> {
                    // selectName returns -1 for a name not in options, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                } // Unknown name, skip it.
            }
        }
        reader.endObject()
        // Collects every missing required field before throwing. For example, JSON lacking both
        // invoice_id and provider yields a single exception naming both, followed by the reader
        // path.
        var errors: StringBuilder? = null
        if (invoiceId == null) errors = errors.appendNullableError("invoiceId", "invoice_id")
        if (taskReferenceId == null) errors = errors.appendNullableError("taskReferenceId", "task_reference_id")
        if (providerOrderId == null) errors = errors.appendNullableError("providerOrderId", "provider_order_id")
        if (paymentMethod == null) errors = errors.appendNullableError("paymentMethod", "payment_method")
        // Only one name is passed because the property name and the JSON name are both provider.
        if (provider == null) errors = errors.appendNullableError("provider")
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Builds with placeholder false and null, then copy swaps in only the values that were
        // read. So "user_cancelled": true gives true, while an absent key keeps the constructor
        // default of false.
        var result = ConfirmPaymentRequest(invoiceId!!, taskReferenceId!!,
        providerOrderId!!, false, paymentMethod!!, provider!!, null)
        return result.copy(
                userCancelled = if (userCancelledSet) userCancelled else result.userCancelled,
                paymentData = if (paymentDataSet) paymentDataValue else result.paymentData)
    }

    /**
     * A null request is written as JSON null. Otherwise every field is written, including a null
     * paymentData, which paymentDataAdapter receives as is.
     */
    override fun toJson(writer: JsonWriter, `value`: ConfirmPaymentRequest?) {
        if (`value` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("invoice_id")
        writer.value(`value`.invoiceId)
        writer.name("task_reference_id")
        writer.value(`value`.taskReferenceId)
        writer.name("provider_order_id")
        writer.value(`value`.providerOrderId)
        writer.name("user_cancelled")
        writer.value(`value`.userCancelled)
        writer.name("payment_method")
        writer.value(`value`.paymentMethod)
        writer.name("provider")
        writer.value(`value`.provider)
        writer.name("payment_data")
        paymentDataAdapter.toJson(writer, `value`.paymentData)
        writer.endObject()
    }
}

/*
 * Converts CreatePaymentRequest to and from a flat JSON object with snake_case keys. The three
 * nested values go to Moshi adapters that are resolved once, when the adapter is built. When
 * reading, each field has a seen-flag: an absent key keeps the default from CreatePaymentRequest's
 * no-argument constructor, while a key that is present with null replaces that default with null.
 * Unknown keys are skipped, and no field is required, so an empty object `{}` gives the default
 * instance.
 */
package com.calteria.newpayments.model.base

import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCreatePaymentRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CreatePaymentRequest>("KotshiJsonAdapter(CreatePaymentRequest)") {
    /**
     * Moshi uses the trailing string argument only as the field name in its error messages; the
     * adapter is fetched once here instead of on every call.
     */
    private val paymentDataAdapter = moshi.adapter<PaymentDataRequest>(PaymentDataRequest::class.java, setOf(), "paymentData")
    private val deliveryPreferencesAdapter = moshi.adapter<DeliveryPreferences?>(DeliveryPreferences::class.java, setOf(), "deliveryPreferences")
    private val nonCriticalTaskDataAdapter = moshi.adapter<NonCriticalTaskData?>(NonCriticalTaskData::class.java, setOf(), "nonCriticalTaskData")
    /**
     * selectName returns the index of a name in this list, and fromJson's when branches match on
     * those indexes. Inserting or reordering a name therefore shifts the meaning of every branch
     * after it.
     */
    private val options = JsonReader.Options.of("request_id", "invoice_id", "task_reference_id", "provider", "payment_method", "payment_data", "delivery_preferences", "non_critical_task_data", "intent")

    /**
     * Every property name is written, including null ones; a null goes through as a JSON null
     * unless the writer has serializeNulls off, in which case Moshi drops the name.
     */
    override fun toJson(writer: JsonWriter, request: CreatePaymentRequest?) {
        if (request == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("request_id").value(request.requestId)
        writer.name("invoice_id").value(request.invoiceId)
        writer.name("task_reference_id").value(request.taskReferenceId)
        writer.name("provider").value(request.provider)
        writer.name("payment_method").value(request.paymentMethod)
        writer.name("payment_data")
        paymentDataAdapter.toJson(writer, request.paymentData)
        writer.name("delivery_preferences")
        deliveryPreferencesAdapter.toJson(writer, request.deliveryPreferences)
        writer.name("non_critical_task_data")
        nonCriticalTaskDataAdapter.toJson(writer, request.nonCriticalTaskData)
        writer.name("intent").value(request.intent)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreatePaymentRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The flags are needed because an absent key and a present null both leave the value
        // variable null; only the flag tells the two apart when copy runs below.
        var isRequestIdSet = false
        var requestId: String? = null
        var isInvoiceIdSet = false
        var invoiceId: String? = null
        var isTaskReferenceIdSet = false
        var taskReferenceId: String? = null
        var isProviderSet = false
        var provider: String? = null
        var isPaymentMethodSet = false
        var paymentMethod: String? = null
        var isPaymentDataSet = false
        var paymentData: PaymentDataRequest? = null
        var isDeliveryPreferencesSet = false
        var deliveryPreferences: DeliveryPreferences? = null
        var isNonCriticalTaskDataSet = false
        var nonCriticalTaskData: NonCriticalTaskData? = null
        var isIntentSet = false
        var intent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isRequestIdSet = true
                    val token = reader.peek()
                    // A null token is consumed with skipValue, not read, so requestId stays null
                    // while isRequestIdSet still records that the key was present.
                    if (token != JsonReader.Token.NULL) {
                        requestId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    isInvoiceIdSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        invoiceId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    isTaskReferenceIdSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        taskReferenceId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                3 -> {
                    isProviderSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        provider = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                4 -> {
                    isPaymentMethodSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        paymentMethod = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                5 -> {
                    isPaymentDataSet = true
                    // The delegate adapter consumes the whole nested value, so no peek happens
                    // here; whatever it returns, null included, counts as set.
                    paymentData = paymentDataAdapter.fromJson(reader)
                }
                6 -> {
                    isDeliveryPreferencesSet = true
                    deliveryPreferences = deliveryPreferencesAdapter.fromJson(reader)
                }
                7 -> {
                    isNonCriticalTaskDataSet = true
                    nonCriticalTaskData = nonCriticalTaskDataAdapter.fromJson(reader)
                }
                8 -> {
                    isIntentSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        intent = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // selectName gives -1 for a key not in options; both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Defaults come from a no-argument instance, and copy overrides only the keys that were
        // seen. For example, {"request_id":null,"intent":"sale"} gives requestId null and intent
        // "sale", and invoiceId keeps m.invoiceId.
        val m = CreatePaymentRequest()
        return m.copy(
            requestId = if (isRequestIdSet) requestId else m.requestId,
            invoiceId = if (isInvoiceIdSet) invoiceId else m.invoiceId,
            taskReferenceId = if (isTaskReferenceIdSet) taskReferenceId else m.taskReferenceId,
            provider = if (isProviderSet) provider else m.provider,
            paymentMethod = if (isPaymentMethodSet) paymentMethod else m.paymentMethod,
            paymentData = if (isPaymentDataSet) paymentData else m.paymentData,
            deliveryPreferences = if (isDeliveryPreferencesSet) deliveryPreferences else m.deliveryPreferences,
            nonCriticalTaskData = if (isNonCriticalTaskDataSet) nonCriticalTaskData else m.nonCriticalTaskData,
            intent = if (isIntentSet) intent else m.intent
        )
    }
}

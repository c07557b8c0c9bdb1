/*
 * Converts CreatePaymentResponse to and from JSON with snake_case keys, passing the failure,
 * payment, task, polling and retry values to adapters resolved from Moshi. fromJson splits the
 * fields into two groups. invoice_id, payment_provider and payment_method must hold non-null
 * strings; they go into the constructor together with total_amount. The other fields use
 * seen-flags, so an absent key keeps the constructor's default and a present key, even a null one,
 * replaces it. All missing required fields are gathered into a single JsonDataException that
 * includes the reader's path.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCreatePaymentResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CreatePaymentResponse>("KotshiJsonAdapter(CreatePaymentResponse)") {
    private val failureInfoAdapter =
        moshi.adapter<FailureInfo?>(FailureInfo::class.java, setOf(), "failureInfo")
    private val paymentDataAdapter =
        moshi.adapter<PaymentDataResponse?>(
            PaymentDataResponse::class.java,
            setOf(),
            "paymentData"
        )
    private val taskDataAdapter =
        moshi.adapter<CreatePaymentResponse.CreatePaymentTaskData?>(
            CreatePaymentResponse.CreatePaymentTaskData::class.java, setOf(), "taskData"
        )
    private val pollingInfoAdapter =
        moshi.adapter<PollingInfo>(PollingInfo::class.java, setOf(), "pollingInfo")
    private val retryInfoAdapter =
        moshi.adapter<RetryPaymentInfo>(RetryPaymentInfo::class.java, setOf(), "retryInfo")
    /**
     * These eleven names map to the indexes 0 to 10 used by the when in fromJson, so the order
     * here must match those branches.
     */
    private val options = JsonReader.Options.of(
        "payment_status",
        "failure_info",
        "order_id",
        "invoice_id",
        "payment_provider",
        "payment_method",
        "payment_data",
        "task_data",
        "polling_info",
        "retry_info",
        "total_amount"
    )

    override fun toJson(writer: JsonWriter, response: CreatePaymentResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("payment_status").value(response.paymentStatus)
        writer.name("failure_info")
        failureInfoAdapter.toJson(writer, response.failureInfo)
        writer.name("order_id").value(response.orderId)
        writer.name("invoice_id").value(response.invoiceId)
        writer.name("payment_provider").value(response.paymentProvider)
        writer.name("payment_method").value(response.paymentMethod)
        writer.name("payment_data")
        paymentDataAdapter.toJson(writer, response.paymentData)
        writer.name("task_data")
        taskDataAdapter.toJson(writer, response.taskData)
        writer.name("polling_info")
        pollingInfoAdapter.toJson(writer, response.pollingInfo)
        writer.name("retry_info")
        retryInfoAdapter.toJson(writer, response.retryInfo)
        // totalAmount is an Int?, so it goes through JsonWriter's Number overload, which writes a
        // JSON null when the amount is null.
        writer.name("total_amount").value(response.totalAmount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreatePaymentResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var isPaymentStatusSet = false
        var paymentStatus: String? = null
        var isFailureInfoSet = false
        var failureInfo: FailureInfo? = null
        var isOrderIdSet = false
        var orderId: String? = null
        // These three required fields and totalAmount have no seen-flag, because they feed the
        // constructor directly. An absent total_amount and a null one both yield a null
        // totalAmount.
        var invoiceId: String? = null
        var paymentProvider: String? = null
        var paymentMethod: String? = null
        var isPaymentDataSet = false
        var paymentData: PaymentDataResponse? = null
        var isTaskDataSet = false
        var taskData: CreatePaymentResponse.CreatePaymentTaskData? = null
        var isPollingInfoSet = false
        var pollingInfo: PollingInfo? = null
        var isRetryInfoSet = false
        var retryInfo: RetryPaymentInfo? = null
        var totalAmount: Int? = null
        // errors stays null until the first appendNullableError creates it, so a non-null value
        // after reading means at least one required field was missing.
        var errors: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isPaymentStatusSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        paymentStatus = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    isFailureInfoSet = true
                    failureInfo = failureInfoAdapter.fromJson(reader)
                }
                2 -> {
                    isOrderIdSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        orderId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                3 -> {
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        invoiceId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                4 -> {
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        paymentProvider = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                5 -> {
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        paymentMethod = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                6 -> {
                    isPaymentDataSet = true
                    paymentData = paymentDataAdapter.fromJson(reader)
                }
                7 -> {
                    isTaskDataSet = true
                    taskData = taskDataAdapter.fromJson(reader)
                }
                8 -> {
                    isPollingInfoSet = true
                    pollingInfo = pollingInfoAdapter.fromJson(reader)
                }
                9 -> {
                    isRetryInfoSet = true
                    retryInfo = retryInfoAdapter.fromJson(reader)
                }
                10 -> {
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        // nextInt also accepts a quoted numeric string, but throws a
                        // JsonDataException for a value such as 12.5 that is not an exact int.
                        totalAmount = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing or null required field adds its own entry. A response without both
        // payment_provider and payment_method reports both in one exception, not just the first.
        if (invoiceId == null) errors = errors.appendNullableError("invoiceId", "invoice_id")
        if (paymentProvider == null) errors = errors.appendNullableError("paymentProvider", "payment_provider")
        if (paymentMethod == null) errors = errors.appendNullableError("paymentMethod", "payment_method")
        if (errors != null) throw JsonDataException(
            errors.append(" (at path ").append(reader.path).append(')').toString()
        )
        // Only the required fields and totalAmount are passed in; every other property starts at
        // the constructor's default, which copy below may override.
        val m = CreatePaymentResponse(
            invoiceId = invoiceId!!,
            paymentProvider = paymentProvider!!,
            paymentMethod = paymentMethod!!,
            totalAmount = totalAmount
        )
        // A seen key overrides even with null. For example, "order_id":null sets orderId to null
        // whatever its default is, while an absent failure_info leaves m.failureInfo unchanged.
        return m.copy(
            paymentStatus = if (isPaymentStatusSet) paymentStatus else m.paymentStatus,
            failureInfo = if (isFailureInfoSet) failureInfo else m.failureInfo,
            orderId = if (isOrderIdSet) orderId else m.orderId,
            paymentData = if (isPaymentDataSet) paymentData else m.paymentData,
            taskData = if(isTaskDataSet) taskData else m.taskData,
            pollingInfo = if(isPollingInfoSet) pollingInfo else m.pollingInfo,
            retryInfo = if(isRetryInfoSet) retryInfo else m.retryInfo
        )
    }
}

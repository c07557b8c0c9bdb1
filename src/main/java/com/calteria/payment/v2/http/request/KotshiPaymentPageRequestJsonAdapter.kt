/*
 * Converts PaymentPageRequest to and from JSON, mapping the property names to snake_case keys and
 * passing nested objects to adapters taken from the Moshi instance at construction. fromJson reads
 * keys in any order into locals and skips unknown keys. It requires invoice_id and
 * task_reference_id, collecting every missing one into one JsonDataException. It then builds the
 * request with the ids, the two nested objects and couponId, and copies in metadata and the two
 * flags only when their keys were read. toJson writes all eight keys in a fixed order.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPaymentPageRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageRequest>("KotshiJsonAdapter(PaymentPageRequest)"){

    private val nonCriticalTaskDataAdapter: JsonAdapter<NonCriticalTaskData?> = moshi.adapter<NonCriticalTaskData?>(NonCriticalTaskData::class.java, emptySet(), "nonCriticalTaskData")
    private val deliveryPreferencesAdapter: JsonAdapter<DeliveryPreferences?> = moshi.adapter<DeliveryPreferences?>(DeliveryPreferences::class.java, emptySet(), "deliveryPreferences")
    private val paymentPageMetadataAdapter: JsonAdapter<PaymentPageMetadata> = moshi.adapter<PaymentPageMetadata>(PaymentPageMetadata::class.java, emptySet(), "paymentPageMetadata")
    private val options: JsonReader.Options = JsonReader.Options.of("invoice_id", "task_reference_id", "non_critical_task_data", "delivery_preferences", "meta_data", "other_payment_method_clicked", "coupon_id", "show_recommendation_section")

    override fun fromJson(reader: JsonReader): PaymentPageRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var invoiceId: String? = null
        var taskId: String? = null
        var nonCriticalTaskData: NonCriticalTaskData? = null
        var deliveryPreferences: DeliveryPreferences? = null
        var couponId: String? = null
        var paymentPageMetadata: PaymentPageMetadata? = null
        var otherPaymentMethodClicked: Boolean = false
        var showRecommendationSection: Boolean = false
        var paymentPageMetadataSet: Boolean = false
        var otherPaymentMethodClickedSet: Boolean = false
        var showRecommendationSectionSet: Boolean = false
        // Stays null until a required id is found missing; appendNullableError then records both
        // the property name and its JSON key.
        var errorBuilder: StringBuilder? = null
        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    // An explicit null is skipped and leaves invoiceId null, so it is reported
                    // below the same way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL)reader.skipValue()
                    else invoiceId = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL)reader.skipValue()
                    else taskId = reader.nextString()
                }
                // Nested objects go straight into the constructor call, so a missing key yields
                // null rather than any default the class declares.
                2 -> nonCriticalTaskData = nonCriticalTaskDataAdapter.fromJson(reader)
                3 -> {
                    deliveryPreferences = deliveryPreferencesAdapter.fromJson(reader)
                }
                4 -> {
                    paymentPageMetadata = paymentPageMetadataAdapter.fromJson(reader)
                    // The flag is raised whatever the adapter returns, so any value read for
                    // meta_data, including null, replaces the default.
                    paymentPageMetadataSet = true
                }
                5  -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        // The flag is raised only for a real boolean:
                        // "other_payment_method_clicked": null gives the same result as omitting
                        // the key, and the constructor default survives.
                        otherPaymentMethodClicked = reader.nextBoolean()
                        otherPaymentMethodClickedSet = true
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else couponId = reader.nextString()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else {
                        showRecommendationSection = reader.nextBoolean()
                        showRecommendationSectionSet = true
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required ids are checked before throwing, so a body that lacks both reports both in
        // one exception.
        if (invoiceId == null) {
            errorBuilder = errorBuilder.appendNullableError("invoiceId", "invoice_id")
        }
        if (taskId == null) {
            errorBuilder = errorBuilder.appendNullableError("taskId", "task_reference_id")
        }
        if (errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.path})")
        return PaymentPageRequest(
            invoiceId = invoiceId!!,
            taskId = taskId!!,
            nonCriticalTaskData = nonCriticalTaskData,
            deliveryPreferences = deliveryPreferences,
            couponId = couponId
        ).let {
            // copy keeps the constructor's values for the ids, nested objects and couponId, and
            // swaps in only the fields whose Set flag is true.
            it.copy(
                paymentPageMetadata = if (paymentPageMetadataSet) paymentPageMetadata else it.paymentPageMetadata,
                otherPaymentMethodClicked = if (otherPaymentMethodClickedSet) otherPaymentMethodClicked else it.otherPaymentMethodClicked,
                showRecommendationSection = if (showRecommendationSectionSet) showRecommendationSection else it.showRecommendationSection
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentPageRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("invoice_id")
        writer.value(value.invoiceId)
        writer.name("task_reference_id")
        writer.value(value.taskId)
        writer.name("non_critical_task_data")
        nonCriticalTaskDataAdapter.toJson(writer, value.nonCriticalTaskData)
        writer.name("delivery_preferences")
        deliveryPreferencesAdapter.toJson(writer, value.deliveryPreferences)
        writer.name("meta_data")
        paymentPageMetadataAdapter.toJson(writer, value.paymentPageMetadata)
        writer.name("other_payment_method_clicked")
        writer.value(value.otherPaymentMethodClicked)
        writer.name("coupon_id")
        // couponId may be null here, in which case a JSON null is written for coupon_id.
        writer.value(value.couponId)
        writer.name("show_recommendation_section")
        writer.value(value.showRecommendationSection)
        writer.endObject()
    }
}

/*
 * Reads and writes ChangeInvoiceRequest as JSON with the snake_case keys invoice_id,
 * task_reference_id, coupon_id, action and metadata. fromJson stores each value in a nullable
 * local and skips unknown keys and JSON nulls. Once the object is closed, it checks the four
 * string fields and throws one JsonDataException that names every missing field, followed by the
 * reader path. metadata is optional and goes through a MetaData adapter that init takes from
 * Moshi. toJson writes all five keys in a fixed order.
 */
package com.calteria.newpayments.model.changeinvoice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiChangeInvoiceRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChangeInvoiceRequest>("KotshiJsonAdapter(ChangeInvoiceRequest)") {
    private val metaDataAdapter: JsonAdapter<MetaData?>
    private val options: JsonReader.Options

    @Throws(IOException::class) override fun fromJson(reader: JsonReader): ChangeInvoiceRequest? {
        // nullError stays null until the first required field is found missing.
        // appendNullableError then creates or extends it, so one exception lists every missing
        // field instead of failing on the first one.
        var nullError: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var invoiceId: String? = null
        var taskReferenceId: String? = null
        var couponId: String? = null
        var action: String? = null
        var metaData: MetaData? = null
        while (reader.hasNext()) {
            // The branch numbers follow the order of options: 0 invoice_id, 1 task_reference_id, 2
            // coupon_id, 3 action, 4 metadata.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field is skipped here, so it is treated the same
                    // as an absent key and reported by the checks after endObject.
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
                        couponId = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        action = reader.nextString()
                    }
                }
                // metaData has no check below, so it may stay null when the key is absent.
                4 -> metaData = metaDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check each non-null field for null values
        if (invoiceId == null) {
            // The Kotlin property name and the JSON key are both passed, so the message can
            // mention both. action passes only one name because both names are the same.
            nullError = nullError.appendNullableError("invoiceId", "invoice_id") // Json key:invoice_id
        }
        if (taskReferenceId == null) {
            nullError = nullError.appendNullableError("taskReferenceId", "task_reference_id") // Json key:task_reference_id
        }
        if (couponId == null) {
            nullError = nullError.appendNullableError("couponId", "coupon_id") // Json key:coupon_id
        }
        if (action == null) {
            nullError = nullError.appendNullableError("action") // Json key:action
        }
        // Example: if coupon_id and action are both missing, the single message names both fields
        // and then appends " (at path …)" with the reader's current path.
        if (nullError != null) throw JsonDataException(nullError.append(" (at path ").append(reader.path).append(')').toString())
        // None of these !! assertions can fail, because every null among the four strings has
        // already turned into an exception above.
        return ChangeInvoiceRequest(invoiceId!!, taskReferenceId!!, couponId!!, action!!, metaData)
    }

    @Throws(IOException::class) override fun toJson(writer: JsonWriter, request: ChangeInvoiceRequest?) {
        if (request == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("invoice_id")
        writer.value(request.invoiceId)
        writer.name("task_reference_id")
        writer.value(request.taskReferenceId)
        writer.name("coupon_id")
        writer.value(request.couponId)
        writer.name("action")
        writer.value(request.action)
        writer.name("metadata")
        // The metadata key is always written. The delegated adapter decides how a null metaData
        // appears in the output.
        metaDataAdapter.toJson(writer, request.metaData)
        writer.endObject()
    }

    init {
        metaDataAdapter = moshi.adapter<MetaData?>(MetaData::class.java, setOf(), "metaData")
        // The order must match the when indices in fromJson.
        options = JsonReader.Options.of("invoice_id", "task_reference_id", "coupon_id", "action", "metadata")
    }
}

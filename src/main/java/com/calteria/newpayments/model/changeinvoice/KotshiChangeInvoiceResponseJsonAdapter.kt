/*
 * Reads and writes ChangeInvoiceResponse as JSON with the keys invoice_id and invoice_details.
 * invoice_id is required. If it is absent or null, fromJson throws a JsonDataException that names
 * the field and the reader path. invoice_details is optional and is passed to a
 * ChangeInvoiceDetails adapter that init obtains from Moshi, so its nested title, subtitle and
 * imageUrl are handled there.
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

class KotshiChangeInvoiceResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChangeInvoiceResponse>("KotshiJsonAdapter(ChangeInvoiceResponse)") {
    private val detailsAdapter: JsonAdapter<ChangeInvoiceDetails?>
    private val options: JsonReader.Options

    @Throws(IOException::class) override fun fromJson(reader: JsonReader): ChangeInvoiceResponse? {
        // nullError is built only if invoice_id is missing. It stays null when parsing succeeds.
        var nullError: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var invoiceId: String? = null
        var details: ChangeInvoiceDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null invoice_id is skipped, so it is reported the same way as a missing
                    // key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        invoiceId = reader.nextString()
                    }
                }
                // The whole nested object is handed to the delegate, and nothing below checks
                // details, so it may stay null.
                1 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check each non-null field for null values
        if (invoiceId == null) {
            nullError = nullError.appendNullableError("invoiceId", "invoice_id") // Json key:invoice_id
        }
        if (nullError != null) throw JsonDataException(nullError.append(" (at path ").append(reader.path).append(')').toString())
        // invoiceId!! is safe to reach here because a null value threw above.
        return ChangeInvoiceResponse(invoiceId!!, details)
    }

    @Throws(IOException::class) override fun toJson(writer: JsonWriter, response: ChangeInvoiceResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("invoice_id")
        writer.value(response.invoiceId)
        writer.name("invoice_details")
        // The invoice_details key is always written, and the delegate handles a null details.
        detailsAdapter.toJson(writer, response.details)
        writer.endObject()
    }

    init {
        detailsAdapter = moshi.adapter<ChangeInvoiceDetails?>(ChangeInvoiceDetails::class.java, setOf(), "details")
        // Index 0 is invoice_id and index 1 is invoice_details, matching the when branches.
        options = JsonReader.Options.of("invoice_id", "invoice_details")
    }
}

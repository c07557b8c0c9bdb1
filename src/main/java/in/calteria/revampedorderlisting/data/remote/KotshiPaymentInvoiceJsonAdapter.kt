/*
 * Converts payment-invoice JSON objects to and from PaymentInvoice. fromJson reads the three plain
 * values directly and delegates total_amount_text to a SpanText adapter built once from Moshi. It
 * fails if status is absent or null, and otherwise builds the invoice with each optional field as
 * read. toJson writes the four keys in the same order as the option table.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

// Required: status. Nullable: invoice_id, total_amount, total_amount_text.
internal class KotshiPaymentInvoiceJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PaymentInvoice>("KotshiJsonAdapter(PaymentInvoice)") {

    private val totalAmountTextAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, emptySet(), "totalAmountText")

    /**
     * The when branches in fromJson rely on these positions, 0 to 3, so the order must stay in
     * step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "invoice_id",
        "total_amount",
        "total_amount_text"
    )

    override fun fromJson(reader: JsonReader): PaymentInvoice? {
        // A JSON null for the whole invoice is consumed and returned as null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaymentInvoice>()
        var status: String? = null
        var invoiceId: String? = null
        var totalAmount: Float? = null
        var totalAmountText: SpanText? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null status is skipped and left null, so it is treated the same as a
                    // missing key.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else status = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else invoiceId = reader.nextString()
                }
                2 -> {
                    // The null token is skipped first, so a JSON null leaves totalAmount null
                    // instead of reaching nextFloat.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else totalAmount = reader.nextFloat()
                }
                // The nested text, including a null token, is passed to the SpanText adapter as it
                // is.
                3 -> totalAmountText = totalAmountTextAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()

        var missingProperty: StringBuilder? = null
        // status is the only required check; the other fields may stay null.
        if (status == null) missingProperty =
            missingProperty.appendNullableError("status")
        if (missingProperty != null) throw JsonDataException(
            "$missingProperty (at path ${reader.path})"
        )

        // No presence flags are needed here, since every optional field is nullable and passed
        // straight to the constructor.
        return PaymentInvoice(
            status = status!!,
            invoiceId = invoiceId,
            totalAmount = totalAmount,
            totalAmountText = totalAmountText
        )
    }

    override fun toJson(writer: JsonWriter, invoice: PaymentInvoice?) {
        if (invoice == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        writer.name("status"); writer.value(invoice.status)
        writer.name("invoice_id"); writer.value(invoice.invoiceId)
        // totalAmount is nullable, so whether a null is written depends on the writer's null
        // settings.
        writer.name("total_amount"); writer.value(invoice.totalAmount)
        writer.name("total_amount_text"); totalAmountTextAdapter.toJson(
            writer, invoice.totalAmountText
        )
        writer.endObject()
    }
}

/*
 * Converts PillionPricingResponse to and from JSON through Moshi, mapping Kotlin property names to
 * JSON keys such as task_reference_id and sub_tag. The invoice, checkout screen data and payment
 * descriptor values go through delegate adapters that are looked up once from the Moshi instance.
 * Reading gathers each key into a local variable and skips unknown keys. Only after the whole
 * object is consumed does it check the required values, reporting every missing one in a single
 * JsonDataException before it builds the response.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.pnd.http.GetPndPricingResponse

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPillionPricingResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionPricingResponse>("KotshiJsonAdapter(PillionPricingResponse)") {

    /**
     * Resolved once, when the adapter is constructed, so every read and write reuses the same
     * delegate instead of asking Moshi again.
     */
    private val invoiceAdapter = moshi.adapter<Invoice>(Invoice::class.java, setOf(), "invoice")

    /**
     * The type is nullable because checkoutScreenData is the one nested value that fromJson does
     * not require.
     */
    private val checkoutScreenDataAdapter = moshi.adapter<GetPndPricingResponse.CheckoutScreenData?>(GetPndPricingResponse.CheckoutScreenData::class.java, setOf(), "checkoutScreenData")

    /**
     * Built from a parameterized List type so that Moshi supplies an adapter for the
     * PaymentDescriptor elements rather than for a raw list.
     */
    private val paymentDescriptorsAdapter = moshi.adapter<List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>>(Types.newParameterizedType(List::class.java, FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor::class.java), setOf(), "paymentDescriptors")

    /**
     * selectName returns a key's index in this list, so the numbered when branches in fromJson
     * depend on this exact order; adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_reference_id", "invoice_id", "invoice", "checkout_screen_data", "tag", "sub_tag", "paymentDescriptors", "etaRefreshTtl", "initialEtaInSeconds")

    /**
     * Writes all nine keys in a fixed order on every call, including the optional
     * checkoutScreenData and initialEtaInSeconds, while a null response becomes a bare JSON null.
     */
    override fun toJson(writer: JsonWriter, response: PillionPricingResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_reference_id")
        writer.value(response.taskId)
        writer.name("invoice_id")
        writer.value(response.invoiceId)
        writer.name("invoice")
        invoiceAdapter.toJson(writer, response.invoice)
        writer.name("checkout_screen_data")
        checkoutScreenDataAdapter.toJson(writer, response.checkoutScreenData)
        writer.name("tag")
        writer.value(response.tag)
        writer.name("sub_tag")
        writer.value(response.subtag)
        writer.name("paymentDescriptors")
        paymentDescriptorsAdapter.toJson(writer, response.paymentDescriptors)
        writer.name("etaRefreshTtl")
        writer.value(response.etaRefreshTtl)
        writer.name("initialEtaInSeconds")
        writer.value(response.initialEtaInSeconds)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PillionPricingResponse? {
        // A JSON null yields a null result without opening an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var localTaskId: String? = null
        var localInvoiceId: String? = null
        var localInvoice: Invoice? = null
        var localCheckoutScreenData: GetPndPricingResponse.CheckoutScreenData? = null
        var localTag: String? = null
        var localSubtag: String? = null
        var localPaymentDescriptors: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>? = null
        // A primitive Long cannot mark absence, so 0 is only a placeholder and isSetEtaRefreshTtl
        // records whether a value was read; an explicit 0 in the JSON is therefore still accepted.
        var localEtaRefreshTtl: Long = 0
        var isSetEtaRefreshTtl = 0
        // This value is optional, so it stays null when its key is missing or null and raises no
        // error.
        var localInitialEtaInSeconds: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and treated like an absent key, so a required
                    // field sent as null ends in the missing-value error; if the key repeats, a
                    // later null keeps the earlier value.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localTaskId = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localInvoiceId = reader.nextString()
                }
                // Null handling for nested values is left to the delegate adapter; if it yields
                // null, the invoice check below reports the value as missing.
                2 -> localInvoice = invoiceAdapter.fromJson(reader)
                3 -> localCheckoutScreenData = checkoutScreenDataAdapter.fromJson(reader)
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localTag = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localSubtag = reader.nextString()
                }
                // A later duplicate key replaces the list, even with whatever the delegate returns
                // for null.
                6 -> localPaymentDescriptors = paymentDescriptorsAdapter.fromJson(reader)
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localEtaRefreshTtl = reader.nextLong()
                    isSetEtaRefreshTtl = 1
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localInitialEtaInSeconds = reader.nextLong()
                }
                -1 -> {
                    // An unrecognised key has both its name and its value consumed, so extra
                    // fields sent by the server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null until the first missing value. Each check appends to one message
        // instead of throwing at the first gap, so missing tag and etaRefreshTtl produce one
        // exception that names both.
        var rjBuilder: StringBuilder? = null
        if (localTaskId == null) {
            rjBuilder = rjBuilder.appendNullableError("taskId", "task_reference_id")
        }
        if (localInvoiceId == null) {
            rjBuilder = rjBuilder.appendNullableError("invoiceId", "invoice_id")
        }
        if (localInvoice == null) {
            rjBuilder = rjBuilder.appendNullableError("invoice")
        }
        if (localTag == null) {
            rjBuilder = rjBuilder.appendNullableError("tag")
        }
        if (localSubtag == null) {
            rjBuilder = rjBuilder.appendNullableError("subtag", "sub_tag")
        }
        if (localPaymentDescriptors == null) {
            rjBuilder = rjBuilder.appendNullableError("paymentDescriptors")
        }
        // This tests the flag rather than the value, because 0 is both the default and a legal
        // TTL.
        if (isSetEtaRefreshTtl == 0) {
            rjBuilder = rjBuilder.appendNullableError("etaRefreshTtl")
        }
        if (rjBuilder != null) {
            // The reader path is taken after endObject, so it locates this object within the
            // larger document.
            throw JsonDataException(rjBuilder.append(" (at path ${reader.path})").toString())
        }
        // The !! assertions rely on the checks above having thrown for every null required local,
        // while checkoutScreenData and initialEtaInSeconds pass through possibly null.
        return PillionPricingResponse(
                taskId = localTaskId!!,
                invoiceId = localInvoiceId!!,
                invoice = localInvoice!!,
                checkoutScreenData = localCheckoutScreenData,
                tag = localTag!!,
                subtag = localSubtag!!,
                paymentDescriptors = localPaymentDescriptors!!,
                etaRefreshTtl = localEtaRefreshTtl,
                initialEtaInSeconds = localInitialEtaInSeconds
        )
    }
}

/*
 * Converts Invoice to and from JSON. Nested data, event_meta, action and styling go through
 * adapters from the Moshi instance, and the scalar fields are read directly. fromJson requires
 * only data, and every other key is optional. It first builds an Invoice from data, action, id,
 * version and styling. It then copies in eventMeta, disabled and viewTypeForBaseAdapter only when
 * their keys were seen, so missing keys keep the class defaults. writeInvoice writes every key in
 * options order, and toJson forwards to it.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.model.InvoiceData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class InvoiceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Invoice>(
    "KotshiJsonAdapter(Invoice)"
) {

    private val dataAdapter: JsonAdapter<InvoiceData> =
        moshi.adapter(InvoiceData::class.java, setOf<Annotation>(), "data")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), setOf<Annotation>(), "eventMeta"
        )

    private val actionAdapter: JsonAdapter<HomeScreenAction> =
        moshi.adapter(HomeScreenAction::class.java, setOf<Annotation>(), "action")

    /**
     * The type argument is nullable, so a null styling value read here passes straight to the
     * constructor.
     */
    private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, setOf<Annotation>(), "styling")

    /**
     * Index order must match the when branches. JSON "event_meta", "disable", "type" and "id" map
     * to eventMeta, disabled, viewTypeForBaseAdapter and widgetId, and writeInvoice uses the
     * same keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "event_meta", "action", "disable", "type", "id", "version", "styling")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Invoice? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Invoice?>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()

        var data: InvoiceData? = null
        var eventMeta: Map<String, String>? = null
        var action: HomeScreenAction? = null
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var id: String? = null
        var version: Int? = null
        var styling: CustomStyling? = null
        // Only three fields have set flags because only they go through copy; the rest are given
        // to the constructor directly, so for them an absent key and a null value both give null.
        var eventMetaSet = false
        var disabledSet = false
        var viewTypeForBaseAdapter_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    eventMetaSet = true
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                }
                3 -> {
                    // A null value keeps the default
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                        // Unlike the type key, disabledSet is raised only after a real boolean is
                        // read, which is what lets the disabled!! in the copy hold.
                        disabledSet = true
                    }
                }
                4 -> {
                    // Here the flag is raised before the null check, so an explicit null replaces
                    // the default with null.
                    viewTypeForBaseAdapter_set = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt rejects a number that is not an integer within Int range, such
                        // as 2.5 or 3000000000, so one bad version value fails the whole invoice.
                        version = reader.nextInt()
                    }
                }
                7 -> {
                    styling = nullableCustomStylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect errors for required fields that are missing
        if (data == null) errorBuilder = errorBuilder.appendNullableError("data")
        // The message lists the missing names followed by the reader's path once the object has
        // been closed.
        if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())

        var invoice = Invoice(
            data = data!!,
            action = action,
            widgetId = id,
            version = version,
            styling = styling
        )

        // For example, a payload with data and "disable":null keeps the default disabled, while
        // one with data and "type":null sets viewTypeForBaseAdapter to null.
        invoice = invoice.copy(
            eventMeta = if (eventMetaSet) eventMeta else invoice.eventMeta,
            disabled = if (disabledSet) disabled!! else invoice.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_set) viewTypeForBaseAdapter else invoice.viewTypeForBaseAdapter,
        )

        return invoice
    }

    @Throws(IOException::class)
    fun writeInvoice(writer: JsonWriter, invoiceData: Invoice?) {
        if (invoiceData == null) {
            writer.nullValue()
            return
        }
        // Keys are written in options order using the same JSON names, so the output of
        // writeInvoice reads back through fromJson with the same key mapping.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, invoiceData.data)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, invoiceData.eventMeta)
        writer.name("action")
        actionAdapter.toJson(writer, invoiceData.action)
        writer.name("disable")
        writer.value(invoiceData.disabled)
        writer.name("type")
        writer.value(invoiceData.viewTypeForBaseAdapter)
        writer.name("id")
        writer.value(invoiceData.widgetId)
        writer.name("version")
        writer.value(invoiceData.version)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, invoiceData.styling)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, invoice: Invoice?) {
        writeInvoice(writer = writer, invoiceData = invoice)
    }
}

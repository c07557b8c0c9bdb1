/*
 * Converts InvoiceHeader to and from JSON. fromJson reads iconUrl as a plain string, and title and
 * subtitle through two SpanText adapters. Before building the header it throws JsonDataException
 * naming every missing required field. writeInvoiceHeader writes the three keys in options order,
 * and toJson forwards to it.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.InvoiceHeader
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class InvoiceHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InvoiceHeader>(
    "KotshiJsonAdapter(InvoiceHeader)"
) {

    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf<Annotation>(), "title")

    private val subtitleNullableSpanTextAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf<Annotation>(), "subtitle")

    /**
     * Indices 0, 1 and 2 are the branch numbers in fromJson, so this order and the when cases must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "subtitle")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InvoiceHeader? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()

        var iconUrl: String? = null
        var title: SpanText? = null
        var subtitle: SpanText? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null iconUrl is skipped and leaves the variable unset, so it is reported
                    // as missing below just like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                }
                2 -> {
                    subtitle = subtitleNullableSpanTextAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys other than the three known ones are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect errors for required fields that are missing
        if (iconUrl == null) {
            errorBuilder = errorBuilder.appendNullableError("iconUrl")
        }
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The non-null assertions hold because the checks above have already thrown for either
        // null; subtitle is optional and passed as read.
        return InvoiceHeader(iconUrl!!, title!!, subtitle)
    }

    @Throws(IOException::class)
    fun writeInvoiceHeader(writer: JsonWriter, invoiceHeader: InvoiceHeader?) {
        if (invoiceHeader == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconUrl")
        writer.value(invoiceHeader.iconUrl)
        writer.name("title")
        titleAdapter.toJson(writer, invoiceHeader.title)
        writer.name("subtitle")
        subtitleNullableSpanTextAdapter.toJson(writer, invoiceHeader.subtitle)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, payload: InvoiceHeader?) {
        writeInvoiceHeader(writer = writer, invoiceHeader = payload)
    }
}

/*
 * Converts InvoiceData to and from a JSON object with the camelCase keys pricing and totalAmount.
 * The nested list of lists of PricingData and the TotalAmount object go to adapters obtained from
 * Moshi at construction. fromJson requires both keys and throws one JsonDataException naming each
 * one that is absent or comes back null; toJson writes both keys in the same order.
 */
package `in`.calteria.checkout.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiInvoiceDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InvoiceData>("KotshiJsonAdapter(InvoiceData)") {
    /**
     * pricing is a list of rows, each a list of PricingData, so its type is built by nesting one
     * parameterized List type inside another.
     */
    private val pricingAdapter: JsonAdapter<List<List<InvoiceData.PricingData>>> = moshi.adapter<List<List<InvoiceData.PricingData>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, InvoiceData.PricingData::class.java)), emptySet(), "pricing")
    private val totalAmountAdapter: JsonAdapter<InvoiceData.TotalAmount> = moshi.adapter<InvoiceData.TotalAmount>(InvoiceData.TotalAmount::class.java, emptySet(), "totalAmount")
    private val options: JsonReader.Options = JsonReader.Options.of("pricing", "totalAmount")

    override fun fromJson(reader: JsonReader): InvoiceData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var pricing: List<List<InvoiceData.PricingData>>? = null
        var totalAmount: InvoiceData.TotalAmount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value is taken as whatever the delegate returns; a null result leaves the
                // field unset and so counts as missing.
                0 -> pricing = pricingAdapter.fromJson(reader)
                1 -> totalAmount = totalAmountAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty list still counts as present. For example, {"pricing": []} fails only for
        // totalAmount.
        var missingProperty: StringBuilder? = null
        if (pricing == null) {
            missingProperty = missingProperty.appendNullableError("pricing")
        }
        if (totalAmount == null) {
            missingProperty = missingProperty.appendNullableError("totalAmount")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        return InvoiceData(
            pricing = pricing!!,
            totalAmount = totalAmount!!
        )
    }

    /**
     * A null value becomes JSON null; otherwise both fields go through their delegates.
     */
    override fun toJson(writer: JsonWriter, value_: InvoiceData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("pricing")
        pricingAdapter.toJson(writer, value_.pricing)

        writer.name("totalAmount")
        totalAmountAdapter.toJson(writer, value_.totalAmount)

        writer.endObject()
    }
}

/*
 * Moshi adapter that converts Invoice to and from a JSON object, passing nested values to adapters
 * taken from the shared Moshi instance at construction. Reading stores each known key in a local,
 * then requires pricing and totalAmount and throws a JsonDataException naming every one that is
 * missing. It builds the Invoice from those two values and then applies the four optional keys
 * through copy, guided by presence flags. Keys the JSON omits therefore keep the constructor's
 * default values. Writing emits all six keys in a fixed order.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.others.http.PricingItem
import `in`.calteria.others.http.TitleData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiInvoiceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Invoice>("KotshiJsonAdapter(Invoice)") {

    /**
     * The nested type List of List of PricingItem is built with Types.newParameterizedType so
     * Moshi can resolve the inner generic element type.
     */
    private val pricingAdapter: JsonAdapter<List<List<PricingItem>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, PricingItem::class.java)), setOf(), "pricing")
    private val totalAmountAdapter: JsonAdapter<PricingItem> = moshi.adapter(PricingItem::class.java, setOf(), "totalAmount")
    private val halfBlockerMessageAdapter: JsonAdapter<TitleData> = moshi.adapter(TitleData::class.java, setOf(), "halfBlockerMessage")
    private val billImagesAdapter: JsonAdapter<List<BillObject>> = moshi.adapter(Types.newParameterizedType(List::class.java, BillObject::class.java), setOf(), "billImages")

    /**
     * This order fixes the indices that selectName returns below, from pricing at 0 through id at
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pricing", "totalAmount", "halfBlockerMessage", "billImages", "status", "id")

    override fun fromJson(reader: JsonReader): Invoice? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Nothing>()

        var pricing: List<List<PricingItem>>? = null
        var totalAmount: PricingItem? = null
        var halfBlockerMessage: TitleData? = null
        // Presence flags tell a key absent from the JSON apart from one given with a null value;
        // only the optional fields need them.
        var halfBlockerMessage_isPresent = false
        var billImages: List<BillObject>? = null
        var billImages_isPresent = false
        var status: String? = null
        var status_isPresent = false
        var id: String? = null
        var id_isPresent = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pricing = pricingAdapter.fromJson(reader)
                }
                1 -> {
                    totalAmount = totalAmountAdapter.fromJson(reader)
                }
                2 -> {
                    halfBlockerMessage = halfBlockerMessageAdapter.fromJson(reader)
                    halfBlockerMessage_isPresent = true
                }
                3 -> {
                    billImages = billImagesAdapter.fromJson(reader)
                    billImages_isPresent = true
                }
                4 -> {
                    // An explicit null is consumed and leaves status null, but the flag is still
                    // set, so copy stores null instead of the default. An absent key leaves the
                    // flag false, and the default stands.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else status = reader.nextString()
                    status_isPresent = true
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
                    id_isPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required fields are checked before throwing, so JSON missing both pricing and
        // totalAmount reports both names in one message with the reader's path.
        var missingProperties: StringBuilder? = null
        if (pricing == null) {
            missingProperties = missingProperties.appendNullableError("pricing")
        }
        if (totalAmount == null) {
            missingProperties = missingProperties.appendNullableError("totalAmount")
        }
        if (missingProperties != null) {
            throw JsonDataException("$missingProperties (at path ${reader.path})")
        }
        // The non-null assertions hold because the throw above runs whenever either value is null.
        val result = Invoice(
                pricing = pricing!!,
                totalAmount = totalAmount!!
        )
        // Example: JSON with only pricing, totalAmount and status "PAID" keeps the defaults for
        // halfBlockerMessage, billImages and id and replaces only status.
        return result.copy(
                halfBlockerMessage = if (halfBlockerMessage_isPresent) halfBlockerMessage else result.halfBlockerMessage,
                billImages = if (billImages_isPresent) billImages else result.billImages,
                status = if (status_isPresent) status else result.status,
                id = if (id_isPresent) id else result.id
        )
    }

    override fun toJson(writer: JsonWriter, value: Invoice?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("pricing")
        pricingAdapter.toJson(writer, value.pricing)
        
        writer.name("totalAmount")
        totalAmountAdapter.toJson(writer, value.totalAmount)
        
        writer.name("halfBlockerMessage")
        halfBlockerMessageAdapter.toJson(writer, value.halfBlockerMessage)
        
        writer.name("billImages")
        billImagesAdapter.toJson(writer, value.billImages)
        
        writer.name("status")
        writer.value(value.status)
        
        writer.name("id")
        writer.value(value.id)
        
        writer.endObject()
    }
}

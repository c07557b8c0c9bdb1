/*
 * Converts a FreebieItemRequest to and from its snake_case JSON object with Moshi. Keys are read
 * by index through a precomputed name table, and the nested ProductItem and the two AddOnType
 * lists go to adapters taken from the Moshi instance. fromJson collects each field into a local,
 * then checks that is_un_selected, name and quantity were given before building the object; every
 * other field may be absent or null. toJson writes all ten keys in a fixed order under the same
 * names fromJson reads.
 */
package `in`.calteria.checkout.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiFreebieItemRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FreebieItemRequest>("KotshiJsonAdapter(FreebieItemRequest)") {
    /**
     * Delegate adapters are looked up once, at construction, so the Moshi passed in must already
     * be able to supply adapters for ProductItem and for an ArrayList of AddOnType.
     */
    private val oldResponseAdapter: JsonAdapter<ProductItem> = moshi.adapter<ProductItem>(ProductItem::class.java, emptySet(), "oldResponse")
    private val variantTypesAdapter: JsonAdapter<ArrayList<AddOnType>?> = moshi.adapter<ArrayList<AddOnType>?>(Types.newParameterizedType(ArrayList::class.java, AddOnType::class.java), emptySet(), "variantTypes")
    private val addonTypesAdapter: JsonAdapter<ArrayList<AddOnType>?> = moshi.adapter<ArrayList<AddOnType>?>(Types.newParameterizedType(ArrayList::class.java, AddOnType::class.java), emptySet(), "addonTypes")
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order; inserting or moving a name shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_un_selected", "name", "sku_id", "item_type", "quantity", "old_response", "image_url", "variant_types", "addon_types", "freebie_text")

    override fun fromJson(reader: JsonReader): FreebieItemRequest? {
        // A JSON null in place of the whole object yields null rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var isUnSelected: Boolean = false
        // The Set flags record whether a primitive was actually read, because its default of false
        // or 0 cannot show absence.
        var isUnSelectedSet: Boolean = false
        var name: String? = null
        var skuId: String? = null
        var itemType: String? = null
        var quantity: Int = 0
        var quantitySet: Boolean = false
        var oldResponse: ProductItem? = null
        var imageUrl: String? = null
        var variantTypes: ArrayList<AddOnType>? = null
        var addonTypes: ArrayList<AddOnType>? = null
        var freebieText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped just like a missing key, so {"is_un_selected": null}
                // still counts as missing. A repeated key overwrites the earlier value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { isUnSelected = reader.nextBoolean(); isUnSelectedSet = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else skuId = reader.nextString()
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else itemType = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { quantity = reader.nextInt(); quantitySet = true }
                // Object and list fields pass the token, null included, straight to their
                // delegate, so null handling for these fields is decided by that adapter.
                5 -> oldResponse = oldResponseAdapter.fromJson(reader)
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString()
                7 -> variantTypes = variantTypesAdapter.fromJson(reader)
                8 -> addonTypes = addonTypesAdapter.fromJson(reader)
                9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else freebieText = reader.nextString()
                -1 -> { // Unknown name, skip it.
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // find a value where a name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Errors for all missing required fields go into one builder, so a single exception names
        // every one. For example, input with only "name" set reports isUnSelected and quantity
        // together, followed by the reader's path.
        var missingProperty: StringBuilder? = null
        if (!isUnSelectedSet) {
            missingProperty = missingProperty.appendNullableError("isUnSelected", "is_un_selected")
        }
        if (name == null) {
            missingProperty = missingProperty.appendNullableError("name")
        }
        if (!quantitySet) {
            missingProperty = missingProperty.appendNullableError("quantity")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The non-null assertion on name cannot fail here, because the check above threw instead;
        // the other nullable fields stay null when absent.
        return FreebieItemRequest(
            isUnSelected = isUnSelected,
            name = name!!,
            skuId = skuId,
            itemType = itemType,
            quantity = quantity,
            oldResponse = oldResponse,
            imageUrl = imageUrl,
            variantTypes = variantTypes,
            addonTypes = addonTypes,
            freebieText = freebieText
        )
    }

    /**
     * Every key is written even when its value is null; whether those null entries appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FreebieItemRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_un_selected")
        writer.value(value_.isUnSelected)

        writer.name("name")
        writer.value(value_.name)

        writer.name("sku_id")
        writer.value(value_.skuId)

        writer.name("item_type")
        writer.value(value_.itemType)

        writer.name("quantity")
        writer.value(value_.quantity)

        writer.name("old_response")
        oldResponseAdapter.toJson(writer, value_.oldResponse)

        writer.name("image_url")
        writer.value(value_.imageUrl)

        writer.name("variant_types")
        variantTypesAdapter.toJson(writer, value_.variantTypes)

        writer.name("addon_types")
        addonTypesAdapter.toJson(writer, value_.addonTypes)

        writer.name("freebie_text")
        writer.value(value_.freebieText)

        writer.endObject()
    }
}

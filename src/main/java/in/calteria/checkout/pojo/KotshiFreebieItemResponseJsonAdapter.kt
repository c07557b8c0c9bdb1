/*
 * Converts a FreebieItemResponse to and from JSON with Moshi, mapping snake_case keys to
 * properties. The instructions string list and the old_response ProductItem go to adapters built
 * from the Moshi instance. fromJson reads each key into a local, then requires all seven fields;
 * an absent or null value for any of them ends in one JsonDataException naming every missing
 * field. toJson writes the seven keys back under the same names, in a fixed order.
 */
package `in`.calteria.checkout.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiFreebieItemResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FreebieItemResponse>("KotshiJsonAdapter(FreebieItemResponse)") {
    private val instructionsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "instructions")
    private val oldResponseAdapter: JsonAdapter<ProductItem> = moshi.adapter<ProductItem>(ProductItem::class.java, emptySet(), "oldResponse")
    /**
     * The when branches in fromJson use each name's index here, so this order and those branch
     * numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_un_selected", "external_item_id", "item_type", "text", "quantity", "instructions", "old_response")

    override fun fromJson(reader: JsonReader): FreebieItemResponse? {
        // A JSON null for the whole object returns null without reading further.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var isUnSelected: Boolean = false
        // The flags separate "never read" from a real false or 0, since primitives cannot hold
        // null.
        var isUnSelectedSet: Boolean = false
        var externalItemId: String? = null
        var itemType: String? = null
        var text: String? = null
        var quantity: Int = 0
        var quantitySet: Boolean = false
        var instructions: List<String>? = null
        var oldResponse: ProductItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped, so it is treated as absent and reported as missing
                // below; a repeated key keeps the last value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { isUnSelected = reader.nextBoolean(); isUnSelectedSet = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else externalItemId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else itemType = reader.nextString()
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else text = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { quantity = reader.nextInt(); quantitySet = true }
                // The delegates receive the token as is; if one returns null, the field is
                // reported as missing in the checks below.
                5 -> instructions = instructionsAdapter.fromJson(reader)
                6 -> oldResponse = oldResponseAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // The name and its value are both skipped, so fields this class does not know
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, input holding only is_un_selected and quantity reports externalItemId,
        // itemType, text, instructions and oldResponse in that order in one message, followed by
        // the reader's path.
        var missingProperty: StringBuilder? = null
        if (!isUnSelectedSet) {
            missingProperty = missingProperty.appendNullableError("isUnSelected", "is_un_selected")
        }
        if (externalItemId == null) {
            missingProperty = missingProperty.appendNullableError("externalItemId", "external_item_id")
        }
        if (itemType == null) {
            missingProperty = missingProperty.appendNullableError("itemType", "item_type")
        }
        if (text == null) {
            missingProperty = missingProperty.appendNullableError("text")
        }
        if (!quantitySet) {
            missingProperty = missingProperty.appendNullableError("quantity")
        }
        if (instructions == null) {
            missingProperty = missingProperty.appendNullableError("instructions")
        }
        if (oldResponse == null) {
            missingProperty = missingProperty.appendNullableError("oldResponse", "old_response")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Every non-null assertion here is guarded by the null checks above, which throw first.
        return FreebieItemResponse(
            isUnSelected = isUnSelected,
            externalItemId = externalItemId!!,
            itemType = itemType!!,
            text = text!!,
            quantity = quantity,
            instructions = instructions!!,
            oldResponse = oldResponse!!
        )
    }

    /**
     * A null value is written as JSON null; otherwise all seven keys are written in the order the
     * options list uses.
     */
    override fun toJson(writer: JsonWriter, value_: FreebieItemResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_un_selected")
        writer.value(value_.isUnSelected)

        writer.name("external_item_id")
        writer.value(value_.externalItemId)

        writer.name("item_type")
        writer.value(value_.itemType)

        writer.name("text")
        writer.value(value_.text)

        writer.name("quantity")
        writer.value(value_.quantity)

        writer.name("instructions")
        instructionsAdapter.toJson(writer, value_.instructions)

        writer.name("old_response")
        oldResponseAdapter.toJson(writer, value_.oldResponse)

        writer.endObject()
    }
}

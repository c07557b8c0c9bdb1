/*
 * Streams a CheckoutSingleCartItem in and out of JSON. fromJson walks the object once, matches
 * each name against an Options table and hands nested values to adapters built once from Moshi,
 * then checks that data was found before building the model. toJson writes the same nine names in
 * table order. Unknown names are skipped, so extra fields don't break reading.
 */
package checkout.json

import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ItemStyling
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes CheckoutSingleCartItem, a cart line of checkout's item rows. "data" is required;
 * a missing itemVariantCount is empty and a missing isStoreClosed false. The item's styling goes under
 * "styling", as the model names it.
 */
class CheckoutSingleCartItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutSingleCartItem>(
    "KotshiJsonAdapter(CheckoutSingleCartItem)"
) {

    private val dataAdapter: JsonAdapter<CartItem> = moshi.adapter(CartItem::class.java, setOf<Annotation>(), "data")

    private val errorAdapter: JsonAdapter<List<ErrorData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ErrorData::class.java), setOf<Annotation>(), "error")

    /**
     * Integer::class.java gives the boxed type, which the parameterized map type needs for its
     * values.
     */
    private val itemVariantCountAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Integer::class.java), setOf<Annotation>(), "itemVariantCount")

    private val itemStylingAdapter: JsonAdapter<ItemStyling> = moshi.adapter(ItemStyling::class.java, setOf<Annotation>(), "itemStyling")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf<Annotation>(), "eventMeta")

    /**
     * These indices drive the when in fromJson; reordering the names without renumbering the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "isLastItem", "error", "itemVariantCount",
        "isStoreClosed", "styling", "disable", "type", "eventMeta")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CheckoutSingleCartItem? {
        // A top-level JSON null yields null instead of an item.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var data: CartItem? = null
        var isLastItem = false
        var error: List<ErrorData>? = null
        var itemVariantCount: Map<String, Int>? = null
        var isStoreClosed = false
        var itemStyling: ItemStyling? = null
        // These defaults apply when a key is absent: disabled is false and the type is CART_ITEM.
        // A JSON null for either key sets null instead, since both branches peek for it.
        var disabled: Boolean? = false
        var viewTypeForBaseAdapter: String? = "CART_ITEM"
        var eventMeta: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                // isLastItem and isStoreClosed use nextBoolean directly, so a JSON null for them
                // throws instead of keeping false.
                1 -> isLastItem = reader.nextBoolean()
                2 -> error = errorAdapter.fromJson(reader)
                3 -> itemVariantCount = itemVariantCountAdapter.fromJson(reader)
                4 -> isStoreClosed = reader.nextBoolean()
                5 -> itemStyling = itemStylingAdapter.fromJson(reader)
                6 -> disabled = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextBoolean()
                7 -> viewTypeForBaseAdapter = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                8 -> eventMeta = eventMetaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is checked after endObject, so the whole object has been consumed first; the
        // exception carries the reader's path.
        if (data == null) {
            throw JsonDataException("Required value 'data' missing at ${reader.path}")
        }
        // If itemVariantCount was absent it is still null here, and it becomes an empty map.
        return CheckoutSingleCartItem(
            data = data,
            isLastItem = isLastItem,
            error = error,
            itemVariantCount = itemVariantCount ?: emptyMap(),
            isStoreClosed = isStoreClosed,
            itemStyling = itemStyling,
            disabled = disabled,
            viewTypeForBaseAdapter = viewTypeForBaseAdapter,
            eventMeta = eventMeta
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, item: CheckoutSingleCartItem?) {
        if (item == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, item.data)
        writer.name("isLastItem").value(item.isLastItem)
        writer.name("error")
        errorAdapter.toJson(writer, item.error)
        writer.name("itemVariantCount")
        itemVariantCountAdapter.toJson(writer, item.itemVariantCount)
        writer.name("isStoreClosed").value(item.isStoreClosed)
        writer.name("styling")
        itemStylingAdapter.toJson(writer, item.itemStyling)
        // These are written as disable and type, the names fromJson reads, not the model's field
        // names.
        writer.name("disable").value(item.disabled)
        writer.name("type").value(item.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, item.eventMeta)
        writer.endObject()
    }
}

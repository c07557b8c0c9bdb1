/*
 * Converts CheckoutOOSSingleCartItem to and from JSON with Moshi. Nested values go through
 * adapters that are looked up once in the constructor. fromJson walks the object key by key and
 * matches names against options by index. It records which optional keys appeared and throws
 * JsonDataException if no data was read. It then builds the item from data and error alone, and
 * uses copy so that only keys present in the JSON replace the class defaults.
 * writeCheckoutOOSSingleCartItem writes all seven keys in the same order as options, and toJson
 * forwards to it.
 */
package checkout.json

import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class CheckoutOOSSingleCartItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutOOSSingleCartItem>(
    "KotshiJsonAdapter(CheckoutOOSSingleCartItem)"
) {

    /**
     * Each delegate is taken from the Moshi instance when the adapter is built, with no qualifier
     * annotations; the string argument names the field the lookup is for.
     */
    private val dataAdapter: JsonAdapter<CartItem> = moshi.adapter(CartItem::class.java, setOf<Annotation>(), "data")

    private val nullableListOfNullableOfErrorDataAdapter: JsonAdapter<List<ErrorData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ErrorData::class.java), setOf<Annotation>(), "error")

    private val nullableItemStylingAdapter: JsonAdapter<ItemStyling> = moshi.adapter(ItemStyling::class.java, setOf<Annotation>(), "itemStyling")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf<Annotation>(), "eventMeta")

    private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf<Annotation>(), "styling")

    /**
     * Positions 0 to 6 are the case numbers in fromJson, so reordering these names means
     * renumbering the branches; the JSON keys disable and type fill disabled and
     * viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error", "itemStyling", "disable", "type", "eventMeta", "styling")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CheckoutOOSSingleCartItem? {
        // A JSON null for the whole object yields a null item instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var errorBuilder: StringBuilder? = null
        // These flags tell an absent key apart from one present with a null value, because the
        // copy at the end keeps the default only when the key never appeared.
        var itemStylingSet: Boolean = false
        var disabledSet: Boolean = false
        var viewTypeForBaseAdapterSet: Boolean = false
        var eventMetaSet: Boolean = false
        var stylingSet: Boolean = false
        reader.beginObject()

        var data: CartItem? = null
        var error: List<ErrorData>? = null
        var itemStyling: ItemStyling? = null
        var disabled: Boolean? = null
        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1 for any other key;
            // a repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    error = nullableListOfNullableOfErrorDataAdapter.fromJson(reader)
                }
                2 -> {
                    itemStylingSet = true
                    itemStyling = nullableItemStylingAdapter.fromJson(reader)
                }
                // An explicit null is consumed without being read but still marks the key as set,
                // so the copy makes disabled null instead of the default; the type key below
                // behaves the same way.
                3 -> {
                    disabledSet = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                4 -> {
                    viewTypeForBaseAdapterSet = true
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                }
                5 -> {
                    eventMetaSet = true
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                6 -> {
                    stylingSet = true
                    styling = nullableCustomStylingAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect errors for required fields that are missing
        if (data == null) {
            // Only data is required; error may be absent and then stays null. appendNullableError
            // adds the field name to the message and creates the builder on first use.
            errorBuilder = errorBuilder.appendNullableError("data")
        }
        if (errorBuilder != null) {
            // The message ends with the reader's current path so the failing object can be
            // located.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Start from the defaults and override the fields found in the JSON
        val cartItem =
        CheckoutOOSSingleCartItem(
            data = data!!,
            error = error
        )
        // For example, JSON holding only data and styling yields an item whose itemStyling,
        // disabled, viewTypeForBaseAdapter and eventMeta are the constructor defaults and whose
        // styling is the parsed value.
        return cartItem.copy(
            itemStyling = if (itemStylingSet) itemStyling else cartItem.itemStyling,
            disabled = if (disabledSet) disabled else cartItem.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else cartItem.viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet) eventMeta else cartItem.eventMeta,
            styling = if (stylingSet) styling else cartItem.styling
        )
    }

    /**
     * Writes every key even when its value is null; whether those null pairs appear in the output
     * depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    fun writeCheckoutOOSSingleCartItem(writer: JsonWriter, checkoutOOSSingleCartItem: CheckoutOOSSingleCartItem?) {
        if (checkoutOOSSingleCartItem == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, checkoutOOSSingleCartItem.data)
        writer.name("error")
        nullableListOfNullableOfErrorDataAdapter.toJson(writer, checkoutOOSSingleCartItem.error)
        writer.name("itemStyling")
        nullableItemStylingAdapter.toJson(writer, checkoutOOSSingleCartItem.itemStyling)
        writer.name("disable")
        writer.value(checkoutOOSSingleCartItem.disabled)
        writer.name("type")
        writer.value(checkoutOOSSingleCartItem.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, checkoutOOSSingleCartItem.eventMeta)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, checkoutOOSSingleCartItem.styling)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, payload: CheckoutOOSSingleCartItem?) {
        writeCheckoutOOSSingleCartItem(writer = writer, checkoutOOSSingleCartItem = payload)
    }
}

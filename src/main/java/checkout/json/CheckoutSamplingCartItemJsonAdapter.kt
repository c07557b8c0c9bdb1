/*
 * Converts JSON objects to and from CheckoutSamplingCartItem with Moshi's streaming reader and
 * writer, and hands nested values to adapters that it gets from the Moshi instance at
 * construction. fromJson matches each key against the options table by index and keeps the value
 * in a local, with a flag that records whether the key appeared. Only "data" is required. The item
 * is built from data alone and then copied, so each optional property keeps the class default
 * unless its key was present. toJson casts and delegates to write, which emits all seven keys in a
 * fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * KotshiJsonAdapter for [CheckoutSamplingCartItem].
 */
public class CheckoutSamplingCartItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(CheckoutSamplingCartItem)") {

    /**
     * Nested adapters are looked up once, when the adapter is constructed, so Moshi must be able
     * to supply them at that point. The last argument is the property name that Moshi uses in its
     * error messages.
     */
    @JvmField
    val dataAdapter: JsonAdapter<SamplingCartItem?> =
        moshi.adapter(SamplingCartItem::class.java, setOf(), "data")

    @JvmField
    val itemStylingAdapter: JsonAdapter<ItemStyling?> =
        moshi.adapter(ItemStyling::class.java, setOf(), "itemStyling")

    /**
     * The generic Map<String, String> type is built with Types.newParameterizedType because a
     * class literal cannot carry type arguments.
     */
    @JvmField
    val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    @JvmField
    val stylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The indices returned by selectName follow this order: 0 "data" through 6 "styling".
     * "disable" maps to disabled and "type" maps to viewTypeForBaseAdapter. Reordering this list
     * requires renumbering the when branches.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("data", "isLastItem", "itemStyling", "disable", "type", "eventMeta", "styling")

    /**
     * A JSON null produces a null result, not an item.
     */
    override fun fromJson(reader: JsonReader): CheckoutSamplingCartItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Collects messages for missing required properties; data is the only one checked.
        var errorBuilder: StringBuilder? = null
        var data: SamplingCartItem? = null
        var isLastItem: Boolean = false
        // The Set flags are kept apart from the values so that an absent key can be told from a
        // key that was present, which decides in the final copy whether the default survives.
        var isLastItemSet: Int = 0
        var itemStyling: ItemStyling? = null
        var itemStylingSet: Int = 0
        var disabled: Boolean? = null
        var disabledSet: Int = 0
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterSet: Int = 0
        var eventMeta: Map<String, String>? = null
        var eventMetaSet: Int = 0
        var styling: CustomStyling? = null
        var stylingSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data has no flag; an explicit null or an absent key both leave it null,
                    // which makes the required check below fail.
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null is skipped with continue and the flag is not set, so for
                    // this non-null Boolean a null behaves like an absent key and the default
                    // stays.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    isLastItem = reader.nextBoolean()
                    isLastItemSet = 1
                }
                2 -> {
                    // The flag is raised even when the nested adapter returns null, so an explicit
                    // null replaces the default.
                    itemStyling = itemStylingAdapter.fromJson(reader)
                    itemStylingSet = 1
                }
                3 -> {
                    // An explicit null still counts as present.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    disabledSet = 1
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextString also accepts a number token and returns its string
                        // form.
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterSet = 1
                }
                5 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = 1
                }
                6 -> {
                    styling = stylingAdapter.fromJson(reader)
                    stylingSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and then its
                    // whole value, including any nested object or array, must both be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"isLastItem": true} with no "data" key reaches this point with data null,
        // and the exception message names "data".
        if (data == null) {
            errorBuilder = null.appendNullableError("data")
        }
        if (errorBuilder != null) {
            // The message ends with the reader's current path, which locates the object that
            // failed within the document.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertion cannot fail here, because a null data has already thrown above.
        val result = CheckoutSamplingCartItem(data!!)
        // Properties with defaults are only overridden when present in the JSON.
        return result.copy(
            isLastItem = if (isLastItemSet == 0) result.isLastItem else isLastItem,
            itemStyling = if (itemStylingSet == 0) result.itemStyling else itemStyling,
            disabled = if (disabledSet == 0) result.disabled else disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet == 0) result.viewTypeForBaseAdapter else viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet == 0) result.eventMeta else eventMeta,
            styling = if (stylingSet == 0) result.styling else styling
        )
    }

    /**
     * Any value that is not a CheckoutSamplingCartItem fails this cast with a ClassCastException.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
        write(writer, value as CheckoutSamplingCartItem?)
    }

    /**
     * Key names match the options table, so output from write can be read back by fromJson.
     */
    fun write(writer: JsonWriter, value: CheckoutSamplingCartItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("isLastItem")
        writer.value(value.isLastItem)
        writer.name("itemStyling")
        itemStylingAdapter.toJson(writer, value.itemStyling)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

/*
 * Converts JSON objects with snake_case keys to and from RevampedSamplingItem. fromJson matches
 * each key by its options index and reads it into a local. Most scalar keys treat an explicit null
 * as absent. No key is required, so an empty object gives an item whose passed values are all
 * null. The first fourteen values go positionally to the constructor and styling goes by name,
 * while disabled, type and event_meta are applied through a copy only when their keys appeared.
 * write emits all eighteen keys in the same order as the options table.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RevampedSamplingItem
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter

/**
 * KotshiJsonAdapter for [RevampedSamplingItem].
 */
public class RevampedSamplingItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(RevampedSamplingItem)") {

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
     * Indices 0 to 13 feed the positional constructor arguments in this order. 14 "disable" maps
     * to disabled, 15 "type" maps to viewTypeForBaseAdapter, 16 is event_meta and 17 is styling.
     * Reordering the list requires renumbering the when branches.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("image_url", "is_un_selected", "item_price", "item_price_text", "item_price_color", "strikeoff_price_text", "strikeoff_price_color", "item_type", "name", "description", "quantity", "sku_id", "offer_id", "external_item_id", "disable", "type", "event_meta", "styling")

    /**
     * A JSON null produces a null result, not an item.
     */
    override fun fromJson(reader: JsonReader): RevampedSamplingItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // These locals start null and have no Set flag, so an absent key passes null to the
        // constructor.
        var imageUrl: String? = null
        var isUnSelected: Boolean? = null
        var itemPrice: String? = null
        var itemPriceText: String? = null
        var itemPriceColor: String? = null
        var strikeoffPriceText: String? = null
        var strikeoffPriceColor: String? = null
        var itemType: String? = null
        var name: String? = null
        var description: String? = null
        var quantity: Int? = null
        var skuId: String? = null
        var offerId: String? = null
        var externalItemId: String? = null
        // Set flags exist only for the properties applied through the final copy, where they
        // decide between the class default and the parsed value.
        var disabled: Boolean? = null
        var disabledSet: Int = 0
        var viewTypeForBaseAdapter: String? = null
        var viewTypeForBaseAdapterSet: Int = 0
        var eventMeta: Map<String, String>? = null
        var eventMetaSet: Int = 0
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped with continue and does not clear an earlier
                    // value. For example, {"image_url":"a","image_url":null} yields "a", while two
                    // non-null values leave the later one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    imageUrl = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    isUnSelected = reader.nextBoolean()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    itemPrice = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    itemPriceText = reader.nextString()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    itemPriceColor = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    strikeoffPriceText = reader.nextString()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    strikeoffPriceColor = reader.nextString()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    itemType = reader.nextString()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    name = reader.nextString()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    description = reader.nextString()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // Moshi's nextInt throws JsonDataException for a non-integral number or one
                    // outside the Int range, and it also parses a string token that holds an int.
                    quantity = reader.nextInt()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    skuId = reader.nextString()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    offerId = reader.nextString()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    externalItemId = reader.nextString()
                }
                14 -> {
                    // An explicit null still counts as present.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                    disabledSet = 1
                }
                15 -> {
                    // Unlike the positional fields, an explicit null for "type" counts as present
                    // and replaces the default with null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterSet = 1
                }
                16 -> {
                    // The flag is raised even when the map adapter returns null, so an explicit
                    // null replaces the default.
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = 1
                }
                17 -> {
                    // styling has no flag; whatever was read, or null if the key was absent, goes
                    // straight to the constructor's named styling parameter.
                    styling = stylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and then its
                    // whole value, nested structures included, must both be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructor parameters that are not passed here keep their class defaults. The copy that
        // follows replaces disabled, viewTypeForBaseAdapter and eventMeta only when their flags
        // are 1.
        val result = RevampedSamplingItem(
            imageUrl,
            isUnSelected,
            itemPrice,
            itemPriceText,
            itemPriceColor,
            strikeoffPriceText,
            strikeoffPriceColor,
            itemType,
            name,
            description,
            quantity,
            skuId,
            offerId,
            externalItemId,
            styling = styling
        )
        // Properties with defaults are only overridden when present in the JSON.
        return result.copy(
            disabled = if (disabledSet == 0) result.disabled else disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet == 0) result.viewTypeForBaseAdapter else viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet == 0) result.eventMeta else eventMeta
        )
    }

    /**
     * Any value that is not a RevampedSamplingItem fails this cast with a ClassCastException.
     */
    override fun toJson(writer: JsonWriter, value: Any?) {
        write(writer, value as RevampedSamplingItem?)
    }

    /**
     * Null properties are handed to the writer, whose own null setting decides whether those keys
     * appear. The strikeoff keys are filled from the strikedPriceText and strikedPriceColor
     * properties.
     */
    fun write(writer: JsonWriter, value: RevampedSamplingItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("is_un_selected")
        writer.value(value.isUnSelected)
        writer.name("item_price")
        writer.value(value.itemPrice)
        writer.name("item_price_text")
        writer.value(value.itemPriceText)
        writer.name("item_price_color")
        writer.value(value.itemPriceColor)
        writer.name("strikeoff_price_text")
        writer.value(value.strikedPriceText)
        writer.name("strikeoff_price_color")
        writer.value(value.strikedPriceColor)
        writer.name("item_type")
        writer.value(value.itemType)
        writer.name("name")
        writer.value(value.name)
        writer.name("description")
        writer.value(value.description)
        writer.name("quantity")
        writer.value(value.quantity)
        writer.name("sku_id")
        writer.value(value.skuId)
        writer.name("offer_id")
        writer.value(value.offerId)
        writer.name("external_item_id")
        writer.value(value.externalItemId)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("event_meta")
        // event_meta goes through the map adapter, which handles both a null map and its entries.
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

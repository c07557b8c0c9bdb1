/*
 * Reads and writes StoreSearchList JSON with Moshi. fromJson stores each recognised key in a local
 * and lets child adapters parse the product list, eventMeta map, widget data and styling. It then
 * rejects the object if productItems or widgetData is absent or null, and afterwards copies type
 * and eventMeta onto the built list. writeList writes all seven keys in a fixed order, and toJson
 * delegates to it. The key "type" holds viewTypeForBaseAdapter and "disable" holds disabled.
 */
package json.adapters

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.SearchWidgetData
import `in`.core.model.StoreSearchList
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class StoreSearchListJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<StoreSearchList>("KotshiJsonAdapter(StoreSearchList)") {
    /**
     * The list type is built from MutableList and ProductItem so Moshi parses every element with
     * the adapter registered for ProductItem.
     */
    val productItemsAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter(Types.newParameterizedType(
        MutableList::class.java, ProductItem::class.java), emptySet(), "productItems"
    )

    val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
        MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta"
    )

    val widgetDataAdapter: JsonAdapter<SearchWidgetData> = moshi.adapter(
        SearchWidgetData::class.java, emptySet(), "widgetData"
    )

    val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java,
            emptySet(), "styling")

    /**
     * Index order here must match the when branches in fromJson: title is 0 and styling is 6.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "productItems", "eventMeta", "widgetData", "disable",
            "type", "styling")

    override fun fromJson(reader: JsonReader): StoreSearchList? {
        // A JSON null yields a null list without reading further.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<StoreSearchList>()
        reader.beginObject()
        // These flags record whether the key appeared at all, even with a null value, which
        // decides whether the default is replaced in the copy below.
        var __hasType = 0
        var __type: String? = null
        var __hasEventMeta = 0
        var __eventMeta: Map<String, String>? = null
        var title: String? = null
        var productItems: List<ProductItem>? = null
        var widgetData: SearchWidgetData? = null
        var disabled: Boolean? = null
        var styling: CustomStyling? = null
        var __missing: StringBuilder? = null
        while (reader.hasNext()) {
            val __selectedIndex = reader.selectName(options)
            when (__selectedIndex) {
                -1 -> {
                    // Unknown keys and their values, however deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null title is consumed and leaves title null, the same as an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }
                1 -> {
                    productItems = productItemsAdapter.fromJson(reader)
                }
                2 -> {
                    __eventMeta = eventMetaAdapter.fromJson(reader)
                    __hasEventMeta = 1
                }
                3 -> {
                    widgetData = widgetDataAdapter.fromJson(reader)
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled = reader.nextBoolean()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __type = reader.nextString()
                    }
                    // Marked present even for a null value, so "type": null sets
                    // viewTypeForBaseAdapter to null.
                    __hasType = 1
                }
                6 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both required fields are checked before throwing, so an object lacking both reports both
        // names in one exception, ending with " (at path …)" for this object.
        if (productItems == null) {
            __missing = __missing.appendNullableError("productItems")
        }
        if (widgetData == null) {
            __missing = __missing.appendNullableError("widgetData")
        }
        if (__missing != null) {
            throw JsonDataException(__missing.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! cannot fail here because the check above throws whenever either value is null.
        // eventMeta and viewTypeForBaseAdapter start as constructor defaults and are patched in
        // the copy that follows.
        val _result = StoreSearchList(title, productItems!!, widgetData = widgetData!!, disabled = disabled, styling = styling)
        // Fields absent from the JSON keep the constructor defaults
        return _result.copy(eventMeta = if (__hasEventMeta == 0) _result.eventMeta else __eventMeta, viewTypeForBaseAdapter =
                if (__hasType == 0) _result.viewTypeForBaseAdapter else __type)
    }

    /**
     * A null list writes JSON null; otherwise every key is written, and null properties become
     * null values that the writer's serializeNulls setting may omit.
     */
    fun writeList(writer: JsonWriter, list: StoreSearchList?) {
        if (list == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(list.title)
        writer.name("productItems")
        productItemsAdapter.toJson(writer, list.productItems)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, list.eventMeta)
        writer.name("widgetData")
        widgetDataAdapter.toJson(writer, list.widgetData)
        writer.name("disable")
        writer.value(list.disabled)
        writer.name("type")
        // viewTypeForBaseAdapter goes out under "type", the same key fromJson reads it from.
        writer.value(list.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, list.styling)
        writer.endObject()
    }

    /**
     * Delegates to writeList so both paths write identical output.
     */
    override fun toJson(writer: JsonWriter, value: StoreSearchList?) {
        writeList(writer, value)
    }
}

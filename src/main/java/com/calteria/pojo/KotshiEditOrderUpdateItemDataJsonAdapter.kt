/*
 * Converts EditOrderUpdateItemData to and from JSON with Moshi. It reads sixteen known keys and
 * skips any others. fromJson walks the object once, storing each recognised value in a local and
 * marking that key as seen. It then builds an instance with only viewTypeForBaseAdapter and copies
 * in the seen values, so unseen properties keep the class's constructor defaults. The tags list
 * and the eventMeta map go through Moshi adapters resolved once in the constructor, while scalar
 * properties are read and written directly. toJson writes every property back under the same names
 * that fromJson accepts.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpanWithBackground
import se.ansman.kotshi.NamedJsonAdapter

/**
 * A `JsonAdapter` for [EditOrderUpdateItemData].
 */
class KotshiEditOrderUpdateItemDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<EditOrderUpdateItemData>("KotshiJsonAdapter(EditOrderUpdateItemData)") {

    /**
     * Delegates the "tags" list to Moshi's adapter for List<CalteriaSpanWithBackground>. The
     * lookup happens once, when this adapter is built, and the result is reused by both fromJson
     * and toJson.
     */
    private val tagsAdapter: JsonAdapter<List<CalteriaSpanWithBackground>> =
        moshi.adapter<List<CalteriaSpanWithBackground>>(
            Types.newParameterizedType(List::class.java, CalteriaSpanWithBackground::class.java),
            emptySet(), "tags"
        )
    /**
     * Handles "eventMeta" as a map from String to String using Moshi's parameterized map adapter,
     * shared by reading and writing.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "eventMeta"
        )
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering,
     * inserting or removing a name must be matched by renumbering those branches. toJson writes
     * its names itself and does not use this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bgColor",
        "productHtml",
        "quantityHtml",
        "valueHtml",
        "productDescHtml",
        "valueDescHtml",
        "imageUrl",
        "groupTitle",
        "groupbgColor",
        "divider",
        "itemUIType",
        "tags",
        "priceChangeHtml",
        "disable",
        "viewTypeForBaseAdapter",
        "eventMeta"
    )

    override fun fromJson(reader: JsonReader): EditOrderUpdateItemData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // Each property gets a local for the parsed value and a ...Set flag that becomes 1 once
        // its key is seen, so the copy step can tell an absent key from one that is present but
        // null.
        var bgColor: String? = null
        var bgColorSet: Int = 0
        var productHtml: String? = null
        var productHtmlSet: Int = 0
        var quantityHtml: String? = null
        var quantityHtmlSet: Int = 0
        var valueHtml: String? = null
        var valueHtmlSet: Int = 0
        var productDescHtml: String? = null
        var productDescHtmlSet: Int = 0
        var valueDescHtml: String? = null
        var valueDescHtmlSet: Int = 0
        var imageUrl: String? = null
        var imageUrlSet: Int = 0
        var groupTitle: String? = null
        var groupTitleSet: Int = 0
        var groupbgColor: String? = null
        var groupbgColorSet: Int = 0
        var divider: Boolean? = null
        var dividerSet: Int = 0
        var itemUIType: String? = null
        var itemUITypeSet: Int = 0
        var tags: List<CalteriaSpanWithBackground>? = null
        var tagsSet: Int = 0
        var priceChangeHtml: String? = null
        var priceChangeHtmlSet: Int = 0
        // disable is the only non-null local, and its flag is set only when a real boolean is
        // read, so "disable": null behaves exactly as if the key were absent.
        var disable: Boolean = false
        var disableSet: Int = 0
        // viewTypeForBaseAdapter has no flag because it is passed straight to the constructor, so
        // an absent key and a JSON null both leave it null.
        var viewTypeForBaseAdapter: String? = null
        var eventMeta: Map<String, String>? = null
        var eventMetaSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed by skipValue and the local stays null, but the flag
                    // below is still set, so an explicit null replaces the constructor default
                    // with null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bgColor = reader.nextString()
                    }
                    bgColorSet = 1
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        productHtml = reader.nextString()
                    }
                    productHtmlSet = 1
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        quantityHtml = reader.nextString()
                    }
                    quantityHtmlSet = 1
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        valueHtml = reader.nextString()
                    }
                    valueHtmlSet = 1
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        productDescHtml = reader.nextString()
                    }
                    productDescHtmlSet = 1
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        valueDescHtml = reader.nextString()
                    }
                    valueDescHtmlSet = 1
                }

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                    imageUrlSet = 1
                }

                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        groupTitle = reader.nextString()
                    }
                    groupTitleSet = 1
                }

                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        groupbgColor = reader.nextString()
                    }
                    groupbgColorSet = 1
                }

                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean throws if the value is neither a boolean nor null; for
                        // example, "divider": "yes" aborts the whole parse.
                        divider = reader.nextBoolean()
                    }
                    dividerSet = 1
                }

                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        itemUIType = reader.nextString()
                    }
                    itemUITypeSet = 1
                }

                11 -> {
                    // The tags adapter reads the value itself, JSON null included, and whatever it
                    // returns is stored with the flag set.
                    tags = tagsAdapter.fromJson(reader)
                    tagsSet = 1
                }

                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priceChangeHtml = reader.nextString()
                    }
                    priceChangeHtmlSet = 1
                }

                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disable = reader.nextBoolean()
                        disableSet = 1
                    }
                }

                14 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else viewTypeForBaseAdapter = reader.nextString()

                15 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = 1
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName, skipValue drops the unrecognised key's value whatever its
                    // shape, including nested objects or arrays, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and leaves the reader positioned after this object
        // for the caller.
        reader.endObject()
        // Properties absent from the JSON keep the constructor's defaults.
        val result = EditOrderUpdateItemData(
            viewTypeForBaseAdapter = viewTypeForBaseAdapter
        )
        // copy overlays only the flagged values onto the default-built instance. For example,
        // {"productHtml":null,"divider":true} gives productHtml null and divider true, while
        // bgColor and every other unseen property keep their defaults.
        return result.copy(
            bgColor = if (bgColorSet == 0) result.bgColor else bgColor,
            productHtml = if (productHtmlSet == 0) result.productHtml else productHtml,
            quantityHtml = if (quantityHtmlSet == 0) result.quantityHtml else quantityHtml,
            valueHtml = if (valueHtmlSet == 0) result.valueHtml else valueHtml,
            productDescHtml = if (productDescHtmlSet == 0) result.productDescHtml else productDescHtml,
            valueDescHtml = if (valueDescHtmlSet == 0) result.valueDescHtml else valueDescHtml,
            imageUrl = if (imageUrlSet == 0) result.imageUrl else imageUrl,
            groupTitle = if (groupTitleSet == 0) result.groupTitle else groupTitle,
            groupbgColor = if (groupbgColorSet == 0) result.groupbgColor else groupbgColor,
            divider = if (dividerSet == 0) result.divider else divider,
            itemUIType = if (itemUITypeSet == 0) result.itemUIType else itemUIType,
            tags = if (tagsSet == 0) result.tags else tags,
            priceChangeHtml = if (priceChangeHtmlSet == 0) result.priceChangeHtml else priceChangeHtml,
            disable = if (disableSet == 0) result.disable else disable,
            eventMeta = if (eventMetaSet == 0) result.eventMeta else eventMeta
        )
    }

    /**
     * Writes all sixteen names in a fixed order, independent of the options list. Null values
     * passed to writer.value are kept or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderUpdateItemData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("bgColor")
        writer.value(value_.bgColor)
        writer.name("productHtml")
        writer.value(value_.productHtml)
        writer.name("quantityHtml")
        writer.value(value_.quantityHtml)
        writer.name("valueHtml")
        writer.value(value_.valueHtml)
        writer.name("productDescHtml")
        writer.value(value_.productDescHtml)
        writer.name("valueDescHtml")
        writer.value(value_.valueDescHtml)
        writer.name("imageUrl")
        writer.value(value_.imageUrl)
        writer.name("groupTitle")
        writer.value(value_.groupTitle)
        writer.name("groupbgColor")
        writer.value(value_.groupbgColor)
        writer.name("divider")
        writer.value(value_.divider)
        writer.name("itemUIType")
        writer.value(value_.itemUIType)
        writer.name("tags")
        // tags and eventMeta are handed to their adapters instead of writer.value, so those
        // adapters decide how a null list or map is written.
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("priceChangeHtml")
        writer.value(value_.priceChangeHtml)
        writer.name("disable")
        writer.value(value_.disable)
        writer.name("viewTypeForBaseAdapter")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.endObject()
    }
}

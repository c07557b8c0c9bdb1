/*
 * Reads and writes EditOrderUpdatesItem JSON: a title with styling, a nested list of
 * EditOrderUpdateItemData, a CalteriaSpanWithBackground and event metadata. The items list,
 * titleSpan and eventMeta go through Moshi adapters fetched in the constructor. As a result, each
 * nested item is parsed by whatever adapter Moshi has registered for EditOrderUpdateItemData.
 * fromJson passes five properties straight to the constructor, where absent and null mean the same
 * thing. It tracks divider, disable and eventMeta with seen flags, so only those three fall back
 * to constructor defaults when missing.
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
 * A `JsonAdapter` for [EditOrderUpdatesItem].
 */
class KotshiEditOrderUpdatesItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<EditOrderUpdatesItem>("KotshiJsonAdapter(EditOrderUpdatesItem)") {

    private val itemsAdapter: JsonAdapter<List<EditOrderUpdateItemData>> =
        moshi.adapter<List<EditOrderUpdateItemData>>(
            Types.newParameterizedType(
                List::class.java,
                EditOrderUpdateItemData::class.java
            ), emptySet(), "items"
        )
    private val titleSpanAdapter:
            JsonAdapter<CalteriaSpanWithBackground?> =
            moshi.adapter(CalteriaSpanWithBackground::class.java, emptySet(), "titleSpan")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "eventMeta"
        )
    /**
     * Each name's position is its branch number in fromJson, so this list and those branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "bgColor",
        "divider",
        "items",
        "titleSpan",
        "viewTypeForBaseAdapter",
        "disable",
        "eventMeta"
    )

    override fun fromJson(reader: JsonReader): EditOrderUpdatesItem? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // title, bgColor, items, titleSpan and viewTypeForBaseAdapter carry no flag: they go
        // directly to the constructor, so a missing key and a JSON null both give null.
        var title: String? = null
        var bgColor: String? = null

        var items: List<EditOrderUpdateItemData>? = null
        var titleSpan: CalteriaSpanWithBackground? = null
        var viewTypeForBaseAdapter: String? = null
        var divider: Boolean? = null
        var dividerSet: Int = 0
        // Unlike the item adapter, disable here is nullable and its flag is set even for a JSON
        // null, so "disable": null yields null rather than the default.
        var disable: Boolean? = null
        var disableSet: Int = 0
        var eventMeta: Map<String, String>? = null
        var eventMetaSet = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else title = reader.nextString()

                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else bgColor = reader.nextString()

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        divider = reader.nextBoolean()
                    }
                    dividerSet = 1
                }

                // items and titleSpan are read entirely by their adapters, which also handle a
                // JSON null value themselves.
                3 -> items = itemsAdapter.fromJson(reader)
                4 -> titleSpan = titleSpanAdapter.fromJson(reader)
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                else viewTypeForBaseAdapter = reader.nextString()

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disable = reader.nextBoolean()
                    }
                    disableSet = 1
                }

                7 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = 1
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties absent from the JSON keep the constructor's defaults.
        val result = EditOrderUpdatesItem(
            title = title,
            bgColor = bgColor,
            items = items,
            titleSpan = titleSpan,
            viewTypeForBaseAdapter = viewTypeForBaseAdapter
        )
        // For example, {"title":"T","divider":null} gives title "T" and divider null, since the
        // flag is set, while disable and eventMeta keep their constructor defaults.
        return result.copy(
            divider = if (dividerSet == 0) result.divider else divider,
            disable = if (disableSet == 0) result.disable else disable,
            eventMeta = if (eventMetaSet == 0) result.eventMeta else eventMeta
        )
    }

    /**
     * Writes the eight names in a fixed order. Each element of items is serialised by Moshi's
     * adapter for EditOrderUpdateItemData through itemsAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: EditOrderUpdatesItem?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("bgColor")
        writer.value(value_.bgColor)
        writer.name("divider")
        writer.value(value_.divider)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("titleSpan")
        titleSpanAdapter.toJson(writer, value_.titleSpan)
        writer.name("viewTypeForBaseAdapter")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("disable")
        writer.value(value_.disable)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.endObject()
    }
}

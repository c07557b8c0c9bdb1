/*
 * Converts StoreCategoryGridItem to and from JSON with Moshi. fromJson reads the object once,
 * keeps each recognised key in a local and hands nested values to the child adapters built in the
 * constructor. It then requires action, builds the item, and patches type and eventMeta onto it.
 * writeItem emits every key in one fixed order, and toJson only forwards to it. Several JSON keys
 * differ from property names: ribbon_banner, title_span, overlayText, disable and type carry
 * overlay, storeTitleInfo, stockOverlayText, disabled and viewTypeForBaseAdapter. Reading and
 * writing use the same keys, so a written item reads back.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.TextComponent
import `in`.core.model.StoreCategoryGridItem
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CategoryOverlayText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.StoreTextSpan
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class StoreCategoryGridItemJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<StoreCategoryGridItem>("KotshiJsonAdapter(StoreCategoryGridItem)") {
    /**
     * Each child adapter is looked up once per adapter instance and reused for every item read or
     * written.
     */
    val overlayAdapter: JsonAdapter<CategoryOverlayText> = moshi.adapter(
        CategoryOverlayText::class.java, emptySet(), "overlay"
    )

    val storeTitleInfoAdapter: JsonAdapter<StoreTextSpan> = moshi.adapter(
        StoreTextSpan::class.java, emptySet(), "storeTitleInfo"
    )

    val stockOverlayTextAdapter: JsonAdapter<TextComponent> = moshi.adapter(
        TextComponent::class.java, emptySet(), "stockOverlayText"
    )

    val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(
        HomeScreenAction::class.java, emptySet(), "action"
    )

    val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
        MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta"
    )

    val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must follow this order; inserting a name shifts every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "categoryHighlightText", "ribbon_banner",
            "title_span", "overlayText", "disable", "type", "action", "eventMeta", "styling")

    override fun fromJson(reader: JsonReader): StoreCategoryGridItem? {
        // A JSON null yields a null item without opening an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<StoreCategoryGridItem>()
        reader.beginObject()
        // Presence is tracked apart from the value so that an explicit "type": null can be told
        // apart from an absent key.
        var __hasType = 0
        var __type: String? = null
        var __hasEventMeta = 0
        var __eventMeta: Map<String, String>? = null
        var imageUrl: String? = null
        var title: String? = null
        var categoryHighlightText: String? = null
        var ribbonBanner: CategoryOverlayText? = null
        var titleSpan: StoreTextSpan? = null
        var overlayText: TextComponent? = null
        var disabled: Boolean? = null
        var action: HomeScreenAction? = null
        var styling: CustomStyling? = null
        var __missing: StringBuilder? = null
        while (reader.hasNext()) {
            val __selectedIndex = reader.selectName(options)
            when (__selectedIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For the plain string and boolean keys a JSON null is consumed and the local
                // stays null, the same as if the key were absent; a repeated key keeps its last
                // non-null value.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    imageUrl = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    categoryHighlightText = reader.nextString()
                }
                3 -> {
                    // Nested values go wholly to the child adapter, and a later duplicate key
                    // replaces the earlier result.
                    ribbonBanner = overlayAdapter.fromJson(reader)
                }
                4 -> {
                    titleSpan = storeTitleInfoAdapter.fromJson(reader)
                }
                5 -> {
                    overlayText = stockOverlayTextAdapter.fromJson(reader)
                }
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled = reader.nextBoolean()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __type = reader.nextString()
                    }
                    // The flag is set even when the value was null, so {"type": null} makes __type
                    // null and the copy below sets viewTypeForBaseAdapter to null rather than
                    // keeping its default.
                    __hasType = 1
                }
                8 -> {
                    action = actionAdapter.fromJson(reader)
                }
                9 -> {
                    __eventMeta = eventMetaAdapter.fromJson(reader)
                    // As with type, an explicit "eventMeta": null replaces the default with null,
                    // while an absent key keeps it.
                    __hasEventMeta = 1
                }
                10 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // action is the only required key: it fails here when it is missing or when the action
        // adapter returned null for it.
        if (action == null) {
            __missing = __missing.appendNullableError("action")
        }
        if (__missing != null) {
            // The exception is thrown only after endObject, so the message holds the collected
            // field names followed by the path of this object, for example " (at path
            // $.items[2])".
            throw JsonDataException(__missing.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Arguments before action are positional and must match the constructor's parameter order.
        // Fields without a JSON key, or set through the copy below, take their constructor
        // defaults here.
        val _result = StoreCategoryGridItem(imageUrl, title, categoryHighlightText, ribbonBanner,
                titleSpan, overlayText, disabled, action = action!!, styling = styling)
        // Fields absent from the JSON keep the constructor defaults
        return _result.copy(viewTypeForBaseAdapter = if (__hasType == 0) _result.viewTypeForBaseAdapter else __type, eventMeta =
                if (__hasEventMeta == 0) _result.eventMeta else __eventMeta)
    }

    /**
     * A null item writes a JSON null; otherwise all eleven keys are written, and a null property
     * becomes a null value whose key the writer keeps or drops by its serializeNulls setting.
     */
    fun writeItem(writer: JsonWriter, item: StoreCategoryGridItem?) {
        if (item == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("imageUrl")
        writer.value(item.imageUrl)
        writer.name("title")
        writer.value(item.title)
        writer.name("categoryHighlightText")
        writer.value(item.categoryHighlightText)
        writer.name("ribbon_banner")
        overlayAdapter.toJson(writer, item.overlay)
        writer.name("title_span")
        storeTitleInfoAdapter.toJson(writer, item.storeTitleInfo)
        writer.name("overlayText")
        stockOverlayTextAdapter.toJson(writer, item.stockOverlayText)
        writer.name("disable")
        // The property is disabled, but the key stays "disable" to match what fromJson selects.
        writer.value(item.disabled)
        writer.name("type")
        // viewTypeForBaseAdapter is written under "type", the key read into __type.
        writer.value(item.viewTypeForBaseAdapter)
        writer.name("action")
        actionAdapter.toJson(writer, item.action)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, item.eventMeta)
        writer.name("styling")
        stylingAdapter.toJson(writer, item.styling)
        writer.endObject()
    }

    /**
     * All serialization goes through writeItem, so its key order is the output order.
     */
    override fun toJson(writer: JsonWriter, value: StoreCategoryGridItem?) {
        writeItem(writer, value)
    }
}

/*
 * Converts PopularStoreWidget to and from a JSON object with Moshi; items, eventMeta and styling
 * go through nested adapters, and each element of items through the adapter Moshi supplies for
 * PopularStoreWidgetItem. fromJson reads keys in any order and skips unknown ones. It then
 * requires iconUrl, title, subTitle, bgColor and items, and throws one JsonDataException naming
 * every one that is missing. eventMeta and viewTypeForBaseAdapter keep the constructor defaults
 * unless their keys appear; subType, disabled and styling are optional and pass through as read.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPopularStoreWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PopularStoreWidget>("KotshiJsonAdapter(PopularStoreWidget)") {

    /**
     * List is the raw type and PopularStoreWidgetItem the element type, so Moshi resolves a list
     * adapter that wraps the item adapter.
     */
    private val itemsAdapter: JsonAdapter<List<PopularStoreWidgetItem>?> = moshi.adapter<List<PopularStoreWidgetItem>?>(
            Types.newParameterizedType(List::class.java, PopularStoreWidgetItem::class.java),
            setOf(), "items")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(
            CustomStyling::class.java, setOf(), "styling")

    /**
     * The when branch numbers in fromJson are positions in this list, from 0 for iconUrl to 9 for
     * styling, so reordering it without the branches would store values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "subTitle",
            "bgColor", "subType", "disable", "items", "eventMeta", "type", "styling")

    /**
     * Writes every key in options order; disable and type are the JSON names for disabled and
     * viewTypeForBaseAdapter.
     */
    override fun toJson(writer: JsonWriter, value: PopularStoreWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("title")
        writer.value(value.title)
        writer.name("subTitle")
        writer.value(value.subTitle)
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.name("subType")
        writer.value(value.subType)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    /**
     * Returns null for a JSON null token; otherwise builds the widget only after every required
     * value has been found.
     */
    override fun fromJson(reader: JsonReader): PopularStoreWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PopularStoreWidget>()
        }
        var iconUrl__: String? = null
        var title__: String? = null
        var subTitle__: String? = null
        var bgColor__: String? = null
        var subType__: String? = null
        var disabled__: Boolean? = null
        var items__: List<PopularStoreWidgetItem>? = null
        var eventMeta__: Map<String, String>? = null
        var viewTypeForBaseAdapter__: String? = null
        var styling__: CustomStyling? = null
        // These presence flags are for the two properties whose defaults come from the
        // constructor.
        var tmpEventMeta0 = false
        var tmpViewTypeForBaseAdapter0 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string such as iconUrl is skipped, and the check
                // below reports it as missing, as it would an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    iconUrl__ = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    title__ = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    subTitle__ = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    bgColor__ = reader.nextString()
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    subType__ = reader.nextString()
                }
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    disabled__ = reader.nextBoolean()
                }
                // An empty JSON array gives an empty list and passes the required check; only an
                // absent key or a null result from the delegate fails.
                6 -> items__ = itemsAdapter.fromJson(reader)
                7 -> {
                    eventMeta__ = eventMetaAdapter.fromJson(reader)
                    tmpEventMeta0 = true
                }
                // The flag is set even for JSON null, so 'type': null replaces the default with
                // null.
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue() // value is of json null
                    } else {
                        viewTypeForBaseAdapter__ = reader.nextString()
                    }
                    tmpViewTypeForBaseAdapter0 = true
                }
                9 -> styling__ = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue() // value is of unknown name
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing
        var errorBuilder: StringBuilder? = null
        // All checks run before anything is thrown: a body holding only title and items fails
        // once, naming iconUrl, subTitle and bgColor.
        if (iconUrl__ == null) {
            errorBuilder = errorBuilder.appendNullableError("iconUrl")
        }
        if (title__ == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (subTitle__ == null) {
            errorBuilder = errorBuilder.appendNullableError("subTitle")
        }
        if (bgColor__ == null) {
            errorBuilder = errorBuilder.appendNullableError("bgColor")
        }
        if (items__ == null) {
            errorBuilder = errorBuilder.appendNullableError("items")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it points at this widget in the document.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // eventMeta and viewTypeForBaseAdapter are omitted so the constructor defaults apply; the
        // !! assertions hold because of the checks above.
        val tmpInstance0 = PopularStoreWidget(
                iconUrl = iconUrl__!!,
                title = title__!!,
                subTitle = subTitle__!!,
                bgColor = bgColor__!!,
                subType = subType__,
                disabled = disabled__,
                items = items__!!,
                styling = styling__
        )
        // copy applies the read eventMeta and type values only where their flags are set.
        return tmpInstance0.copy(
                eventMeta = if (tmpEventMeta0) eventMeta__ else tmpInstance0.eventMeta,
                viewTypeForBaseAdapter = if (tmpViewTypeForBaseAdapter0) viewTypeForBaseAdapter__ else tmpInstance0.viewTypeForBaseAdapter)
    }
}

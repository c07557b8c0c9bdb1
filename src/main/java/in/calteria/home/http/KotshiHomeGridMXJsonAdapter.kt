/*
 * Converts the home grid JSON object to a HomeGridMX and back using Moshi's streaming reader and
 * writer. Nested values are handed to adapters fetched once from the Moshi instance when this
 * adapter is constructed: the event metadata map, the item list, the lazy-loading block, the
 * widget data and the styling. The strings, the float ratio and the boolean are read directly.
 * fromJson stores each recognised key in a local, builds the object through its constructor, and
 * then uses copy to replace the two properties whose defaults the input may override. toJson
 * writes every key in a fixed order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.WidgetData
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeGridMXJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeGridMX>("KotshiJsonAdapter(HomeGridMX)") {
    /**
     * Each delegate adapter is requested with the property name as its third argument, which Moshi
     * uses to label errors from that adapter.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "eventMeta"
    )

    private val itemsAdapter: JsonAdapter<List<HomeGridItem>?> = moshi.adapter<List<HomeGridItem>?>(
        Types.newParameterizedType(List::class.java, HomeGridItem::class.java),
        emptySet(),
        "items"
    )

    private val lazyLoadingAdapter: JsonAdapter<LazyLoading?> = moshi.adapter<LazyLoading?>(
        LazyLoading::class.java,
        emptySet(),
        "lazyLoading"
    )

    private val widgetDataAdapter: JsonAdapter<WidgetData?> = moshi.adapter<WidgetData?>(
        WidgetData::class.java,
        emptySet(),
        "widgetData"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(
        CustomStyling::class.java,
        emptySet(),
        "styling"
    )

    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * stay aligned with the numbered branches in fromJson; for example the key "disable" is index
     * 4 and fills disabled, and "type" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "eventMeta",
      "aspect_ratio",
      "disable",
      "items",
      "type",
      "lazy_loading",
      "widgetData",
      "bg_color",
      "styling"
    )

    override fun fromJson(reader: JsonReader): HomeGridMX? {
        // A JSON null at the top level yields null without opening an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var eventMeta: Map<String, String>? = null
        // Tracks whether "eventMeta" appeared at all, separately from its value, so an explicit
        // JSON null can replace the constructor default while an absent key keeps it.
        var areMapValuesSettable = false
        var aspectRatio: Float? = null
        var disabled: Boolean? = null
        var items: List<HomeGridItem>? = null
        var viewType: String? = null
        var isViewTypeSet = false
        var lazyLoading: LazyLoading? = null
        var widgetData: WidgetData? = null
        var bgColor: String? = null
        var styling: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For the plain scalar keys a JSON null is consumed and ignored, leaving the
                    // local at null; the constructor then receives null, exactly as it would for a
                    // missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subtitle = reader.nextString()
                    }
                }
                2 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    areMapValuesSettable = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The Kotshi helper reads the numeric token as a float.
                        aspectRatio = reader.nextFloat()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled = reader.nextBoolean()
                    }
                }
                5 -> {
                    items = itemsAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewType = reader.nextString()
                    }
                    // Set even when the value was null, so {"type": null} produces a null view
                    // type instead of the class default.
                    isViewTypeSet = true
                }
                7 -> {
                    lazyLoading = lazyLoadingAdapter.fromJson(reader)
                }
                8 -> {
                    widgetData = widgetDataAdapter.fromJson(reader)
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bgColor = reader.nextString()
                    }
                }
                10 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys outside the options list are dropped: the name and its whole value,
                    // including nested objects or arrays, are skipped so the next pass of the loop
                    // starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // eventMeta and the view type keep their default values unless the JSON names them
        val homeGridMX = HomeGridMX(
            title = title,
            subtitle = subtitle,
            aspectRatio = aspectRatio,
            disabled = disabled,
            items = items,
            lazyLoading = lazyLoading,
            widgetData = widgetData,
            bgColor = bgColor,
            styling = styling,
        )
        // Example: input without "eventMeta" or "type" returns a copy equal to the constructed
        // object, while input with "type":"grid" changes only viewTypeForBaseAdapter, to "grid".
        return homeGridMX.copy(
            eventMeta = if (areMapValuesSettable) eventMeta else homeGridMX.eventMeta,
            viewTypeForBaseAdapter = if (isViewTypeSet) viewType else homeGridMX.viewTypeForBaseAdapter
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeGridMX?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // Every property is written under the key fromJson reads, so this output parses back
        // through the same adapter; null values are handed to the writer, which omits them unless
        // serializeNulls is enabled.
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("subtitle")
        writer.value(value_.subtitle)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.name("aspect_ratio")
        writer.value(value_.aspectRatio)
        writer.name("disable")
        writer.value(value_.disabled)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("lazy_loading")
        lazyLoadingAdapter.toJson(writer, value_.lazyLoading)
        writer.name("widgetData")
        widgetDataAdapter.toJson(writer, value_.widgetData)
        writer.name("bg_color")
        writer.value(value_.bgColor)
        writer.name("styling")
        stylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }
}

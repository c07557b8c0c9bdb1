/*
 * Converts RecentSearchWidgetData to and from a JSON object with the keys items, disable,
 * eventMeta, type and styling. Adapters supplied by Moshi at construction handle items, eventMeta
 * and styling. Reading works in two steps: items and disabled go straight into the constructor.
 * eventMeta, type and styling are held in untyped locals, each with a set flag, and are applied
 * through copy only when their key appeared. An absent key keeps the constructor default, while a
 * key sent as null replaces the default with null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiRecentSearchWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RecentSearchWidgetData>("KotshiJsonAdapter(RecentSearchWidgetData)") {

    /**
     * Types.newParameterizedType builds the List<BubbleItem> and Map<String, String> types, so
     * Moshi can resolve element adapters for the generic fields.
     */
    private val itemsAdapter: JsonAdapter<List<BubbleItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BubbleItem::class.java), emptySet(), "items")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
    /**
     * The index order here drives the when in fromJson; the JSON keys disable and type map to
     * disabled and viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "disable", "eventMeta", "type", "styling")

    override fun toJson(writer: JsonWriter, data: RecentSearchWidgetData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, data.items)
        writer.name("disable")
        writer.value(data.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, data.eventMeta)
        writer.name("type")
        // viewTypeForBaseAdapter is written under the key type, which is the key fromJson reads
        // back.
        writer.value(data.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, data.styling)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentSearchWidgetData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        // The set flags tell a missing key apart from one sent as null, since both leave the value
        // local null.
        var eventMeta0set = false
        var styling0set = false
        var eventMeta0: Any? = null
        var viewTypeForBaseAdapter0: Any? = null
        var styling0: Any? = null
        var viewTypeForBaseAdapter0set = false
        reader.beginObject()
        var items0: List<BubbleItem>? = null
        var disabled0: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items0 = itemsAdapter.fromJson(reader)
                // A null disable is skipped, which leaves disabled0 null for the constructor, the
                // same as an absent key.
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled0 = reader.nextBoolean()
                }
                2 -> run {
                    eventMeta0 = eventMetaAdapter.fromJson(reader)
                    eventMeta0set = true
                }
                // The flag is set even for null. So {"type":null} replaces the default view type
                // with null, while an object without type keeps the default.
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter0 = reader.nextString()
                    }
                    viewTypeForBaseAdapter0set = true
                }
                4 -> run {
                    styling0 = stylingAdapter.fromJson(reader)
                    styling0set = true
                }
                -1 -> {// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only items and disabled are constructor arguments, and the other three fields start at
        // their defaults.
        val result = RecentSearchWidgetData(items = items0, disabled = disabled0)
        // Fields that were present in the JSON replace the constructor defaults.
        val result1 = result.copy(eventMeta = if (eventMeta0set) eventMeta0 as Map<String, String>? else result.eventMeta, viewTypeForBaseAdapter = if (viewTypeForBaseAdapter0set) viewTypeForBaseAdapter0 as String? else result.viewTypeForBaseAdapter, styling = if (styling0set) styling0 as CustomStyling? else result.styling)
        return result1
    }
}

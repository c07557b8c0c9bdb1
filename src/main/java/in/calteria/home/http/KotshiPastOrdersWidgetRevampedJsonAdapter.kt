/*
 * Converts PastOrdersWidgetRevamped to and from a JSON object with Moshi, handing action, items,
 * eventMeta, lazy_loading and styling to nested adapters taken from the Moshi instance at
 * construction. toJson writes the ten keys in the same order as the options table. fromJson reads
 * keys in any order and skips unknown ones. No property is required: a missing or null value stays
 * null, except eventMeta and viewTypeForBaseAdapter, which keep the constructor's defaults unless
 * their key appears.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPastOrdersWidgetRevampedJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PastOrdersWidgetRevamped>("KotshiJsonAdapter(PastOrdersWidgetRevamped)") {

    /**
     * Each nested adapter is looked up once per adapter instance; the empty set means no qualifier
     * annotations, and the last argument names the property the adapter serves.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(
            HomeScreenAction::class.java, setOf(), "action")

    private val itemsAdapter: JsonAdapter<List<PastOrderWidgetItemRevamped>?> = moshi.adapter<List<PastOrderWidgetItemRevamped>?>(
            Types.newParameterizedType(List::class.java, PastOrderWidgetItemRevamped::class.java),
            setOf(), "items")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            setOf(), "eventMeta")

    private val lazyLoadingAdapter: JsonAdapter<LazyLoading?> = moshi.adapter<LazyLoading?>(
            LazyLoading::class.java, setOf(), "lazyLoading")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter<CustomStyling?>(
            CustomStyling::class.java, setOf(), "styling")

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson, from 0
     * for title to 9 for styling, depend on this order; the JSON keys disable, type and
     * lazy_loading differ from the property names disabled, viewTypeForBaseAdapter and
     * lazyLoading.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon",
            "action", "items", "eventMeta", "disable", "type", "lazy_loading", "styling")

    /**
     * A null widget becomes JSON null; otherwise each property goes under its JSON key, with plain
     * strings and the boolean written directly and the rest through their delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value: PastOrdersWidgetRevamped?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("icon")
        writer.value(value.icon)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("lazy_loading")
        lazyLoadingAdapter.toJson(writer, value.lazyLoading)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }

    /**
     * Returns null for a JSON null token; otherwise reads one object into locals and builds the
     * widget from them after the closing brace.
     */
    override fun fromJson(reader: JsonReader): PastOrdersWidgetRevamped? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PastOrdersWidgetRevamped>()
        }
        var title__: String? = null
        var subtitle__: String? = null
        var icon__: String? = null
        var action__: HomeScreenAction? = null
        var items__: List<PastOrderWidgetItemRevamped>? = null
        var eventMeta__: Map<String, String>? = null
        var disabled__: Boolean? = null
        var viewTypeForBaseAdapter__: String? = null
        var lazyLoading__: LazyLoading? = null
        var styling__: CustomStyling? = null
        // These flags record whether eventMeta and type appeared at all, because only then do the
        // read values replace the constructor defaults, even when the read value is null.
        var tmpEventMeta0 = false
        var tmpViewTypeForBaseAdapter0 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed and ignored, so the local keeps what it held before: for
                // {'title':'a','title':null} the resulting title is 'a'.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    title__ = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    subtitle__ = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    icon__ = reader.nextString()
                }
                // Delegated properties take whatever the nested adapter returns, with no null
                // check in this method.
                3 -> action__ = actionAdapter.fromJson(reader)
                4 -> items__ = itemsAdapter.fromJson(reader)
                5 -> {
                    eventMeta__ = eventMetaAdapter.fromJson(reader)
                    tmpEventMeta0 = true
                }
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    // nextBoolean accepts only true or false and throws on any other token.
                    disabled__ = reader.nextBoolean()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue() // value is of json null
                    } else {
                        viewTypeForBaseAdapter__ = reader.nextString()
                    }
                    // Set after either branch, so an explicit 'type': null overrides the default
                    // with null.
                    tmpViewTypeForBaseAdapter0 = true
                }
                8 -> lazyLoading__ = lazyLoadingAdapter.fromJson(reader)
                9 -> styling__ = stylingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue() // value is of unknown name
                }
            }
        }
        reader.endObject()
        // eventMeta and viewTypeForBaseAdapter are left out so the constructor supplies its
        // defaults. Example: {'type':'x'} yields viewTypeForBaseAdapter 'x' and the default
        // eventMeta.
        val tmpInstance0 = PastOrdersWidgetRevamped(
                title = title__,
                subtitle = subtitle__,
                icon = icon__,
                action = action__,
                items = items__,
                disabled = disabled__,
                lazyLoading = lazyLoading__,
                styling = styling__
        )
        // copy swaps in a read value only where its flag is set, leaving every other property as
        // the constructor built it.
        return tmpInstance0.copy(
                eventMeta = if (tmpEventMeta0) eventMeta__ else tmpInstance0.eventMeta,
                viewTypeForBaseAdapter = if (tmpViewTypeForBaseAdapter0) viewTypeForBaseAdapter__ else tmpInstance0.viewTypeForBaseAdapter)
    }
}

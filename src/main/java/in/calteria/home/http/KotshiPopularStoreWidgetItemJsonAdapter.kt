/*
 * Converts PopularStoreWidgetItem to and from a JSON object with Moshi, handing action and
 * eventMeta to nested adapters and reading the other values directly. fromJson fills one local per
 * key, then checks storeImage, storeName, storeLocale and action and throws a single
 * JsonDataException naming every one that is missing or null. Only viewTypeForBaseAdapter keeps a
 * constructor default when its key is absent; storeOffers, eventMeta and disabled pass through,
 * null if absent.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPopularStoreWidgetItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PopularStoreWidgetItem>("KotshiJsonAdapter(PopularStoreWidgetItem)") {

    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(
            HomeScreenAction::class.java, setOf(), "action")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            setOf(), "eventMeta")

    /**
     * Positions in this list are the when branch numbers in fromJson; the keys disable and type
     * map to disabled and viewTypeForBaseAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeImage", "storeName",
            "storeLocale", "storeOffers", "action", "eventMeta", "disable", "type")

    /**
     * Writes the eight keys in options order, with action and eventMeta going through their
     * delegates.
     */
    override fun toJson(writer: JsonWriter, value: PopularStoreWidgetItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("storeImage")
        writer.value(value.storeImage)
        writer.name("storeName")
        writer.value(value.storeName)
        writer.name("storeLocale")
        writer.value(value.storeLocale)
        writer.name("storeOffers")
        writer.value(value.storeOffers)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.endObject()
    }

    /**
     * Returns null for a JSON null token; otherwise any missing required value fails the whole
     * read instead of yielding a partial item.
     */
    override fun fromJson(reader: JsonReader): PopularStoreWidgetItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<PopularStoreWidgetItem>()
        }
        var storeImage__: String? = null
        var storeName__: String? = null
        var storeLocale__: String? = null
        var storeOffers__: String? = null
        var action__: HomeScreenAction? = null
        var eventMeta__: Map<String, String>? = null
        var disabled__: Boolean? = null
        var viewTypeForBaseAdapter__: String? = null
        // Only the type key needs a presence flag, since viewTypeForBaseAdapter is the one
        // property left to the constructor default.
        var tmpViewTypeForBaseAdapter0 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves the local null, which the required check below
                // treats the same as an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    storeImage__ = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    storeName__ = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    storeLocale__ = reader.nextString()
                }
                // storeOffers is optional, so a null or absent value passes through to the
                // constructor unchanged.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    storeOffers__ = reader.nextString()
                }
                4 -> action__ = actionAdapter.fromJson(reader)
                // Unlike in the widget adapters, eventMeta goes straight to the constructor, so an
                // absent key gives null rather than a default.
                5 -> eventMeta__ = eventMetaAdapter.fromJson(reader)
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue() // value is of json null
                } else {
                    disabled__ = reader.nextBoolean()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue() // value is of json null
                    } else {
                        viewTypeForBaseAdapter__ = reader.nextString()
                    }
                    tmpViewTypeForBaseAdapter0 = true
                }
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
        // errorBuilder starts null and is replaced by the builder each call returns, so every
        // failed check adds to one message: missing storeName and action yield a single exception
        // naming both.
        if (storeImage__ == null) {
            errorBuilder = errorBuilder.appendNullableError("storeImage")
        }
        if (storeName__ == null) {
            errorBuilder = errorBuilder.appendNullableError("storeName")
        }
        if (storeLocale__ == null) {
            errorBuilder = errorBuilder.appendNullableError("storeLocale")
        }
        // action comes from an adapter typed as non-null but is still checked, because the read
        // loop never assigns it when the key is absent.
        if (action__ == null) {
            errorBuilder = errorBuilder.appendNullableError("action")
        }
        if (errorBuilder != null) {
            // reader.path is read after endObject, so it points at this item in the document.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! assertions cannot fail here, because every required local was checked above.
        val tmpInstance0 = PopularStoreWidgetItem(
                storeImage = storeImage__!!,
                storeName = storeName__!!,
                storeLocale = storeLocale__!!,
                storeOffers = storeOffers__,
                action = action__!!,
                eventMeta = eventMeta__,
                disabled = disabled__
        )
        // copy replaces viewTypeForBaseAdapter only when type was present, including an explicit
        // null.
        return tmpInstance0.copy(
                viewTypeForBaseAdapter = if (tmpViewTypeForBaseAdapter0) viewTypeForBaseAdapter__ else tmpInstance0.viewTypeForBaseAdapter)
    }
}

/*
 * Converts OfferBannerWidget to and from a JSON object with Moshi. fromJson reads keys in any
 * order and matches each one by position against a fixed name table. It hands the list, map and
 * styling values to adapters taken from the Moshi instance at construction, reads "type" and
 * "disabled" directly, and skips unknown keys. Every collected value, null when its key is absent,
 * goes straight to the OfferBannerWidget constructor. toJson writes the same five keys in a fixed
 * order, and the JSON key "type" carries the viewTypeForBaseAdapter property.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter to convert {@link in.calteria.home.http.OfferBannerWidget} to and from JSON.
 */
class KotshiOfferBannerWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OfferBannerWidget>("KotshiJsonAdapter(OfferBannerWidget)") {

    private val itemsAdapter =
        moshi.adapter<kotlin.collections.List<OfferBannerItem>>(Types.newParameterizedType(kotlin.collections.List::class.java, OfferBannerItem::class.java), setOf(), "items")

    private val eventMetaAdapter =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String>>(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.String::class.java), setOf(), "eventMeta")

    private val stylingAdapter =
        moshi.adapter<`in`.calteria.home.http.CustomStyling>(`in`.calteria.home.http.CustomStyling::class.java, setOf(), "styling")

    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering this
     * list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items", "type", "eventMeta", "disabled", "styling"
    )

    override fun fromJson(reader: JsonReader): OfferBannerWidget? {
        // A JSON null in place of the whole object yields a null widget instead of an exception.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var items_field: kotlin.collections.List<OfferBannerItem>? = null
        var viewTypeForBaseAdapter_field: kotlin.String? = null
        var eventMeta_field: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var disabled_field: kotlin.Boolean? = null
        var styling_field: `in`.calteria.home.http.CustomStyling? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> items_field = itemsAdapter.fromJson(reader)
                1 -> {
                    // nextString would throw on a null token, so an explicit null "type" is
                    // consumed and ignored, and the field stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter_field = reader.nextString()
                    }
                }
                2 -> eventMeta_field = eventMetaAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disabled_field = reader.nextBoolean()
                    }
                }
                4 -> styling_field = stylingAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its value
                    // must be consumed so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // No required-field check is made, so a missing key reaches the constructor as null.
        return OfferBannerWidget(
            items_field,
            viewTypeForBaseAdapter_field,
            eventMeta_field,
            disabled_field,
            styling_field)
    }

    override fun toJson(writer: JsonWriter, value: OfferBannerWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("type")
        // Whether a null property comes out as a JSON null or is dropped with its name depends on
        // the writer's serializeNulls setting.
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

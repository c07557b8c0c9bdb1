/*
 * Converts StoreCollectionWidget to and from a JSON object of eleven keys, several in snake_case
 * that map to camelCase properties, such as "visible_tile_count" to visibleTiles and "disable" to
 * disabled. Items, eventMeta, lazy loading and styling go through adapters resolved once from the
 * given Moshi instance in the constructor. fromJson gathers values into locals and passes eight of
 * them to the constructor. It applies type, eventMeta and styling through copy only when their
 * keys were present. toJson writes all eleven keys in the order of the options list.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat

internal class KotshiStoreCollectionWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoreCollectionWidget>("KotshiJsonAdapter(StoreCollectionWidget)") {

    /**
     * Like the other delegates, fetched once here and reused by every fromJson and toJson call.
     */
    private val itemsAdapter: JsonAdapter<List<StoreWidgetItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            StoreWidgetItem::class.java
        ),
        emptySet(),
        "items"
    )

    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "eventMeta"
    )

    private val lazyLoadingAdapter: JsonAdapter<LazyLoading> = moshi.adapter(
        LazyLoading::class.java,
        emptySet(),
        "lazyLoading"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java,
        emptySet(),
        "styling"
    )

    /**
     * Positions in this list are the branch numbers in fromJson, and the strings are the wire
     * keys, which differ from the property names for "type", "visible_tile_count", "aspect_ratio",
     * "disable" and "lazy_loading".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "subtitle",
        "bgColor",
        "items",
        "visible_tile_count",
        "aspect_ratio",
        "disable",
        "eventMeta",
        "lazy_loading",
        "styling"
    )

    override fun fromJson(reader: JsonReader): StoreCollectionWidget? {
        // A top-level JSON null returns null without reading an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreCollectionWidget>()
        }

        reader.beginObject()
        var result: StoreCollectionWidget? = null
        // Only type, eventMeta and styling carry _isSet flags, because only they are applied
        // through copy after construction.
        var type_isSet = false
        var type_value: String? = null
        var title_value: String? = null
        var subtitle_value: String? = null
        var bgColor_value: String? = null
        var items_value: List<StoreWidgetItem>? = null
        var visibleTiles_value: Float? = null
        var aspectRatio_value: Float? = null
        var disabled_value: Boolean? = null
        var lazyLoading_value: LazyLoading? = null
        var eventMeta_isSet = false
        var eventMeta_value: Map<String, String>? = null
        var styling_isSet = false
        var styling_value: CustomStyling? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> {
                    type_isSet = true
                    // {"type": null} still marks the key as set, so the copy later writes null
                    // over the constructor's viewTypeForBaseAdapter.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        type_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                        title_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }

                2 -> if (reader.peek() != JsonReader.Token.NULL) {
                        subtitle_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }

                3 -> if (reader.peek() != JsonReader.Token.NULL) {
                        bgColor_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }

                4 -> items_value = itemsAdapter.fromJson(reader)
                5 -> if (reader.peek() != JsonReader.Token.NULL) {
                        // nextFloat reads the JSON number as a Float; a JSON null leaves
                        // visibleTiles null rather than zero.
                        visibleTiles_value = reader.nextFloat()
                    } else {
                        reader.skipValue()
                    }

                6 -> if (reader.peek() != JsonReader.Token.NULL) {
                        aspectRatio_value = reader.nextFloat()
                    } else {
                        reader.skipValue()
                    }

                // The wire key "disable" fills the disabled property.
                7 -> if (reader.peek() != JsonReader.Token.NULL) {
                        disabled_value = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }

                8 -> {
                    eventMeta_value = eventMetaAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }

                // lazy_loading has no flag because it is a constructor argument, so a missing key
                // passes null.
                9 -> lazyLoading_value = lazyLoadingAdapter.fromJson(reader)
                10 -> {
                    styling_isSet = true
                    styling_value = stylingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested ones included, are skipped so that
                    // extra fields in the payload do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of these eight fields whose key was omitted arrives here as null.
        result = StoreCollectionWidget(
            title = title_value,
            subtitle = subtitle_value,
            bgColor = bgColor_value,
            items = items_value,
            visibleTiles = visibleTiles_value,
            aspectRatio = aspectRatio_value,
            disabled = disabled_value,
            lazyLoading = lazyLoading_value
        )
        // Example: with no "styling" key, styling_isSet stays false and result.styling keeps the
        // constructor's value; with "styling": {...}, the parsed CustomStyling replaces it.
        return result.copy(
            viewTypeForBaseAdapter = if (type_isSet) type_value else result.viewTypeForBaseAdapter,
            eventMeta = if (eventMeta_isSet) eventMeta_value else result.eventMeta,
            styling = if (styling_isSet) styling_value else result.styling
        )
    }

    /**
     * Emits every key in options order, null properties included as names, and the writer's null
     * settings decide whether null pairs appear in the output.
     */
    @SuppressWarnings("ReplaceNotNullAssertionWithElvisReturn")
    override fun toJson(writer: JsonWriter, value: StoreCollectionWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        // Writes visibleTiles under the snake_case key so that fromJson reads this output back
        // into the same property.
        writer.name("visible_tile_count")
        writer.value(value.visibleTiles)
        writer.name("aspect_ratio")
        writer.value(value.aspectRatio)
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("lazy_loading")
        lazyLoadingAdapter.toJson(writer, value.lazyLoading)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

/*
 * Converts StoreAddressWidget objects to and from JSON objects with seven known keys, handing
 * list, map and styling values to adapters fetched once from the supplied Moshi instance. fromJson
 * reads keys in any order into local variables and builds the widget from merchantInfo and
 * removePadding. It then copies in the other five fields only when their keys appeared. toJson
 * writes all seven keys in one fixed order; "type" and viewTypeForBaseAdapter are the only JSON
 * key and property whose names differ.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreAddressWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoreAddressWidget>("KotshiJsonAdapter(StoreAddressWidget)") {

    /**
     * Resolved in the constructor and reused for every call, so the Moshi lookup for this element
     * type happens once per adapter instance.
     */
    private val merchantInfoAdapter: JsonAdapter<List<StoreAddressWidget.StoreDetails>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreAddressWidget.StoreDetails::class.java
            ),
            emptySet(),
            "merchantInfo"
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

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java,
        emptySet(),
        "styling"
    )

    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; reordering these strings without renumbering would send values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl",
        "merchantInfo",
        "eventMeta",
        "disabled",
        "type",
        "removePadding",
        "styling"
    )

    override fun fromJson(reader: JsonReader): StoreAddressWidget? {
        // A JSON null in place of the widget gives a null result without reading an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreAddressWidget>()
        }

        reader.beginObject()
        var result: StoreAddressWidget? = null
        // Each _isSet flag records that a key was present, even with a null value, so the copy at
        // the end can tell an explicit null from a missing key.
        var imageUrl_isSet = false
        var imageUrl_value: String? = null
        var merchantInfo_value: List<StoreAddressWidget.StoreDetails>? = null
        var removePadding_isSet = false
        var removePadding_value: Boolean? = null
        var eventMeta_isSet = false
        var eventMeta_value: Map<String, String>? = null
        var disabled_isSet = false
        var disabled_value: Boolean? = null
        var type_isSet = false
        var type_value: String? = null
        var styling_isSet = false
        var styling_value: CustomStyling? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its later value.
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl_isSet = true
                    // For an explicit null the flag is still set and the value stays null, so
                    // {"imageUrl": null} replaces the constructor's imageUrl with null.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        imageUrl_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }

                // No flag here, because merchantInfo is a constructor argument and a missing key
                // simply passes null.
                1 -> merchantInfo_value = merchantInfoAdapter.fromJson(reader)
                2 -> {
                    eventMeta_value = eventMetaAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }

                3 -> {
                    disabled_isSet = true
                    if (reader.peek() != JsonReader.Token.NULL) {
                        disabled_value = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                }

                4 -> {
                    type_isSet = true
                    if (reader.peek() != JsonReader.Token.NULL) {
                        type_value = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }

                // removePadding is also a constructor argument, so a missing key and an explicit
                // null both pass null.
                5 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        removePadding_value = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                }

                6 -> {
                    styling_isSet = true
                    styling_value = stylingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their value, nested objects
                    // included, so extra fields in the payload do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Building first and copying afterwards lets the constructor's values stand for any of
        // imageUrl, eventMeta, disabled, type and styling that the JSON omitted.
        result = StoreAddressWidget(
            merchantInfo = merchantInfo_value,
            removePadding = removePadding_value
        )
        // Example: {"type":"store","disabled":null} sets viewTypeForBaseAdapter to "store" and
        // disabled to null, while imageUrl, eventMeta and styling keep the values the constructor
        // gave them.
        return result.copy(
            imageUrl = if (imageUrl_isSet) imageUrl_value else result.imageUrl,
            eventMeta = if (eventMeta_isSet) eventMeta_value else result.eventMeta,
            disabled = if (disabled_isSet) disabled_value else result.disabled,
            viewTypeForBaseAdapter = if (type_isSet) type_value else result.viewTypeForBaseAdapter,
            styling = if (styling_isSet) styling_value else result.styling
        )
    }

    /**
     * Emits a name for every property, null ones included, in the same order as the options list,
     * and leaves it to the writer's null settings whether null pairs appear in the output.
     */
    @SuppressWarnings("ReplaceNotNullAssertionWithElvisReturn")
    override fun toJson(writer: JsonWriter, value: StoreAddressWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("imageUrl")
        writer.value(value.imageUrl)
        writer.name("merchantInfo")
        merchantInfoAdapter.toJson(writer, value.merchantInfo)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("removePadding")
        writer.value(value.removePadding)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}

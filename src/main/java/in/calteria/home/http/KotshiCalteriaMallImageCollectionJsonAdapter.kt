/*
 * Converts CalteriaMallImageCollection to and from JSON through Moshi. A list adapter decodes each
 * CalteriaMallImageCollectionItems element, and cached adapters handle the event map, lazy-loading
 * and styling objects. Several JSON keys differ from the property names (disable, type,
 * lazy_loading), and toJson and fromJson both depend on that mapping staying aligned. fromJson
 * collects values into locals, constructs the object from most of them, then copies in disabled
 * and eventMeta only when their keys were present.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter for CalteriaMallImageCollection. No field is required, so an empty object still gives
 * an instance.
 */
class KotshiCalteriaMallImageCollectionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaMallImageCollection>("KotshiJsonAdapter(CalteriaMallImageCollection)") {

    /**
     * Elements are decoded by whichever adapter Moshi resolves for
     * CalteriaMallImageCollectionItems, and any JsonDataException from an element propagates out
     * of this collection's fromJson.
     */
    private val nullableMutableListOfCalteriaMallImageCollectionItemsAdapter = moshi.adapter<List<CalteriaMallImageCollectionItems>?>(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java, CalteriaMallImageCollectionItems::class.java), kotlin.collections.emptySet(), "items")
    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), kotlin.collections.emptySet(), "eventMeta")
    private val nullableLazyLoadingAdapter = moshi.adapter<LazyLoading?>(LazyLoading::class.java, kotlin.collections.emptySet(), "lazyLoading")
    private val nullableCustomStylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java, kotlin.collections.emptySet(), "styling")

    /**
     * The index order drives the when branches in fromJson; disable, type and lazy_loading are the
     * JSON names for disabled, viewTypeForBaseAdapter and lazyLoading.
     */
    private val OPTIONS = JsonReader.Options.of("title", "subtitle", "bgColor", "scrollBehaviour", "disable", "type", "items", "eventMeta", "lazy_loading", "styling")

    /**
     * Writes the ten keys in OPTIONS order; null properties go through the writer's null handling,
     * like the other adapters here.
     */
    override fun toJson(writer: JsonWriter, value_: CalteriaMallImageCollection?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("subtitle")
        writer.value(value_.subtitle)
        writer.name("bgColor")
        writer.value(value_.bgColor)
        writer.name("scrollBehaviour")
        writer.value(value_.scrollBehaviour)
        // The property disabled is written under disable, and viewTypeForBaseAdapter just below
        // under type, matching indexes 4 and 5 of OPTIONS.
        writer.name("disable")
        writer.value(value_.disabled)
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("items")
        nullableMutableListOfCalteriaMallImageCollectionItemsAdapter.toJson(writer, value_.items)
        writer.name("eventMeta")
        nullableMapOfStringStringAdapter.toJson(writer, value_.eventMeta)
        writer.name("lazy_loading")
        nullableLazyLoadingAdapter.toJson(writer, value_.lazyLoading)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }

    /**
     * No field is checked, so an object whose keys are all unknown decodes the same as {}: an
     * instance built from nulls and constructor defaults.
     */
    override fun fromJson(reader: JsonReader): CalteriaMallImageCollection? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaMallImageCollection>()

        var title_value: String? = null
        var subtitle_value: String? = null
        var bgColor_value: String? = null
        var scrollBehaviour_value: String? = null
        var disabled_value: Boolean? = null
        var disabled_isSet = false
        var viewTypeForBaseAdapter_value: String? = null
        var items_value: List<CalteriaMallImageCollectionItems>? = null
        var eventMeta_value: Map<String, String>? = null
        var eventMeta_isSet = false
        var lazyLoading_value: LazyLoading? = null
        var styling_value: CustomStyling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // For the four plain string fields a JSON null is skipped, leaving the local null;
                // that null then goes to the constructor unchanged.
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                    title_value = reader.nextString()
                } else reader.skipValue()
                1 -> if (reader.peek() != JsonReader.Token.NULL) {
                    subtitle_value = reader.nextString()
                } else reader.skipValue()
                2 -> if (reader.peek() != JsonReader.Token.NULL) {
                    bgColor_value = reader.nextString()
                } else reader.skipValue()
                3 -> if (reader.peek() != JsonReader.Token.NULL) {
                    scrollBehaviour_value = reader.nextString()
                } else reader.skipValue()
                // A JSON null for disable still marks the field as set, so the copy step writes
                // disabled = null instead of the default.
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        disabled_value = reader.nextBoolean()
                    } else reader.skipValue()
                    disabled_isSet = true
                }
                5 -> if (reader.peek() != JsonReader.Token.NULL) {
                    viewTypeForBaseAdapter_value = reader.nextString()
                } else reader.skipValue()
                6 -> {
                    // A JSON null and a missing items key both give null here, because items goes
                    // straight to the constructor without an isSet flag.
                    items_value = nullableMutableListOfCalteriaMallImageCollectionItemsAdapter.fromJson(reader)
                }
                7 -> {
                    eventMeta_value = nullableMapOfStringStringAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }
                8 -> {
                    lazyLoading_value = nullableLazyLoadingAdapter.fromJson(reader)
                }
                9 -> {
                    styling_value = nullableCustomStylingAdapter.fromJson(reader)
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Only disabled and eventMeta take the build-then-copy path; a payload without eventMeta
        // keeps result.eventMeta, while "eventMeta": null replaces it with null.
        return run {
            val result = CalteriaMallImageCollection(title = title_value, subtitle = subtitle_value, bgColor = bgColor_value, scrollBehaviour = scrollBehaviour_value, viewTypeForBaseAdapter = viewTypeForBaseAdapter_value, items = items_value, lazyLoading = lazyLoading_value, styling = styling_value)
            // Fields absent from the JSON keep the constructor defaults
            result.copy(
                disabled = if (disabled_isSet) disabled_value else result.disabled,
                eventMeta = if (eventMeta_isSet) eventMeta_value else result.eventMeta
            )
        }
    }
}

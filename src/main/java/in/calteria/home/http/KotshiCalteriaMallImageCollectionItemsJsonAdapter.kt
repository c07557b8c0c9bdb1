/*
 * Converts CalteriaMallImageCollectionItems to and from a JSON object through Moshi. Nested types
 * (rich text, screen action, offer label, string map, action button and styling) go to adapters
 * fetched once from the Moshi instance when the adapter is constructed. toJson names all eleven
 * keys in a fixed order. fromJson reads keys in any order into locals and checks that imageUrl is
 * present. It then builds the object in two stages, so keys missing from the JSON leave the
 * class's own defaults in place.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.CalteriaRichText
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.store.data.ActionButton
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Moshi adapter for CalteriaMallImageCollectionItems. Only imageUrl is required; a JSON null for any
 * other field is accepted.
 */
class KotshiCalteriaMallImageCollectionItemsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaMallImageCollectionItems>("KotshiJsonAdapter(CalteriaMallImageCollectionItems)") {

    /**
     * Each nested adapter is looked up once here and reused on every call; the trailing string
     * only labels the field in Moshi's lookup messages.
     */
    private val nullableCalteriaRichTextAdapter = moshi.adapter<CalteriaRichText?>(CalteriaRichText::class.java, kotlin.collections.emptySet(), "title")
    private val nullableHomeScreenActionAdapter = moshi.adapter<HomeScreenAction?>(HomeScreenAction::class.java, kotlin.collections.emptySet(), "action")
    private val nullableOfferLabelAdapter = moshi.adapter<OfferLabel?>(OfferLabel::class.java, kotlin.collections.emptySet(), "offerLabel")
    /**
     * Map<String, String> is built as a parameterized type because a plain class literal would
     * lose the key and value types Moshi needs.
     */
    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), kotlin.collections.emptySet(), "eventMeta")
    private val nullableActionButtonAdapter = moshi.adapter<ActionButton?>(ActionButton::class.java, kotlin.collections.emptySet(), "actionButton")
    private val nullableCustomStylingAdapter = moshi.adapter<CustomStyling?>(CustomStyling::class.java, kotlin.collections.emptySet(), "styling")

    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order; the JSON key offer_label feeds the property offerLabel.
     */
    private val OPTIONS = JsonReader.Options.of("imageUrl", "title", "bgImageUrl", "action", "offer_label", "viewTypeForBaseAdapter", "eventMeta", "disabled", "actionButton", "brandId", "styling")

    /**
     * Writes each key followed by its value, handing nested objects to the cached adapters; a null
     * property goes through the writer's null handling, so whether its key appears follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CalteriaMallImageCollectionItems?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("imageUrl")
        writer.value(value_.imageUrl)
        writer.name("title")
        nullableCalteriaRichTextAdapter.toJson(writer, value_.title)
        writer.name("bgImageUrl")
        writer.value(value_.bgImageUrl)
        writer.name("action")
        nullableHomeScreenActionAdapter.toJson(writer, value_.action)
        // This snake_case key must stay identical to the one in OPTIONS so that output read back
        // by fromJson lands in offerLabel.
        writer.name("offer_label")
        nullableOfferLabelAdapter.toJson(writer, value_.offerLabel)
        writer.name("viewTypeForBaseAdapter")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        nullableMapOfStringStringAdapter.toJson(writer, value_.eventMeta)
        writer.name("disabled")
        writer.value(value_.disabled)
        writer.name("actionButton")
        nullableActionButtonAdapter.toJson(writer, value_.actionButton)
        writer.name("brandId")
        writer.value(value_.brandId)
        writer.name("styling")
        nullableCustomStylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }

    /**
     * A JSON null gives a null result; otherwise every property starts as null, and six of them
     * also get an isSet flag because their defaults come from the constructor.
     */
    override fun fromJson(reader: JsonReader): CalteriaMallImageCollectionItems? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaMallImageCollectionItems>()

        var imageUrl_value: String? = null
        var title_value: CalteriaRichText? = null
        var bgImageUrl_value: String? = null
        var action_value: HomeScreenAction? = null
        // An isSet flag records that the key appeared at all, even with a JSON null, so the copy
        // step can replace the constructor default with that null.
        var action_isSet = false
        var offerLabel_value: OfferLabel? = null
        var offerLabel_isSet = false
        var viewTypeForBaseAdapter_value: String? = null
        var eventMeta_value: Map<String, String>? = null
        var eventMeta_isSet = false
        var disabled_value: Boolean? = null
        var disabled_isSet = false
        var actionButton_value: ActionButton? = null
        var actionButton_isSet = false
        var brandId_value: String? = null
        var brandId_isSet = false
        var styling_value: CustomStyling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unrecognised key, which falls to the else branch; that
            // branch skips both the name and its value, so unknown keys are ignored.
            when (reader.selectName(OPTIONS)) {
                // For imageUrl, bgImageUrl and viewTypeForBaseAdapter a JSON null is consumed and
                // ignored, leaving the local null; for imageUrl that then fails the required check
                // below.
                0 -> if (reader.peek() != JsonReader.Token.NULL) {
                    imageUrl_value = reader.nextString()
                } else reader.skipValue()
                1 -> {
                    // Nested values go straight to their adapter, which decides how a JSON null is
                    // read.
                    title_value = nullableCalteriaRichTextAdapter.fromJson(reader)
                }
                2 -> if (reader.peek() != JsonReader.Token.NULL) {
                    bgImageUrl_value = reader.nextString()
                } else reader.skipValue()
                3 -> {
                    action_value = nullableHomeScreenActionAdapter.fromJson(reader)
                    action_isSet = true
                }
                4 -> {
                    offerLabel_value = nullableOfferLabelAdapter.fromJson(reader)
                    offerLabel_isSet = true
                }
                5 -> if (reader.peek() != JsonReader.Token.NULL) {
                    viewTypeForBaseAdapter_value = reader.nextString()
                } else reader.skipValue()
                6 -> {
                    eventMeta_value = nullableMapOfStringStringAdapter.fromJson(reader)
                    eventMeta_isSet = true
                }
                // Unlike the string branches, a JSON null here still sets disabled_isSet, so
                // {"disabled": null} yields disabled = null rather than the default.
                7 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        disabled_value = reader.nextBoolean()
                    } else reader.skipValue()
                    disabled_isSet = true
                }
                8 -> {
                    actionButton_value = nullableActionButtonAdapter.fromJson(reader)
                    actionButton_isSet = true
                }
                // Same rule as disabled: "brandId": null marks the field as set and overrides the
                // default with null.
                9 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        brandId_value = reader.nextString()
                    } else reader.skipValue()
                    brandId_isSet = true
                }
                10 -> {
                    styling_value = nullableCustomStylingAdapter.fromJson(reader)
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // imageUrl is the only field checked; the exception message names it and ends with the
        // reader's current path.
        var errors: StringBuilder? = null
        if (imageUrl_value == null) errors = errors.appendNullableError("imageUrl")
        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.getPath()).append(')').toString())
        // title, bgImageUrl, viewTypeForBaseAdapter and styling go straight to the constructor, so
        // a missing key passes null and not any default. The other six are applied by copy only
        // when seen: JSON without brandId keeps result.brandId, while "brandId": null sets it to
        // null.
        return run {
            // imageUrl_value!! cannot fail here because a null imageUrl has already thrown above.
            val result = CalteriaMallImageCollectionItems(imageUrl = imageUrl_value!!, title = title_value, bgImageUrl = bgImageUrl_value, viewTypeForBaseAdapter = viewTypeForBaseAdapter_value, styling = styling_value)
            // Fields absent from the JSON keep the constructor defaults
            result.copy(
                action = if (action_isSet) action_value else result.action,
                offerLabel = if (offerLabel_isSet) offerLabel_value else result.offerLabel,
                eventMeta = if (eventMeta_isSet) eventMeta_value else result.eventMeta,
                disabled = if (disabled_isSet) disabled_value else result.disabled,
                actionButton = if (actionButton_isSet) actionButton_value else result.actionButton,
                brandId = if (brandId_isSet) brandId_value else result.brandId
            )
        }
    }
}

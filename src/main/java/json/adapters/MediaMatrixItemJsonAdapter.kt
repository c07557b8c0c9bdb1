/*
 * Converts MediaMatrixItem models to and from JSON objects for Moshi. fromJson accepts the seven
 * known keys in any order and delegates action, media, offer_label, eventMeta and styling to
 * adapters taken from Moshi. It reads the view type and disabled flag directly. After the object
 * closes, it requires both action and media, reporting all missing ones in one exception, then
 * builds the item and overrides its view type only if that key appeared. toJson mirrors the same
 * seven keys.
 */
package json.adapters

import com.calteria.pojo.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.MediaMatrixItem
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.offerlabels.model.OfferLabel
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class MediaMatrixItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MediaMatrixItem>("KotshiJsonAdapter(MediaMatrixItem)") {
 val actionAdapter : JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(),"action")
 val mediaAdapter : JsonAdapter<Media> = moshi.adapter(Media::class.java, setOf(),"media")
 val offerLabelAdapter : JsonAdapter<OfferLabel?> = moshi.adapter(OfferLabel::class.java, setOf(),"offerLabel")
 val eventMetaAdapter : JsonAdapter<Map<kotlin.String, kotlin.String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(),"eventMeta")
 val stylingAdapter : JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(),"styling")

    /**
     * Index order: 0 action, 1 media, 2 offer_label (stored as offerLabel), 3
     * viewTypeForBaseAdapter, 4 eventMeta, 5 disabled, 6 styling; the key here is disabled, not
     * disable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "media", "offer_label", "viewTypeForBaseAdapter", "eventMeta", "disabled", "styling")

    override fun fromJson(reader: JsonReader): MediaMatrixItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var error_builder: StringBuilder? = null
        var param0_action: HomeScreenAction? = null
        var param1_media: Media? = null
        var param2_offerLabel: OfferLabel? = null
        var param3_viewTypeForBaseAdapter: String? = null
        // Only the view type tracks presence; offer label, eventMeta and styling reach the
        // constructor as null when their keys are absent.
        var param3_viewTypeForBaseAdapter_present = false
        var param4_eventMeta: Map<String, String>? = null
        var param5_disabled: Boolean? = null
        var param6_styling: CustomStyling? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as name plus value so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the action or media adapter is not rejected here; the required
                // checks after the loop handle it.
                0 -> param0_action = actionAdapter.fromJson(reader)
                1 -> param1_media = mediaAdapter.fromJson(reader)
                2 -> {
                    param2_offerLabel = offerLabelAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        param3_viewTypeForBaseAdapter = null
                    } else {
                        param3_viewTypeForBaseAdapter = reader.nextString()
                    }
                    // Marked present in both branches, so the copy below cannot tell an explicit
                    // null from a string except by value.
                    param3_viewTypeForBaseAdapter_present = true
                }

                4 -> param4_eventMeta =  eventMetaAdapter.fromJson(reader)
                5 -> {
                    // A null disabled value is skipped, matching an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    } else {
                        param5_disabled =  reader.nextBoolean()
                    }
                }
                6 -> param6_styling =  stylingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both checks run before any throw, so {"disabled": false} gets a single error naming
        // action and media.
        if (param0_action == null) {
            error_builder =  error_builder.appendNullableError("action")
        }
        if (param1_media == null) {
            error_builder =  error_builder.appendNullableError("media")
        }
        if (error_builder != null) {
            // Throwing here keeps the !! on action and media from failing during construction.
            throw JsonDataException(error_builder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The view type key, when present, overrides the model's default even when its value is null
        return MediaMatrixItem (param0_action!!,
            param1_media!!, param2_offerLabel,

                eventMeta = param4_eventMeta,

                 disabled = param5_disabled,

                styling = param6_styling).let {
            // Only the view type is changed; with no viewTypeForBaseAdapter key the constructor's
            // default stays.
            it.copy(
                viewTypeForBaseAdapter =
                    if (param3_viewTypeForBaseAdapter_present) param3_viewTypeForBaseAdapter else it.viewTypeForBaseAdapter,
            )
        }
    }

    /**
     * Writes the keys in the order and under the JSON names fromJson matches, so offerLabel goes
     * out as offer_label.
     */
    override fun toJson(writer: JsonWriter, model: MediaMatrixItem?) {
        if (model == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, model.action)

        writer.name("media")
        mediaAdapter.toJson(writer, model.media)

        writer.name("offer_label")
        offerLabelAdapter.toJson(writer, model.offerLabel)

        writer.name("viewTypeForBaseAdapter")
        writer.value(model.viewTypeForBaseAdapter)

        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, model.eventMeta)

        writer.name("disabled")
        writer.value(model.disabled)

        writer.name("styling")
        stylingAdapter.toJson(writer, model.styling)

        writer.endObject()
    }
}

/*
 * Maps a category widget item between JSON and HpCategoryWidgetItemResponse, and treats the click
 * action as its one required property. The action, the event metadata map and the offer label are
 * handled by adapters resolved from Moshi at construction, while the image URL, colour, corner
 * radius, title and type are read as scalars. fromJson gathers keys into locals and rejects the
 * object if no action was decoded. It then builds the response and copies in the view type only
 * when "type" was present. toJson writes the same keys back.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.offerlabels.model.OfferLabel
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHpCategoryWidgetItemResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HpCategoryWidgetItemResponse>("KotshiJsonAdapter(HpCategoryWidgetItemResponse)") {
    /**
     * This adapter has a non-null declared type, yet fromJson still checks the decoded action for
     * null after the loop, so a JSON null or a missing "action" is reported as a data error
     * instead of reaching the constructor.
     */
    private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(
        HomeScreenAction::class.java,
        emptySet(),
        "action"
    )

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "eventMeta"
    )

    private val offerLabelAdapter: JsonAdapter<OfferLabel?> = moshi.adapter<OfferLabel?>(
        OfferLabel::class.java,
        emptySet(),
        "offerLabel"
    )

    /**
     * The snake_case keys corner_radius and offer_label, and the key "type", map to cornerRadius,
     * offerLabel and viewTypeForBaseAdapter; positions must follow the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "imageUrl",
      "imageBgColor",
      "corner_radius",
      "title",
      "type",
      "action",
      "eventMeta",
      "offer_label"
    )

    override fun fromJson(reader: JsonReader): HpCategoryWidgetItemResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var imageUrl: String? = null
        var imageBgColor: String? = null
        var cornerRadius: Int? = null
        var title: String? = null
        var viewType: String? = null
        // Only the view type has a presence flag; eventMeta and offerLabel go straight to the
        // constructor, so a missing key passes null there instead of any default.
        var isViewTypeSet = false
        var action: HomeScreenAction? = null
        var eventMeta: Map<String, String>? = null
        var offerLabel: OfferLabel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageBgColor = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt accepts a whole number and fails on a fractional value such as
                        // 2.5 instead of rounding it.
                        cornerRadius = reader.nextInt()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewType = reader.nextString()
                    }
                    // Marked present even when the value is null, so "type": null clears the
                    // default view type.
                    isViewTypeSet = true
                }
                5 -> {
                    // An explicit null here leaves action null, which fails the required check
                    // below just as a missing key does.
                    action = actionAdapter.fromJson(reader)
                }
                6 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                }
                7 -> {
                    offerLabel = offerLabelAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "action" is required
        var errorBuilder: StringBuilder? = null
        if (action == null) {
            errorBuilder = null.appendNullableError("action")
        }
        // When an error was recorded, the reader's path is appended and the parse stops with
        // JsonDataException, so no partly built response is returned.
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // action!! holds here because a null action has already thrown above.
        val response = HpCategoryWidgetItemResponse(
            imageUrl = imageUrl,
            imageBgColor = imageBgColor,
            cornerRadius = cornerRadius,
            title = title,
            action = action!!,
            eventMeta = eventMeta,
            offerLabel = offerLabel,
        )
        // Example: {"action":{…},"type":"banner"} yields a response whose viewTypeForBaseAdapter
        // is "banner"; without "type" the constructor's value is kept.
        return response.copy(
            viewTypeForBaseAdapter = if (isViewTypeSet) viewType else response.viewTypeForBaseAdapter
        )
    }

    override fun toJson(writer: JsonWriter, value_: HpCategoryWidgetItemResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // The output uses the same keys fromJson accepts, including "type" for the view type, and
        // null fields are passed to the writer as null values.
        writer.beginObject()
        writer.name("imageUrl")
        writer.value(value_.imageUrl)
        writer.name("imageBgColor")
        writer.value(value_.imageBgColor)
        writer.name("corner_radius")
        writer.value(value_.cornerRadius)
        writer.name("title")
        writer.value(value_.title)
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value_.eventMeta)
        writer.name("offer_label")
        offerLabelAdapter.toJson(writer, value_.offerLabel)
        writer.endObject()
    }
}

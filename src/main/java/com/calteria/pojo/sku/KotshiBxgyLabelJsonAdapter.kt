/*
 * Converts BxgyLabel to and from a JSON object whose keys are mostly snake_case, such as offer_id,
 * bg_color and corner_radius, while the Kotlin properties use camelCase. Nested type, position,
 * corner radius, title and action values go through adapters obtained from the Moshi instance at
 * construction. Reading collects each value into a local, builds the label, and then applies
 * showBxgyLabel only if its key was present, so its default survives otherwise. Writing emits all
 * nine keys in a fixed order.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.offerlabels.model.OfferLabelPosition
import `in`.calteria.offerlabels.model.OfferLabelType
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBxgyLabelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BxgyLabel>("KotshiJsonAdapter(BxgyLabel)") {

    private val typeAdapter: JsonAdapter<OfferLabelType> = moshi.adapter(OfferLabelType::class.java, emptySet(), "type")

    private val positionAdapter: JsonAdapter<OfferLabelPosition> = moshi.adapter(OfferLabelPosition::class.java, emptySet(), "position")

    private val cornerRadiusAdapter: JsonAdapter<CornerRadius> = moshi.adapter(CornerRadius::class.java, emptySet(), "cornerRadius")

    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")

    private val actionAdapter: JsonAdapter<ProductListAction> = moshi.adapter(ProductListAction::class.java, emptySet(), "action")

    /**
     * selectName returns an index into this list, and the when branches below depend on that
     * order; for example, index 5 is corner_radius.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "offer_id", "position", "bg_color", "border_color", "corner_radius", "showBxgyLabel", "title", "action")

    override fun fromJson(reader: JsonReader): BxgyLabel? {

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        // Only showBxgyLabel tracks whether its key appeared; every other property ends up null
        // when its key is missing.
        var showBxgyLabelIsSet = false
        var type: OfferLabelType? = null
        var offerId: String? = null
        var position: OfferLabelPosition? = null
        var backgroundColor: String? = null
        var cornerRadius: CornerRadius? = null
        var borderColor: String? = null
        var showBxgyLabelB: Boolean? = null
        var titleB: SpanText? = null
        var action: ProductListAction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is passed to the nested adapter rather than skipped, so
                    // that adapter's handling of null decides the result.
                    type = typeAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        offerId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    position = positionAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        backgroundColor = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        borderColor = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                5 -> {
                    cornerRadius = cornerRadiusAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // An explicit null still sets the flag below while showBxgyLabelB stays
                        // null, so the copy writes null over the default.
                        showBxgyLabelB = reader.nextBoolean()
                    } else {
                        reader.skipValue()
                    }
                    showBxgyLabelIsSet = true
                }
                7 -> {
                    titleB = titleAdapter.fromJson(reader)
                }
                8 -> {
                    action = actionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader on the next key when the JSON
                    // carries keys not in the options list.
                    reader.skipValue()
                }
            }
        }
        // The first six constructor arguments below are positional, so backgroundColor and
        // borderColor, both String, must stay in this order; swapping them would still compile but
        // exchange the two colours.
        reader.endObject()
        // showBxgyLabel keeps its default unless the JSON contains it
        val result = BxgyLabel(
            type,
            offerId,
            position,
            backgroundColor,
            borderColor,
            cornerRadius,
            title = titleB,
            action = action
        ).let { it.copy(showBxgyLabel = if (showBxgyLabelIsSet) showBxgyLabelB else it.showBxgyLabel) }
        // Example: for {"offer_id":"X"} the result has offerId X, showBxgyLabel at its BxgyLabel
        // default, and every other property null.
        return result
    }

    /**
     * The bg_color key is written from bgColor, which is the property that reading fills through
     * the fourth positional constructor argument.
     */
    override fun toJson(writer: JsonWriter, bxgyLabel: BxgyLabel?) {
        if (bxgyLabel == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, bxgyLabel.type)
        writer.name("offer_id")
        writer.value(bxgyLabel.offerId)
        writer.name("position")
        positionAdapter.toJson(writer, bxgyLabel.position)
        writer.name("bg_color")
        writer.value(bxgyLabel.bgColor)
        writer.name("border_color")
        writer.value(bxgyLabel.borderColor)
        writer.name("corner_radius")
        cornerRadiusAdapter.toJson(writer, bxgyLabel.cornerRadius)
        writer.name("showBxgyLabel")
        writer.value(bxgyLabel.showBxgyLabel)
        writer.name("title")
        titleAdapter.toJson(writer, bxgyLabel.title)
        writer.name("action")
        actionAdapter.toJson(writer, bxgyLabel.action)
        writer.endObject()
    }
}

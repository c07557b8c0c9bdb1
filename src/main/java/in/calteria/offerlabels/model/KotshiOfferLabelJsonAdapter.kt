/*
 * Converts OfferLabel to and from a JSON object with Moshi, matching nine JSON keys to the label's
 * constructor arguments. fromJson reads the object once and routes each key by its index in
 * options: some values go to a nested adapter, and the rest are read directly as a string or int.
 * After the object closes, it checks the three required properties together and then builds the
 * label. toJson writes every key in a fixed order and hands nested values to the same adapters,
 * which are built once per instance from the given Moshi.
 */
package `in`.calteria.offerlabels.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.SpacingStruct

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOfferLabelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OfferLabel>("KotshiJsonAdapter(OfferLabel)") {
    /**
     * Each nested adapter is looked up once here, with no qualifier annotations; the trailing
     * string is the field name Moshi uses in its error messages.
     */
    private val typeAdapter: JsonAdapter<OfferLabelType> = moshi.adapter(OfferLabelType::class.java, emptySet(), "type")
    private val positionAdapter: JsonAdapter<OfferLabelPosition> = moshi.adapter(OfferLabelPosition::class.java, emptySet(), "position")
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
    private val roundedCornerOfferLabelAdapter: JsonAdapter<RoundedCornerRadius> = moshi.adapter(RoundedCornerRadius::class.java, emptySet(), "roundedCornerOfferLabel")
    private val backgroundAdapter: JsonAdapter<BackgroundStruct> = moshi.adapter(BackgroundStruct::class.java, emptySet(), "background")
    private val paddingAdapter: JsonAdapter<SpacingStruct> = moshi.adapter(SpacingStruct::class.java, emptySet(), "padding")
    /**
     * selectName returns the index in this list, so the branches in fromJson depend on this order;
     * note that image_padding fills labelPadding and margin fills padding.
     */
    private val options = JsonReader.Options.of("type", "position", "bg_color", "border_color", "title", "image_padding", "rounded_corner_radius", "background", "margin")
    override fun fromJson(reader: JsonReader): OfferLabel?  {
        // A JSON null in place of the whole label yields null instead of an error.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var type: OfferLabelType? = null
        var position: OfferLabelPosition? = null
        var bgColor: String? = null
        var borderColor: String? = null
        var title: SpanText? = null
        var labelPadding: Int? = null
        var roundedCornerOfferLabel: RoundedCornerRadius? = null
        var background: BackgroundStruct? = null
        var padding: SpacingStruct? = null
        // A repeated key overwrites the earlier value, except for the three directly read fields
        // whose JSON null is skipped: {"bg_color":"x","bg_color":null} keeps "x".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A nested adapter may return null for a JSON null; for type, position and title
                // the check below then reports the value as missing.
                0 -> type = typeAdapter.fromJson(reader)
                1 -> position = positionAdapter.fromJson(reader)
                // Optional strings stay null when absent or null.
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    borderColor = reader.nextString()
                }
                4 -> title = titleAdapter.fromJson(reader)
                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt fails on a value that is not a whole number fitting in Int.
                    labelPadding = reader.nextInt()
                }
                6 -> roundedCornerOfferLabel = roundedCornerOfferLabelAdapter.fromJson(reader)
                7 -> background = backgroundAdapter.fromJson(reader)
                8 -> padding = paddingAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped explicitly to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing.
        var result: StringBuilder? = null
        if (type == null) {
            result = result.appendNullableError("type")
        }
        if (position == null) {
            result = result.appendNullableError("position")
        }
        if (title == null) {
            result = result.appendNullableError("title")
        }
        // Example: if type and title are both missing, one exception names both, followed by the
        // reader's current path.
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! operators are reached only when the check above found all three required values
        // present.
        return OfferLabel(
                type!!,
                position!!,
                bgColor,
                borderColor,
                title!!,
                labelPadding,
                roundedCornerOfferLabel,
                background,
                padding)
    }

    override fun toJson(writer: JsonWriter, value: OfferLabel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every key is written in the same order, nullable ones included; the writer's own
        // settings decide how a null value comes out.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("bg_color")
        writer.value(value.bgColor)
        writer.name("border_color")
        writer.value(value.borderColor)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("image_padding")
        writer.value(value.labelPadding)
        writer.name("rounded_corner_radius")
        roundedCornerOfferLabelAdapter.toJson(writer, value.roundedCornerOfferLabel)
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("margin")
        paddingAdapter.toJson(writer, value.padding)
        writer.endObject()
    }
}

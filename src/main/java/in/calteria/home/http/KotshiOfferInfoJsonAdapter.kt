/*
 * Converts OfferInfo to and from JSON and delegates its list of Span entries to a Moshi list
 * adapter. Beside each value, fromJson keeps a flag that records whether the key appeared at all.
 * A key given as JSON null therefore sets the property to null, while a missing key keeps the
 * value of a no-argument OfferInfo. The five string keys are read directly. toJson writes all six
 * keys in a fixed order, whatever their values.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter to convert {@link in.calteria.home.http.OfferInfo} to and from JSON.
 */
class KotshiOfferInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OfferInfo>("KotshiJsonAdapter(OfferInfo)") {

    private val spanAdapter =
        moshi.adapter<kotlin.collections.List<`in`.calteria.home.http.OfferInfo.Span>>(Types.newParameterizedType(kotlin.collections.List::class.java, OfferInfo.Span::class.java), setOf(), "span")

    /**
     * The position of each name is the index the when branches in fromJson test, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon", "span", "text", "textColor", "type", "freebieText"
    )

    override fun fromJson(reader: JsonReader): OfferInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var icon_field: kotlin.String? = null
        // Each IsSet flag separates an absent key from an explicit null; for example,
        // {"icon":null} leaves icon_field null but sets iconIsSet_field, so the result's icon is
        // null rather than the default.
        var iconIsSet_field: Boolean = false
        var span_field: kotlin.collections.List<`in`.calteria.home.http.OfferInfo.Span>? = null
        var spanIsSet_field: Boolean = false
        var text_field: kotlin.String? = null
        var textIsSet_field: Boolean = false
        var textColor_field: kotlin.String? = null
        var textColorIsSet_field: Boolean = false
        var type_field: kotlin.String? = null
        var typeIsSet_field: Boolean = false
        var freebieText_field: kotlin.String? = null
        var freebieTextIsSet_field: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    // skipValue consumes the null token; the flag is still set below, so the
                    // property ends up null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon_field = reader.nextString()
                    }
                    iconIsSet_field = true
                }
                1 -> {
                    // The list adapter decides how a JSON null is handled, and the flag is set
                    // either way, so an explicit null replaces the default list.
                    span_field = spanAdapter.fromJson(reader)
                    spanIsSet_field = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text_field = reader.nextString()
                    }
                    textIsSet_field = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        textColor_field = reader.nextString()
                    }
                    textColorIsSet_field = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type_field = reader.nextString()
                    }
                    typeIsSet_field = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        freebieText_field = reader.nextString()
                    }
                    freebieTextIsSet_field = true
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so new server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Defaults come from a throwaway instance built with no arguments, and copy replaces only
        // what appeared; for example, {"text":"Hi"} yields the default icon, span, textColor, type
        // and freebieText with text "Hi".
        val tmpValue = OfferInfo()
        // The arguments are positional, so this relies on copy taking its parameters in the order
        // icon, span, text, textColor, type, freebieText.
        return tmpValue.copy(if (iconIsSet_field) icon_field else tmpValue.icon,
            if (spanIsSet_field) span_field else tmpValue.span,
            if (textIsSet_field) text_field else tmpValue.text,
            if (textColorIsSet_field) textColor_field else tmpValue.textColor,
            if (typeIsSet_field) type_field else tmpValue.type,
            if (freebieTextIsSet_field) freebieText_field else tmpValue.freebieText)
    }

    override fun toJson(writer: JsonWriter, value: OfferInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("icon")
        writer.value(value.icon)
        writer.name("span")
        // The span list is written through the same adapter used for reading, so both directions
        // share one list format.
        spanAdapter.toJson(writer, value.span)
        writer.name("text")
        writer.value(value.text)
        writer.name("textColor")
        writer.value(value.textColor)
        writer.name("type")
        writer.value(value.type)
        writer.name("freebieText")
        writer.value(value.freebieText)
        writer.endObject()
    }
}

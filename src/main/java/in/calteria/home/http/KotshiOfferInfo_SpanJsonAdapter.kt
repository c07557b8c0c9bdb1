/*
 * Converts OfferInfo.Span, made of two integers and a color string, to and from JSON. It needs no
 * nested adapters, so it takes no Moshi instance. fromJson uses the same present-versus-absent
 * flags as the OfferInfo adapter: a key present as null sets null, and a missing key keeps the
 * value of a no-argument Span. toJson writes endSpan, spanColor and startSpan in that order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter to convert {@link in.calteria.home.http.OfferInfo.Span} to and from JSON.
 */
class KotshiOfferInfo_SpanJsonAdapter : NamedJsonAdapter<OfferInfo.Span>("KotshiJsonAdapter(OfferInfo.Span)") {

    /**
     * The index of each name is what the when branches below match on, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "endSpan", "spanColor", "startSpan"
    )

    override fun fromJson(reader: JsonReader): OfferInfo.Span? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var endSpan_field: kotlin.Int? = null
        var endSpanIsSet_field: Boolean = false
        var spanColor_field: kotlin.String? = null
        var spanColorIsSet_field: Boolean = false
        var startSpan_field: kotlin.Int? = null
        var startSpanIsSet_field: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws a JsonDataException when the value is a non-integral
                        // number such as 2.5, so a malformed span fails the whole parse.
                        endSpan_field = reader.nextInt()
                    }
                    // The flag is set even when the value was null, so an explicit null overrides
                    // the default endSpan.
                    endSpanIsSet_field = true
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        spanColor_field = reader.nextString()
                    }
                    spanColorIsSet_field = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        startSpan_field = reader.nextInt()
                    }
                    startSpanIsSet_field = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Defaults come from a Span built with no arguments; for example, {"startSpan":3} keeps
        // that Span's endSpan and spanColor and sets startSpan to 3.
        val tmpValue = OfferInfo.Span()
        // The arguments are positional and rely on copy taking endSpan, spanColor, startSpan in
        // this order.
        return tmpValue.copy(if (endSpanIsSet_field) endSpan_field else tmpValue.endSpan,
            if (spanColorIsSet_field) spanColor_field else tmpValue.spanColor,
            if (startSpanIsSet_field) startSpan_field else tmpValue.startSpan)
    }

    override fun toJson(writer: JsonWriter, value: OfferInfo.Span?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("endSpan")
        // A null Int is written through the writer's null handling rather than as a number.
        writer.value(value.endSpan)
        writer.name("spanColor")
        writer.value(value.spanColor)
        writer.name("startSpan")
        writer.value(value.startSpan)
        writer.endObject()
    }
}

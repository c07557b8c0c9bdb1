/*
 * Converts SpanText to and from a JSON object with a required string text and an optional list
 * span of CalteriaSpan items. fromJson reads text directly and passes span to a list adapter
 * obtained from Moshi at construction, skipping unknown names. It throws a JsonDataException only
 * when text is absent or null; span may stay null. toJson writes text, then hands span, null or
 * not, to the same list adapter.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import kotlin.collections.emptySet

class KotshiSpanTextJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<SpanText>("KotshiJsonAdapter(SpanText)") {
    /**
     * The element type CalteriaSpan is resolved once at construction and reused for every read and
     * write of the list.
     */
    private val spanAdapter: JsonAdapter<List<CalteriaSpan>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java),
                emptySet(), "span")

    private val options: JsonReader.Options = JsonReader.Options.of("text", "span")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SpanText? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SpanText>()
        }
        var shadowArg_text: String? = null
        var shadowArg_span: List<CalteriaSpan>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null text is skipped rather than read, which leaves the local null and
                // triggers the error below.
                0 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else shadowArg_text = reader.nextString()
                // Any value under span, null included, goes to the list adapter, and its result is
                // stored as is.
                1 -> shadowArg_span = spanAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        run {
            run {
                // Only text is checked; span reaches the constructor even when it is null, for
                // example for {"text":"a"}.
                var error: StringBuilder? = null
                run {
                    if (shadowArg_text == null) {
                        error = error.appendNullableError("text")
                    }
                }
                if (error != null) {
                    throw JsonDataException((error as StringBuilder).append(" (at path ")
                            .append(reader.path).append(")").toString())
                }
            }
        }
        // Only text needs the assertion, because span is nullable in the constructor call.
        return SpanText(shadowArg_text!!, shadowArg_span)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SpanText?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text").value(value.text)
        writer.name("span")
        spanAdapter.toJson(writer, value.span)
        writer.endObject()
    }
}

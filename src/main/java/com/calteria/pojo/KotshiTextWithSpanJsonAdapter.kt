/*
 * Converts TextWithSpan to and from JSON, writing text directly and handing the spans list to a
 * list adapter obtained from Moshi in the constructor. fromJson flags each key it meets and
 * overlays only those onto a default TextWithSpan, so absent keys keep the class defaults.
 */
package com.calteria.pojo

import se.ansman.kotshi.NamedJsonAdapter

class KotshiTextWithSpanJsonAdapter(moshi: com.squareup.moshi.Moshi) : NamedJsonAdapter<TextWithSpan>("KotshiJsonAdapter(TextWithSpan)") {
    /**
     * Built once per adapter instance, so the list adapter for TextSpan elements is resolved from
     * the Moshi instance up front rather than on every call.
     */
    private val spansAdapter: com.squareup.moshi.JsonAdapter<List<TextSpan>?> = moshi!!.adapter<List<TextSpan>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, TextSpan::class.java), emptySet(), "spans")

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "text",
        "spans")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TextWithSpan?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text")
        writer.value(value_.text)
        writer.name("spans")
        spansAdapter.toJson(writer, value_.spans)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TextWithSpan? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<TextWithSpan>()
        }
        reader.beginObject()
        var text: String? = null
        var spans: List<TextSpan>? = null
        var tmp_text = false
        var tmp_spans = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        text = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    // An explicit null still overrides the default text
                    tmp_text = true
                }
                1 -> {
                    // The value, JSON null included, goes to spansAdapter without a check.
                    // Whatever it returns replaces the default spans, because the flag is set
                    // either way.
                    spans = spansAdapter.fromJson(reader)
                    tmp_spans = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"text":"Hi"} keeps the default spans and sets text to Hi.
        val defaultSpan = TextWithSpan()
        return defaultSpan.copy(
            text = if (tmp_text) text else defaultSpan.text,
            spans = if (tmp_spans) spans else defaultSpan.spans
        )
    }
}

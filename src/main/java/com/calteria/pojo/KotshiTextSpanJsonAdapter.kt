/*
 * Converts TextSpan to and from JSON with one string key and two integer keys. fromJson keeps a
 * flag per key recording whether a value was taken. It then copies a default-constructed TextSpan
 * and replaces only the flagged fields, so absent keys fall back to the class defaults instead of
 * failing. Unknown keys are skipped, and a top-level JSON null yields null.
 */
package com.calteria.pojo

import se.ansman.kotshi.NamedJsonAdapter

class KotshiTextSpanJsonAdapter: NamedJsonAdapter<TextSpan>("KotshiJsonAdapter(TextSpan)") {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "spanColor",
        "endSpan",
        "startSpan")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: TextSpan?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("spanColor")
        writer.value(value_.spanColor)
        writer.name("endSpan")
        writer.value(value_.endSpan)
        writer.name("startSpan")
        writer.value(value_.startSpan)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TextSpan? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<TextSpan>()
        }
        reader.beginObject()
        var spanColor: String? = null
        // These zeros are placeholders; only the matching flag decides whether they reach the
        // result.
        var endSpan: Int = 0
        var startSpan: Int = 0
        var tmp_spanColor = false
        var tmp_endSpan = false
        var tmp_startSpan = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        spanColor = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    // An explicit null still overrides the default color
                    tmp_spanColor = true
                }
                1 -> {
                    // For the integers, a JSON null leaves the flag false, so the default is kept.
                    // For example, {"endSpan":null,"startSpan":4} yields the default endSpan and a
                    // startSpan of 4. nextInt throws for non-integral or out-of-range numbers.
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        endSpan = reader.nextInt()
                        tmp_endSpan = true
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        startSpan = reader.nextInt()
                        tmp_startSpan = true
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Requires TextSpan to be constructible with no arguments; copy then swaps in only the
        // values that were read.
        val defaultSpan = TextSpan()
        return defaultSpan.copy(
            spanColor = if (tmp_spanColor) spanColor else defaultSpan.spanColor,
            endSpan = if (tmp_endSpan) endSpan else defaultSpan.endSpan,
            startSpan = if (tmp_startSpan) startSpan else defaultSpan.startSpan
        )
    }
}

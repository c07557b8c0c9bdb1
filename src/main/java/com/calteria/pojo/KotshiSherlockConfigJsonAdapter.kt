/*
 * Converts SherlockConfig to and from JSON with three optional fields: a number thresholdScore, a
 * string counterMeasure and a list of strings suspiciousPackages. fromJson leaves any absent or
 * explicitly null field as null, skips unknown names and never throws for missing data. It passes
 * all three locals to the constructor as they are. toJson emits each name and hands each value to
 * the writer or the list adapter, nulls included.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiSherlockConfigJsonAdapter constructor(moshi: Moshi) :
    NamedJsonAdapter<SherlockConfig>("KotshiJsonAdapter(SherlockConfig)") {
    /**
     * The parameterized List<String> type makes this adapter read and write the list's elements as
     * strings; it is resolved once and reused for every call.
     */
    private val suspiciousPackagesAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "suspiciousPackages")

    private val options: JsonReader.Options =
        JsonReader.Options.of("thresholdScore", "counterMeasure", "suspiciousPackages")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SherlockConfig? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SherlockConfig>()
        }
        // These locals stay null for any key that is absent or explicitly null, and the
        // constructor receives them unchanged.
        var thresholdScore: Double? = null
        var counterMeasure: String? = null
        var suspiciousPackages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null is skipped rather than read, because nextDouble would throw on a NULL
                // token.
                0 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else thresholdScore = reader.nextDouble()
                1 -> if (reader.peek()
                        === JsonReader.Token.NULL
                ) reader.skipValue() else counterMeasure = reader.nextString()
                // Unlike the scalar fields, a null token here goes to the list adapter, and its
                // result is stored whatever it is.
                2 -> suspiciousPackages = suspiciousPackagesAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field check precedes construction, so an empty object {} yields a
        // SherlockConfig whose three fields are all null.
        return SherlockConfig(
                thresholdScore,
                counterMeasure,
                suspiciousPackages
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SherlockConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("thresholdScore")
        writer.value(value.thresholdScore)
        writer.name("counterMeasure")
        writer.value(value.counterMeasure)
        writer.name("suspiciousPackages")
        // The list adapter receives the list even when it is null.
        suspiciousPackagesAdapter.toJson(writer, value.suspiciousPackages)
        writer.endObject()
    }
}

/*
 * Converts ShimmerText to and from a JSON object with two optional SpanText values under
 * snake_case keys, each decoded and encoded by its own adapter taken from Moshi. Both fields stay
 * null when their key is absent, so an empty object gives ShimmerText(null, null) without any
 * exception. Keys outside the two options are skipped together with their values.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiShimmerTextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShimmerText>("KotshiJsonAdapter(ShimmerText)") {
    /**
     * These are two separate lookups for the same SpanText type; only the field name given for
     * error messages differs.
     */
    private val ddPageShimmerTextAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "ddPageShimmerText")
    private val storePageShimmerTextAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "storePageShimmerText")

    private val options: JsonReader.Options = JsonReader.Options.of(
            "dd_page_shimmer_text",
            "store_page_shimmer_text")

    override fun fromJson(reader: JsonReader): ShimmerText? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var ddPageShimmerText: SpanText? = null
        var storePageShimmerText: SpanText? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ddPageShimmerText = this.ddPageShimmerTextAdapter.fromJson(reader)
                1 -> storePageShimmerText = this.storePageShimmerTextAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }

        reader.endObject()
        // The values are passed by position, so this order must follow the constructor's parameter
        // order.
        return ShimmerText(ddPageShimmerText, storePageShimmerText)
    }

    override fun toJson(writer: JsonWriter, value: ShimmerText?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dd_page_shimmer_text")
        this.ddPageShimmerTextAdapter.toJson(writer, value.ddPageShimmerText)
        writer.name("store_page_shimmer_text")
        this.storePageShimmerTextAdapter.toJson(writer, value.storePageShimmerText)
        writer.endObject()
    }
}

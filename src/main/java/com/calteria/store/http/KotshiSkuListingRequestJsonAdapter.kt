/*
 * Converts SkuListingRequest to and from a JSON object with one string key, "skuMetaString". It
 * needs no Moshi instance because it delegates to no other adapter.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuListingRequestJsonAdapter : NamedJsonAdapter<SkuListingRequest>("KotshiJsonAdapter(SkuListingRequest)") {
    private val options: JsonReader.Options = JsonReader.Options.of("skuMetaString")


    /**
     * Returns null for a top-level JSON null. Otherwise it always returns an object, with
     * skuMetaString null when the key is absent or null.
     */
    override fun fromJson(reader: JsonReader): SkuListingRequest? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SkuListingRequest>()
        }

        reader.beginObject()
        var skuMetaString: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also accepts a JSON number and returns its text, but an
                        // object, array or boolean here throws JsonDataException.
                        skuMetaString = reader.nextString()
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
        return SkuListingRequest(skuMetaString)
    }


    override fun toJson(writer: JsonWriter, skuListingRequest: SkuListingRequest?) {
        if (skuListingRequest == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("skuMetaString")
        writer.value(skuListingRequest.skuMetaString)
        writer.endObject()
    }
}

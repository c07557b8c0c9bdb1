/*
 * Converts SkuStoreSearchResponse to and from a JSON object with data, error and code; data goes
 * through the SkuStoreSearchData adapter from Moshi. fromJson records whether each key appeared
 * and fills each absent one from a default-constructed instance. toJson writes the three keys in a
 * fixed order.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuStoreSearchResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuStoreSearchResponse>("KotshiJsonAdapter(SkuStoreSearchResponse)") {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error", "code")

    private val dataAdapter: JsonAdapter<SkuStoreSearchData> = moshi.adapter(SkuStoreSearchData::class.java, setOf(), "data")

    override fun fromJson(reader: JsonReader): SkuStoreSearchResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SkuStoreSearchResponse>()
        }

        reader.beginObject()
        // Used only as the source of defaults for keys the input leaves out.
        var result: SkuStoreSearchResponse = SkuStoreSearchResponse()
        var data_isSet = false
        var error_isSet = false
        var code_isSet = false
        var data: SkuStoreSearchData? = null
        var error: String? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The flag is set before reading, so "data": null gives null data rather than
                    // the default.
                    data_isSet = true
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    error_isSet = true
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        error = reader.nextString()
                    }
                }
                2 -> {
                    code_isSet = true
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        code = reader.nextString()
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

        // TODO: use copy method
        return SkuStoreSearchResponse(
                data = if (data_isSet) data else result.data,
                error = if (error_isSet) error else result.error,
                code = if (code_isSet) code else result.code)
    }


    /**
     * A top-level null writes a JSON null. Otherwise null field values go to the writer unchanged,
     * and the nested data goes through its adapter.
     */
    override fun toJson(writer: JsonWriter, skuStoreSearchResponse: SkuStoreSearchResponse?) {
        if (skuStoreSearchResponse == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, skuStoreSearchResponse.data)
        writer.name("error")
        writer.value(skuStoreSearchResponse.error)
        writer.name("code")
        writer.value(skuStoreSearchResponse.code)

        writer.endObject()
    }
}

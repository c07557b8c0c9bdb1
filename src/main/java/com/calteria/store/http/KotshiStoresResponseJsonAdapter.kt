/*
 * Converts StoresResponse objects to and from JSON for Moshi, and handles storeDetails and
 * listingData with adapters looked up once at construction. fromJson has no required keys, so it
 * never reports missing fields, and it skips unknown keys. It builds the result from the two
 * nested values, then copies in code and error only when their keys were present, and otherwise
 * leaves the constructor's values. toJson writes all four keys in a fixed order.
 */
package com.calteria.store.http

import com.calteria.pojo.sku.SkuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoresResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<StoresResponse>("KotshiJsonAdapter(StoresResponse)") {

    private val storeDetailsAdapter: JsonAdapter<StoreDetailsResponse> = moshi.adapter(StoreDetailsResponse::class.java,
            emptySet(), "storeDetails")

    private val listingDataAdapter: JsonAdapter<SkuData> = moshi.adapter(SkuData::class.java,
            emptySet(), "listingData")

    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "storeDetails",
            "listingData",
            "error")

    override fun fromJson(reader: JsonReader): StoresResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<StoresResponse>()


        var code: String? = null
        var storeDetails: StoreDetailsResponse? = null
        var listingData: SkuData? = null
        var error: String? = null

        // set0 records that "code" appeared and set1 that "error" appeared, even when the value
        // was null.
        var set0: Boolean = false
        var set1: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set0 = true
                }
                // These two have no presence flag, so when the key is absent the local stays null
                // and is passed to the constructor as is.
                1 ->
                    storeDetails = storeDetailsAdapter.fromJson(reader)
                2 ->
                    listingData = listingDataAdapter.fromJson(reader)
                3 -> {
                    error = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set1 = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val _result: StoresResponse = StoresResponse(storeDetails = storeDetails,listingData = listingData)
        // For example, {"code": "OK"} sets only set0, which gives code = "OK", null storeDetails
        // and listingData, and the constructor's value for error. {"error": null} instead forces
        // error to null.
        return _result.copy(code = if (set0) code else _result.code,error = if (set1) error else _result.error)
    }

    override fun toJson(writer: JsonWriter, value: StoresResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("code")
        writer.value(value?.code)
        writer.name("storeDetails")
        storeDetailsAdapter.toJson(writer, value?.storeDetails)
        writer.name("listingData")
        listingDataAdapter.toJson(writer, value?.listingData)
        writer.name("error")
        writer.value(value?.error)
        writer.endObject()
    }
}

/*
 * Converts SkuAutocompleteResponse to and from a JSON object with data, eventMeta, error and code.
 * fromJson reads the known keys in any order and builds the result from a default-constructed
 * instance, so a key missing from the input keeps that instance's value. The list and the map go
 * through adapters taken from Moshi in the constructor. toJson writes all four keys in a fixed
 * order.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuAutocompleteResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuAutocompleteResponse>("KotshiJsonAdapter(SkuAutocompleteResponse)") {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "eventMeta", "error", "code")

    private val dataAdapter: JsonAdapter<List<AutoCompleteListItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, AutoCompleteListItem::class.java), setOf(), "data")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    override fun fromJson(reader: JsonReader): SkuAutocompleteResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SkuAutocompleteResponse>()
        }

        reader.beginObject()
        // Built with no arguments only to supply fallback values for keys the input leaves out.
        var result: SkuAutocompleteResponse = SkuAutocompleteResponse()
        // The isSet flags tell an absent key from an explicit null: "error": null overrides the
        // default, while a missing "error" keeps it.
        var error_isSet = false
        var code_isSet = false
        var data: List<AutoCompleteListItem>? = null
        var eventMeta: Map<String, String>? = null
        var error: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These two branches set no flag. A JSON null for data or eventMeta gives null,
                // which the ?: below replaces with the default, so JSON cannot set these two
                // fields to null.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> eventMeta = eventMetaAdapter.fromJson(reader)
                2 -> {
                    error_isSet = true
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        error = reader.nextString()
                    }
                }
                3 -> {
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
        return SkuAutocompleteResponse(
                data = data ?: result.data,
                eventMeta = eventMeta ?: result.eventMeta,
                error = if (error_isSet) error else result.error,
                code = if (code_isSet) code else result.code)
    }


    /**
     * Null field values are handed to the writer as they are, and the list and map are written by
     * their Moshi adapters.
     */
    override fun toJson(writer: JsonWriter, skuAutocompleteResponse: SkuAutocompleteResponse?) {
        if (skuAutocompleteResponse == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, skuAutocompleteResponse.data)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, skuAutocompleteResponse.eventMeta)
        writer.name("error")
        writer.value(skuAutocompleteResponse.error)
        writer.name("code")
        writer.value(skuAutocompleteResponse.code)

        writer.endObject()
    }
}

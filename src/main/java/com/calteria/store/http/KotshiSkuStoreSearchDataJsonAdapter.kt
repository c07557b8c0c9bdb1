/*
 * Converts SkuStoreSearchData to and from a JSON object with title, skuList and eventMeta. The
 * nested SkuList goes through a Moshi adapter, and eventMeta goes through a string-to-string map
 * adapter. fromJson gathers the values and then builds the result in two steps, so eventMeta keeps
 * its constructor default unless the key appears.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuStoreSearchDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuStoreSearchData>("KotshiJsonAdapter(SkuStoreSearchData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "skuList", "eventMeta")

    private val skuListAdapter: JsonAdapter<SkuList> = moshi.adapter(SkuList::class.java, setOf(), "skuList")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    override fun fromJson(reader: JsonReader): SkuStoreSearchData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SkuStoreSearchData>()
        }

        reader.beginObject()
        // Only eventMeta is tracked: title and skuList go straight to the constructor, so an
        // absent key gives null.
        var eventMeta_isSet = false
        var __title: String? = null
        var __skuList: SkuList? = null
        var __eventMeta: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __title = reader.nextString()
                    }
                }
                1 -> __skuList = skuListAdapter.fromJson(reader)
                2 -> {
                    // Set before reading, so "eventMeta": null replaces the default with null,
                    // which an absent key does not.
                    eventMeta_isSet = true
                    __eventMeta = eventMetaAdapter.fromJson(reader)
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
        val temp = SkuStoreSearchData(__title, __skuList)
        // Example: {"title":"x"} gives title "x", skuList null and the default eventMeta, while
        // {"title":"x","eventMeta":{}} gives an empty map.
        val result = SkuStoreSearchData(temp.title, temp.skuList, if (eventMeta_isSet) __eventMeta else temp.eventMeta)
        return result
    }


    override fun toJson(writer: JsonWriter, skuStoreSearchData: SkuStoreSearchData?) {
        if (skuStoreSearchData == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(skuStoreSearchData.title)
        writer.name("skuList")
        skuListAdapter.toJson(writer, skuStoreSearchData.skuList)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, skuStoreSearchData.eventMeta)

        writer.endObject()
    }
}

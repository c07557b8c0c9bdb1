/*
 * Converts SkuList to and from a JSON object whose only known key is "products", a list of
 * ProductItem that is read and written through a Moshi list adapter; other keys are skipped on
 * read.
 */
package com.calteria.store.http

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuList>("KotshiJsonAdapter(SkuList)") {
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val productsAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java), setOf(), "products")

    override fun fromJson(reader: JsonReader): SkuList? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<SkuList>()
        }

        reader.beginObject()
        // Stays null when "products" is absent or null, so SkuList can receive a null list.
        var product: List<ProductItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "products" key overwrites the earlier value, so the last one wins.
                0 -> product = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SkuList(product)
    }


    /**
     * Writes exactly one key; a null products list is still passed to the list adapter to write.
     */
    override fun toJson(writer: JsonWriter, skuList: SkuList?) {
        if (skuList == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, skuList.products)
        writer.endObject()
    }
}

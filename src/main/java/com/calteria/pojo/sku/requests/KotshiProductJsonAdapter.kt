/*
 * Converts Product to and from a JSON object with the keys id, product and quantity for Moshi.
 * Reading matches keys against a prebuilt options table, records which keys appeared and skips all
 * others, while writing always emits the three keys in fixed order. A JSON null input decodes to
 * null, and a null value is written as a JSON null.
 */
package com.calteria.pojo.sku.requests

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductJsonAdapter() : NamedJsonAdapter<Product>("KotshiJsonAdapter(Product)") {
    /**
     * The position of each name is the branch number used in fromJson, so reordering these names
     * requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "product", "quantity")

    override fun fromJson(reader: JsonReader): Product? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // The isSet flags separate an absent key from one present with null; both end as null
        // today because every Product default is null.
        var _id_isSet = false
        var _product_isSet = false
        var _quantity_isSet = false
        var _id_value: String? = null
        var _product_value: String? = null
        var _quantity_value: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key without consuming it, so the else branch
            // must skip both the name and the value to keep the reader aligned.
            when(reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _id_value = reader.nextString()
                    }
                    _id_isSet = true
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _product_value = reader.nextString()
                    }
                    _product_isSet = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _quantity_value = reader.nextInt()
                    }
                    _quantity_isSet = true
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from a default Product lets absent keys keep its defaults; for example
        // {"product":"x"} yields id null, product "x" and quantity null.
        val _result = Product()
        return _result.copy(id = if (_id_isSet) _id_value else _result.id,
            product = if (_product_isSet) _product_value else _result.product,
            quantity = if (_quantity_isSet) _quantity_value else _result.quantity)
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value_.id)
        writer.name("product")
        writer.value(value_.product)
        writer.name("quantity")
        writer.value(value_.quantity)
        writer.endObject()
    }
}

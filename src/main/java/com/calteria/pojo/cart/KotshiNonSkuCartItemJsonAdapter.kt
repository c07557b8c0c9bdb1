/*
 * Converts NonSkuCartItem to and from JSON. fromJson requires an id and treats product and dzid as
 * optional strings. It applies freeText and quantity only when the JSON gives them non-null
 * values; otherwise the data class defaults apply. toJson writes all five fields under the same
 * names.
 */
package com.calteria.pojo.cart

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [NonSkuCartItem].
 */
class KotshiNonSkuCartItemJsonAdapter : NamedJsonAdapter<NonSkuCartItem>("KotshiJsonAdapter(NonSkuCartItem)") {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "product", "dzid", "freeText", "quantity")
        
    override fun fromJson(reader: JsonReader): NonSkuCartItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<NonSkuCartItem>()
        }
        
        var id: String? = null
        var product: String? = null
        var dzid: String? = null
        // These starting values are placeholders; only the flags below decide whether they replace
        // the constructor defaults.
        var freeText: Boolean = false
        var quantity: Int = 0
        
        var freeText_isSet = false
        var quantity_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else product = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else dzid = reader.nextString()
                3 -> {
                    // A JSON null for freeText or quantity is skipped without setting the flag, so
                    // the default stays.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { freeText = reader.nextBoolean() ; freeText_isSet = true }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { quantity = reader.nextInt() ; quantity_isSet = true }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        var result: NonSkuCartItem? = null
        // A missing or null id fails the whole item. appendNullableError builds the message and
        // the reader's path is appended, producing a JsonDataException instead of an item with no
        // id.
        if (id == null) {
            var message: StringBuilder? = null
            message = message.appendNullableError("id", "id")
            
            throw JsonDataException(message!!.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The three-argument constructor applies the defaults freeText = true and quantity = 0,
        // and copy then replaces only the flagged fields. Example: {"id":"a","quantity":2} gives
        // freeText true and quantity 2.
        result = NonSkuCartItem(id, product, dzid)
        return result.copy(freeText = if (freeText_isSet) freeText else result.freeText, quantity = if (quantity_isSet) quantity else result.quantity)
    }
    
    override fun toJson(writer: JsonWriter, value: NonSkuCartItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
         writer.value(value.id)
        writer.name("product")
         writer.value(value.product)
        writer.name("dzid")
         writer.value(value.dzid)
        writer.name("freeText")
         writer.value(value.freeText)
        writer.name("quantity")
         writer.value(value.quantity)
        writer.endObject()
    }
    
}

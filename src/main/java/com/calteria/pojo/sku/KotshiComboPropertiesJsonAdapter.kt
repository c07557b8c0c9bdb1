/*
 * Converts ComboProperties to and from JSON, reading title, subtitle and description through
 * rich-text adapters, items through an ArrayList adapter, and the three plain values directly.
 * Parsing gathers every key into nullable locals, then checks the two required values, title and
 * items, and throws one JsonDataException naming each one that is missing. The JSON key price maps
 * to the comboPrice property in both directions.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiComboPropertiesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ComboProperties>("KotshiJsonAdapter(ComboProperties)") {

    private val titleAdapter: JsonAdapter<CalteriaRichText> = moshi.adapter(CalteriaRichText::class.java, emptySet(), "title")

    private val subtitleAdapter: JsonAdapter<CalteriaRichText> = moshi.adapter(CalteriaRichText::class.java, emptySet(), "subtitle")

    private val descriptionAdapter: JsonAdapter<CalteriaRichText> = moshi.adapter(CalteriaRichText::class.java, emptySet(), "description")

    /**
     * Items are requested as java.util.ArrayList rather than List, which is the type the
     * constructor below receives.
     */
    private val itemsAdapter: JsonAdapter<java.util.ArrayList<ProductItem>> = moshi.adapter(Types.newParameterizedType(java.util.ArrayList::class.java, ProductItem::class.java), emptySet(), "items")

    /**
     * The when branches below match these names by index, so the order here must not change
     * independently of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "description", "priceText", "price", "originalPriceText", "items")

    override fun fromJson(reader: JsonReader): ComboProperties? {

        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var title: CalteriaRichText? = null
        var subtitle: CalteriaRichText? = null
        var description: CalteriaRichText? = null
        var priceText: String? = null
        var price: Int? = null
        var originalPriceText: String? = null
        var items: java.util.ArrayList<ProductItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter returns null for a JSON null, the required-value check below
                    // treats the title the same as a missing key.
                    title = titleAdapter.fromJson(reader)
                }
                1 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                2 -> {
                    description = descriptionAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        priceText = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // price is read as an Int, so a number nextInt cannot represent as an Int
                        // makes parsing fail here.
                        price = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                }
                5 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        originalPriceText = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                6 -> {
                    items = itemsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required field into one error message
        var builder: StringBuilder? = null
        if (title == null) {
            builder = null.appendNullableError("title")
        }
        if (items == null) {
            builder = builder.appendNullableError("items")
        }
        if (builder != null) {
            // reader.path is read after endObject, so the message locates the combo object within
            // the whole document.
            throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! assertions cannot fail, because the check above throws whenever title or items is
        // null.
        val result = ComboProperties(
            title = title!!,
            subtitle = subtitle,
            description = description,
            priceText = priceText,
            comboPrice = price,
            originalPriceText = originalPriceText,
            items = items!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ComboProperties?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("priceText")
        writer.value(value_.priceText)
        writer.name("price")
        // comboPrice is written under the key price, mirroring the read side so a written value
        // parses back.
        writer.value(value_.comboPrice)
        writer.name("originalPriceText")
        writer.value(value_.originalPriceText)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}

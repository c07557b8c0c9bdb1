/*
 * Converts ChangeInvoiceDetails to and from a JSON object with the keys title, subtitle and
 * imageUrl, using Moshi. The two TextComponent fields are handled by adapters that init obtains
 * from the Moshi instance. imageUrl is read and written directly as a string. Reading accepts
 * missing or null values for all three keys, so any field of the result may be null.
 */
package com.calteria.newpayments.model.changeinvoice

import com.calteria.payment.http.TextComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiChangeInvoiceDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChangeInvoiceDetails>("KotshiJsonAdapter(ChangeInvoiceDetails)") {
    private val titleAdapter: JsonAdapter<TextComponent?>
    private val subtitleAdapter: JsonAdapter<TextComponent?>
    private val options: JsonReader.Options

    @Throws(IOException::class) override fun fromJson(reader: JsonReader): ChangeInvoiceDetails? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var title: TextComponent? = null
        var subtitle: TextComponent? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's position in options: 0 for title, 1 for subtitle, 2 for
            // imageUrl, and -1 for any other key. For -1, both the name and the value are skipped
            // so the reader lands on the next key.
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader)
                2 -> {
                    // A JSON null is consumed without being read, because nextString would throw
                    // on it, and imageUrl stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent from the JSON leaves its field null, since all three locals start
        // as null.
        return ChangeInvoiceDetails(title, subtitle, imageUrl)
    }

    @Throws(IOException::class) override fun toJson(writer: JsonWriter, details: ChangeInvoiceDetails?) {
        if (details == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, details.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, details.subtitle)
        writer.name("imageUrl")
        // The string is written with the plain writer, so no nested adapter is involved for this
        // key.
        writer.value(details.image)
        writer.endObject()
    }

    init {
        titleAdapter = moshi.adapter<TextComponent?>(TextComponent::class.java, setOf(), "title")
        subtitleAdapter = moshi.adapter<TextComponent?>(TextComponent::class.java, setOf(), "subtitle")
        // The order of these names must match the when branches in fromJson, because selectName
        // returns positions in this list.
        options = JsonReader.Options.of("title", "subtitle", "imageUrl")
    }
}

/*
 * Reads and writes CardReferenceData as a JSON object with one string under "card_reference",
 * using Moshi's streaming reader and writer. fromJson skips unknown keys and accepts an explicit
 * null. It throws a JsonDataException naming the field and the reader's path when the reference is
 * still null after the object closes.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCardReferenceDataJsonAdapter : NamedJsonAdapter<CardReferenceData>("KotshiJsonAdapter(CardReferenceData)") {
    private val options = JsonReader.Options.of("card_reference")

    override fun toJson(writer: JsonWriter, data: CardReferenceData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("card_reference").value(data.cardReference)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardReferenceData? {
        // A top-level JSON null is consumed and gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var cardReference: String? = null
        var errors: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        cardReference = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both leave cardReference null, so both are reported
        // here, and the !! below cannot throw.
        if (cardReference == null) errors = errors.appendNullableError("cardReference", "card_reference")
        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        return CardReferenceData(cardReference!!)
    }
}

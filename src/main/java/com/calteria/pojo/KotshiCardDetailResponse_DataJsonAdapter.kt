/*
 * Moshi adapter for CardDetailResponse.Data. fromJson accepts a JSON null or an object, reads
 * cardData through a delegate CardData adapter and skips every other name. toJson writes the value
 * back as an object with the single cardData key.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes CardDetailResponse.Data. cardData is optional, so an object without it
 * decodes to a Data with a null card.
 */
internal class KotshiCardDetailResponse_DataJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CardDetailResponse.Data>("KotshiJsonAdapter(CardDetailResponse.Data)") {
    private val cardDataAdapter: JsonAdapter<CardData> =
            moshi.adapter(CardData::class.java, emptySet(), "cardData")
    /**
     * Precomputed names let selectName return 0 for "cardData" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardData")

    override fun fromJson(reader: JsonReader): CardDetailResponse.Data? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null gives a null Data, not a Data with a null card.
            return reader.nextNull()
        }
        var cardData: CardData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value read is kept.
                0 -> cardData = cardDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardDetailResponse.Data(cardData = cardData)
    }

    override fun toJson(writer: JsonWriter, value: CardDetailResponse.Data?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // The cardData key is written even when the card is null.
        writer.name("cardData")
        cardDataAdapter.toJson(writer, value.cardData)
        writer.endObject()
    }
}

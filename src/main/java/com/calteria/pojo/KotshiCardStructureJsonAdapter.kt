/*
 * Serializes CardStructure, which holds a numeric "last_updated" timestamp, a "cardOrder" list of
 * strings, a "cards" map with untyped keys and values, and an "eventMeta" Meta object. The three
 * nested types use adapters built once from the Moshi instance passed to the constructor and
 * reused on every call; the timestamp is read directly as a long. fromJson keeps a seen flag per
 * key and overrides only the seen fields of a default CardStructure through copy. toJson writes
 * all four names in a fixed order and passes each nested value to its adapter.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiCardStructureJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CardStructure>("KotshiJsonAdapter(CardStructure)") {

    /**
     * The List<String> type is built with Types so Moshi picks its collection adapter.
     */
    private val cardOrderAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    String::class.java), emptySet(), "cardOrder")
    /**
     * Keys and values are typed as Any, so their shape follows Moshi's standard adapter for Any,
     * which reads JSON numbers as Double.
     */
    private val cardsAdapter: JsonAdapter<Map<*, *>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
                    Any::class.java, Any::class.java), emptySet(), "cards")
    private val eventMetaAdapter: JsonAdapter<Meta> =
            moshi.adapter(Meta::class.java,
                    emptySet(), "eventMeta")
    private val options: JsonReader.Options =
            JsonReader.Options.of("last_updated", "cardOrder", "cards", "eventMeta")

    override fun fromJson(reader: JsonReader): CardStructure? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CardStructure>()
        }
        var f_last_updated: Long? = null
        var seenLast_updated = false
        var f_cardOrder: List<String>? = null
        var seenCardOrder = false
        var f_cards: Map<*, *>? = null
        var seenCards = false
        var f_eventMeta: Meta? = null
        var seenEventMeta = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 last_updated, 1 cardOrder, 2 cards, 3
            // eventMeta.
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextLong throws JsonDataException for a value that is not exactly a
                        // long, such as 1.5.
                        f_last_updated = reader.nextLong()
                    }
                    seenLast_updated = true
                }
                1 -> {
                    // A JSON null is not checked here; the list adapter decides what is returned.
                    f_cardOrder = cardOrderAdapter.fromJson(reader)
                    seenCardOrder = true
                }
                2 -> {
                    f_cards = cardsAdapter.fromJson(reader)
                    seenCards = true
                }
                3 -> {
                    f_eventMeta = eventMetaAdapter.fromJson(reader)
                    seenEventMeta = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val prototype = CardStructure()
        // Example: {"cardOrder":["a"]} gives cardOrder ["a"], and the other three fields come from
        // the default CardStructure.
        return prototype.copy(
                last_updated = if (seenLast_updated) f_last_updated else prototype.last_updated,
                cardOrder = if (seenCardOrder) f_cardOrder else prototype.cardOrder,
                cards = if (seenCards) f_cards else prototype.cards,
                eventMeta = if (seenEventMeta) f_eventMeta else prototype.eventMeta
        )
    }

    override fun toJson(writer: JsonWriter, value: CardStructure?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("last_updated")
        writer.value(value.last_updated)
        writer.name("cardOrder")
        cardOrderAdapter.toJson(writer, value.cardOrder)
        writer.name("cards")
        cardsAdapter.toJson(writer, value.cards)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.endObject()
    }

}

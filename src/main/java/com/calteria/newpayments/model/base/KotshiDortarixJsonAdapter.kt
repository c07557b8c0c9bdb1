/*
 * Converts Dortarix to and from a JSON object whose cred and card keys are read and written by
 * nested Moshi adapters for Cred and CardReferenceData. Unknown keys are skipped. What a nested
 * value may hold, including null, is left to those adapters.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for Dortarix. Neither field is required, and an absent key leaves its value null.
 */
public class KotshiDortarixJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(Dortarix)") {
  /**
   * The last argument is the field name Moshi can use in its messages, and no qualifier
   * annotations are requested.
   */
  private val credAdapter: JsonAdapter<Cred> =
      moshi.adapter(Cred::class.java, emptySet(), "cred")

  private val cardReferenceDataAdapter: JsonAdapter<CardReferenceData> =
      moshi.adapter(CardReferenceData::class.java, emptySet(), "cardReferenceData")

  /**
   * Index 1 is the JSON key card, which maps to the cardReferenceData property rather than a key
   * of the same name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cred", "card")

  override fun toJson(writer: JsonWriter, value: Any?) {
    toJson(writer, value as Dortarix?)
  }

  override fun fromJson(reader: JsonReader): Dortarix? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Dortarix>()
    }
    reader.beginObject()
    var cred: Cred? = null
    var cardReferenceData: CardReferenceData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cred = credAdapter.fromJson(reader)
        1 -> cardReferenceData = cardReferenceDataAdapter.fromJson(reader)
        else -> {
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue drops its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Dortarix(cred, cardReferenceData)
  }

  public fun toJson(writer: JsonWriter, dortarix: Dortarix?) {
    if (dortarix == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cred")
    credAdapter.toJson(writer, dortarix.cred)
    writer.name("card")
    cardReferenceDataAdapter.toJson(writer, dortarix.cardReferenceData)
    writer.endObject()
  }
}

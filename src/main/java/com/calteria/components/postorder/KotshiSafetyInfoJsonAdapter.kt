/*
 * Converts SafetyInfo, a header object plus a list of info cards, to and from JSON. Both parts go
 * through adapters that Moshi supplies at construction. Writing emits header and then infoCards.
 * Reading accepts either order, skips unknown names and throws one JsonDataException that names
 * every missing field.
 */
package com.calteria.components.postorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [SafetyInfo].
 */
internal class KotshiSafetyInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SafetyInfo>(
        "KotshiJsonAdapter(SafetyInfo)") {

  private val headerAdapter: JsonAdapter<SafetyItemsHeader> = moshi
      .adapter(SafetyItemsHeader::class.java, emptySet(), "header")

  /**
   * Types.newParameterizedType builds List<SafetyInfoCards> at runtime, because List::class.java
   * alone loses the element type. Each card is then read by whatever adapter Moshi resolves for
   * SafetyInfoCards.
   */
  private val infoCardsAdapter:
      JsonAdapter<List<SafetyInfoCards>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SafetyInfoCards::class.java), emptySet(),
      "infoCards")

  private val options: JsonReader.Options = JsonReader.Options.of("header", "infoCards")

  override fun toJson(writer: JsonWriter, value: SafetyInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    
    writer.name("infoCards")
    infoCardsAdapter.toJson(writer, value.infoCards)
    
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SafetyInfo? {
    // A top-level JSON null returns null without opening an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SafetyInfo>()
    }
    reader.beginObject()
    var header : SafetyItemsHeader? = null
    var infoCards : List<SafetyInfoCards>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> header = headerAdapter.fromJson(reader)

        // An empty array gives an empty list, which passes the required check below.
        1 -> infoCards = infoCardsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties : StringBuilder? = null
    if (header == null) {
      missingProperties = missingProperties.appendNullableError("header")
    }
    if (infoCards == null) {
      missingProperties = missingProperties.appendNullableError("infoCards")
    }
    // For an input of {}, both header and infoCards appear in the one message, followed by the
    // reader path.
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return SafetyInfo(header!!, infoCards!!)
  }
}

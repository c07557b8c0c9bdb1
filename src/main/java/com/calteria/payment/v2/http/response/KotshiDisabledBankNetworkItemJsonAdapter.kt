/*
 * Converts a disabled bank-and-network pair between JSON and DisabledBankNetworkItem using only
 * direct string reads, so the constructor needs no Moshi instance. All three fields are required:
 * fromJson reads them in any key order, skips unknown keys and explicit nulls, and after closing
 * the object throws one JsonDataException listing every field still null.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDisabledBankNetworkItemJsonAdapter : NamedJsonAdapter<DisabledBankNetworkItem>("KotshiJsonAdapter(DisabledBankNetworkItem)") {
  /**
   * Indices 0, 1 and 2 here select the bank, network and reason branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bank", "network", "reason")

  override fun toJson(writer: JsonWriter, value: DisabledBankNetworkItem?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("bank")
    writer.value(value.bank)
    writer.name("network")
    writer.value(value.network)
    writer.name("reason")
    writer.value(value.reason)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DisabledBankNetworkItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _error: StringBuilder? = null
    var bank: String? = null
    var network: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key yields -1 without being consumed, so the else branch skips both the name
      // and its value.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bank = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            network = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reason = reader.nextString()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"bank": "A", "reason": null} leaves network and reason null, so the message names
    // both and ends with the reader's current path.
    if (bank == null) {
      _error = _error.appendNullableError("bank")
    }
    if (network == null) {
      _error = _error.appendNullableError("network")
    }
    if (reason == null) {
      _error = _error.appendNullableError("reason")
    }
    if (_error != null) throw JsonDataException("${_error} (at path ${reader.path})")
    return DisabledBankNetworkItem(bank = bank!!, network = network!!, reason = reason!!)
  }
}

/*
 * Converts an entry holding a name and a reason between JSON and DisabledItem, with no nested
 * adapters. fromJson reads both strings in any key order, treats an explicit null as absent, and
 * after the object closes throws a single JsonDataException naming each of the two that is
 * missing.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDisabledItemJsonAdapter : NamedJsonAdapter<DisabledItem>("KotshiJsonAdapter(DisabledItem)") {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "reason")

  /**
   * Both keys are always written, name first, whatever order they arrived in when read.
   */
  override fun toJson(writer: JsonWriter, value: DisabledItem?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("name")
    writer.value(value.name)
    writer.name("reason")
    writer.value(value.reason)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DisabledItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _error: StringBuilder? = null
    var name: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        1 -> {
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
    // Example: {"name": "X"} reaches this point with reason null, so only reason is reported; with
    // both present the assertions below cannot fail.
    if (name == null) {
      _error = _error.appendNullableError("name")
    }
    if (reason == null) {
      _error = _error.appendNullableError("reason")
    }
    if (_error != null) throw JsonDataException("${_error} (at path ${reader.path})")
    return DisabledItem(name = name!!, reason = reason!!)
  }
}

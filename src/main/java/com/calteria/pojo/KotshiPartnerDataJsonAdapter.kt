/*
 * Converts PartnerData to and from a JSON object with the string keys "id" and "name". toJson
 * writes both properties in that order, or writes a JSON null for a null object. fromJson reads
 * the keys in any order and skips unknown ones. It throws JsonDataException when either value is
 * absent or null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPartnerDataJsonAdapter :
    NamedJsonAdapter<PartnerData>("KotshiJsonAdapter(PartnerData)") {
  /**
   * The position of each name in this list is the index selectName returns, so the when branches
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  override fun toJson(writer: JsonWriter, partnerData: PartnerData?) {
    if (partnerData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(partnerData.id)
    writer.name("name")
    writer.value(partnerData.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PartnerData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed and the loop continues, which leaves id null so the check below
        // reports it; for example, {"id":null,"name":"a"} fails and names id.
        0 -> id = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          continue
        }
        1 -> name = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
          reader.skipValue()
          continue
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    var _missingFields: StringBuilder? = null
    if (id == null) {
      _missingFields = _missingFields.appendNullableError("id")
    }
    if (name == null) {
      _missingFields = _missingFields.appendNullableError("name")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.toString() + " (at path " + reader.path + ")")
    }
    return PartnerData(id!!, name!!)
  }
}

/*
 * Converts CashAddedLandingData to and from JSON objects using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed name table and keeps the string values in
 * local variables. It then checks the required ones before building the object. toJson writes all
 * five keys in a fixed order. Only subtext may be missing or null on input.
 */
package com.calteria.pojo.profile

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCashAddedLandingDataJsonAdapter :
    NamedJsonAdapter<CashAddedLandingData>("KotshiJsonAdapter(CashAddedLandingData)") {

  /**
   * The order of these names sets the indices 0 to 4 that selectName returns, and the when
   * branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "subtext", "buttonTitle", "expirytime")

  override fun fromJson(reader: JsonReader): CashAddedLandingData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CashAddedLandingData>()
    }

    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var subtext: String? = null
    var buttonTitle: String? = null
    var expirytime: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null is consumed and leaves the variable null, so for a required field
        // it counts as missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else description = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtext = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buttonTitle = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else expirytime = reader.nextString()
        -1 -> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is collected before anything is thrown, so a payload lacking
    // both title and expirytime reports both names in one JsonDataException.
    var result: StringBuilder? = null
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (description == null) {
      result = result.appendNullableError("description")
    }
    if (buttonTitle == null) {
      result = result.appendNullableError("buttonTitle")
    }
    if (expirytime == null) {
      result = result.appendNullableError("expirytime")
    }
    if (result != null) {
      result.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(result.toString())
    }
    // The non-null assertions hold because a null required field has already caused a throw above.
    return CashAddedLandingData(
        title = title!!,
        description = description!!,
        subtext = subtext,
        buttonTitle = buttonTitle!!,
        expirytime = expirytime!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CashAddedLandingData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("description")
    writer.value(value.description)
    writer.name("subtext")
    writer.value(value.subtext)
    writer.name("buttonTitle")
    writer.value(value.buttonTitle)
    writer.name("expirytime")
    writer.value(value.expirytime)
    writer.endObject()
  }
}

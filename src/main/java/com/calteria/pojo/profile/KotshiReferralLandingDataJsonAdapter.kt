/*
 * Converts ReferralLandingData to and from JSON. fromJson collects six known keys into locals and
 * requires title, hintText and buttonTitle. It builds the object from the five string fields, then
 * applies autoApply through copy only when that key appeared. toJson writes all six keys in a
 * fixed order and writes null for absent optional values.
 */
package com.calteria.pojo.profile

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiReferralLandingDataJsonAdapter :
    NamedJsonAdapter<ReferralLandingData>("KotshiJsonAdapter(ReferralLandingData)") {

  /**
   * The positions in this list give the indices 0 to 5 used by the when branches, with autoApply
   * at index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "hintText", "buttonTitle", "preFillCode", "autoApply")

  override fun fromJson(reader: JsonReader): ReferralLandingData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ReferralLandingData>()
    }

    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var hintText: String? = null
    var buttonTitle: String? = null
    var preFillCode: String? = null
    // Only autoApply needs a presence flag. It is not passed to the constructor here, so it keeps
    // the class's own value unless the key is present.
    var isAutoApplySet = false
    var autoApply: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else description = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hintText = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buttonTitle = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else preFillCode = reader.nextString()
        5 -> {
          // nextBoolean expects JSON true or false. A null token is skipped but still marks the
          // key as set, so autoApply becomes null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else autoApply = reader.nextBoolean()
          isAutoApplySet = true
        }
        -1 -> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // description and preFillCode are not checked and may stay null. If title and buttonTitle are
    // both absent, the message names both and ends with the reader path.
    var result: StringBuilder? = null
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (hintText == null) {
      result = result.appendNullableError("hintText")
    }
    if (buttonTitle == null) {
      result = result.appendNullableError("buttonTitle")
    }
    if (result != null) {
      result.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(result.toString())
    }
    val data = ReferralLandingData(
        title = title!!,
        description = description,
        hintText = hintText!!,
        buttonTitle = buttonTitle!!,
        preFillCode = preFillCode
    )
    // For example, {"title":"a","hintText":"b","buttonTitle":"c"} keeps the default autoApply,
    // while adding "autoApply":false sets it to false.
    return data.copy(autoApply = if (isAutoApplySet) autoApply else data.autoApply)
  }

  override fun toJson(writer: JsonWriter, value: ReferralLandingData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("description")
    writer.value(value.description)
    writer.name("hintText")
    writer.value(value.hintText)
    writer.name("buttonTitle")
    writer.value(value.buttonTitle)
    writer.name("preFillCode")
    writer.value(value.preFillCode)
    writer.name("autoApply")
    writer.value(value.autoApply)
    writer.endObject()
  }
}

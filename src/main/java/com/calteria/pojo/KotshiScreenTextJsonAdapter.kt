/*
 * Converts ScreenText to and from a JSON object with seven optional string keys, from imgUrl to
 * actiontext2. fromJson reads the keys in any order and skips unknown ones. It starts from the
 * defaults of a ScreenText built with no arguments and replaces only the properties whose keys
 * appeared, so an explicit null overrides a default but an absent key does not. toJson always
 * writes all seven names in a fixed order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiScreenTextJsonAdapter :
    NamedJsonAdapter<ScreenText>("KotshiJsonAdapter(ScreenText)") {
  /**
   * The index of each name here is its branch number in fromJson, so adding or reordering a key
   * means changing both places; the key actiontext2 is matched exactly, with a lowercase t.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imgUrl", "ageCaption",
      "ageLimitString", "consentTitle", "consentText", "actionText1", "actiontext2")

  override fun toJson(writer: JsonWriter, screenText: ScreenText?) {
    if (screenText == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("imgUrl")
    // A null property reaches writer.value as null; whether it appears in the output depends on
    // the writer's serializeNulls setting.
    writer.value(screenText.imgUrl)
    writer.name("ageCaption")
    writer.value(screenText.ageCaption)
    writer.name("ageLimitString")
    writer.value(screenText.ageLimitString)
    writer.name("consentTitle")
    writer.value(screenText.consentTitle)
    writer.name("consentText")
    writer.value(screenText.consentText)
    writer.name("actionText1")
    writer.value(screenText.actionText1)
    writer.name("actiontext2")
    writer.value(screenText.actiontext2)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ScreenText? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var imgUrl: String? = null
    var imgUrlIsSet = false
    var ageCaption: String? = null
    var ageCaptionIsSet = false
    var ageLimitString: String? = null
    var ageLimitStringIsSet = false
    var consentTitle: String? = null
    var consentTitleIsSet = false
    var consentText: String? = null
    var consentTextIsSet = false
    var actionText1: String? = null
    var actionText1IsSet = false
    var actiontext2: String? = null
    var actiontext2IsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed with skipValue, but the flag is still set, so imgUrl ends up
          // null instead of taking its default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imgUrl = reader.nextString()
          }
          imgUrlIsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ageCaption = reader.nextString()
          }
          ageCaptionIsSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ageLimitString = reader.nextString()
          }
          ageLimitStringIsSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            consentTitle = reader.nextString()
          }
          consentTitleIsSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            consentText = reader.nextString()
          }
          consentTextIsSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            actionText1 = reader.nextString()
          }
          actionText1IsSet = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            actiontext2 = reader.nextString()
          }
          actiontext2IsSet = true
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // For example, {"imgUrl":"a","consentText":null} yields imgUrl "a" and consentText null, with
    // the other five properties at their no-argument defaults.
    val result = ScreenText()
    return result.copy(imgUrl = if (imgUrlIsSet) imgUrl else result.imgUrl,
        ageCaption = if (ageCaptionIsSet) ageCaption else result.ageCaption,
        ageLimitString = if (ageLimitStringIsSet) ageLimitString else result.ageLimitString,
        consentTitle = if (consentTitleIsSet) consentTitle else result.consentTitle,
        consentText = if (consentTextIsSet) consentText else result.consentText,
        actionText1 = if (actionText1IsSet) actionText1 else result.actionText1,
        actiontext2 = if (actiontext2IsSet) actiontext2 else result.actiontext2)
  }
}

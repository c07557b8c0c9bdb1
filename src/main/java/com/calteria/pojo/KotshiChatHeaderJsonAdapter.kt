/*
 * Converts ChatHeader to and from a JSON object with the keys phone, isShowPhone, title and
 * subTitle. Writing emits all four names in a fixed order, with isShowPhone as a JSON boolean.
 * Reading matches each name against the options table by index, stores the value and an is-set
 * flag per key, and skips unknown keys. At the end, only the keys that were present are copied
 * onto a default ChatHeader, so a partial object still builds.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiChatHeaderJsonAdapter : NamedJsonAdapter<ChatHeader>("KotshiJsonAdapter(ChatHeader)") {
  /**
   * The order is significant: selectName returns these indices (0 phone, 1 isShowPhone, 2 title, 3
   * subTitle), and the when branches below are keyed to them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "phone"
      , "isShowPhone"
      , "title"
      , "subTitle"
  )

  override fun toJson(writer: JsonWriter, value: ChatHeader?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("phone")
    writer.value(value.phone)
    writer.name("isShowPhone")
    writer.value(value.isShowPhone)
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChatHeader? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ChatHeader>()
    var phone_isSet = false
    var phone_value: String? = null
    var isShowPhone_isSet = false
    // This is nullable, so an explicit JSON null can be carried through to the result unchanged.
    var isShowPhone_value: Boolean? = null
    var title_isSet = false
    var title_value: String? = null
    var subTitle_isSet = false
    var subTitle_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            phone_value = reader.nextString()
          }
          // Marked as set even after a null, so an explicit null replaces the default phone; only
          // a missing key falls back to the default.
          phone_isSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextBoolean throws JsonDataException when the token is not a boolean, for example
            // the string "true", and that aborts the whole parse.
            isShowPhone_value = reader.nextBoolean()
          }
          isShowPhone_isSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            title_value = reader.nextString()
          }
          title_isSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            subTitle_value = reader.nextString()
          }
          subTitle_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ChatHeader must have a no-argument constructor; each field that was not set takes its value
    // from this instance.
    val result = ChatHeader()
    return result.copy(
        phone = (if (phone_isSet) phone_value else result.phone),
        isShowPhone = (if (isShowPhone_isSet) isShowPhone_value else result.isShowPhone),
        title = (if (title_isSet) title_value else result.title),
        subTitle = (if (subTitle_isSet) subTitle_value else result.subTitle)
    )
  }
}

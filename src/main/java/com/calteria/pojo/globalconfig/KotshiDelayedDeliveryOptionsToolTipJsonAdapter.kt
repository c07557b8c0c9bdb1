/*
 * Maps DelayedDeliveryOptionsToolTip to and from a JSON object holding two strings, title and
 * buttonText, and two integers, visibilityPerUserSession and visibilityInTotalUserSession, under
 * keys equal to the property names. Parsing gathers the values into nullable locals in any key
 * order. The object is accepted only if all four were present and non-null; otherwise
 * JsonDataException is thrown. Writing emits the four keys in a fixed order.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDelayedDeliveryOptionsToolTipJsonAdapter : NamedJsonAdapter<DelayedDeliveryOptionsToolTip>("KotshiJsonAdapter(DelayedDeliveryOptionsToolTip)") {
  /**
   * Index order must match the when branches: title 0, buttonText 1, visibilityPerUserSession 2,
   * visibilityInTotalUserSession 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title",
        "buttonText", "visibilityPerUserSession", "visibilityInTotalUserSession")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DelayedDeliveryOptionsToolTip? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var error: StringBuilder? = null
    var title: String? = null
    var buttonText: String? = null
    var visibilityPerUserSession: Int? = null
    var visibilityInTotalUserSession: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null values are skipped rather than stored, which leaves the field unset so the checks
        // after endObject report it.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          buttonText = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws if the token cannot be read exactly as an int, for example 2.5 or a
          // number beyond the Int range, so such input fails here before the missing-field checks
          // run.
          visibilityPerUserSession = reader.nextInt()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          visibilityInTotalUserSession = reader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in property order and accumulate, so input with only title set produces one
    // exception naming buttonText and both visibility fields.
    if (title == null) error = error.appendNullableError("title")
    if (buttonText == null) error = error.appendNullableError("buttonText")
    if (visibilityPerUserSession == null) error = error.appendNullableError("visibilityPerUserSession")
    if (visibilityInTotalUserSession == null) error = error.appendNullableError(
        "visibilityInTotalUserSession")
    if (error == null) return DelayedDeliveryOptionsToolTip(
        title = title!!,
        buttonText = buttonText!!,
        visibilityPerUserSession = visibilityPerUserSession!!,
        visibilityInTotalUserSession = visibilityInTotalUserSession!!
    )
    throw JsonDataException("${error} (at path ${reader.path})")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DelayedDeliveryOptionsToolTip?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("buttonText")
    writer.value(value.buttonText)
    writer.name("visibilityPerUserSession")
    writer.value(value.visibilityPerUserSession)
    writer.name("visibilityInTotalUserSession")
    writer.value(value.visibilityInTotalUserSession)
    writer.endObject()
  }
}

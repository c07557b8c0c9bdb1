/*
 * Converts DiscountedDeliveryToolTip to and from a JSON object with string keys title, subtitle
 * and buttonText and integer keys visibilityPerUserSession and visibilityInTotalUserSession.
 * fromJson walks the object once, matches each key against options and keeps the latest value for
 * each key. It requires all five values before calling the constructor. toJson writes them back
 * under the same names in a fixed order, so its output read back by fromJson gives the same
 * values.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDiscountedDeliveryToolTipJsonAdapter : NamedJsonAdapter<DiscountedDeliveryToolTip>("KotshiJsonAdapter(DiscountedDeliveryToolTip)") {
  /**
   * selectName returns the position of a key in this list, and fromJson's branches 0 through 4
   * depend on that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title",
        "subtitle", "buttonText", "visibilityPerUserSession", "visibilityInTotalUserSession")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DiscountedDeliveryToolTip? {
    // A top-level JSON null is consumed and returned as null without entering the object.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var error: StringBuilder? = null
    var title: String? = null
    var subtitle: String? = null
    var buttonText: String? = null
    var visibilityPerUserSession: Int? = null
    var visibilityInTotalUserSession: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field counts as absent: it is skipped, and the field is reported
        // missing after the loop.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subtitle = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          buttonText = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          visibilityPerUserSession = reader.nextInt()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          visibilityInTotalUserSession = reader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key leaves its value unread, so both the name and the value must be
          // skipped to keep the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are appended to one StringBuilder, which stays null when nothing is missing.
    // Only a null builder lets the !! assertions below run.
    if (title == null) error = error.appendNullableError("title")
    if (subtitle == null) error = error.appendNullableError("subtitle")
    if (buttonText == null) error = error.appendNullableError("buttonText")
    if (visibilityPerUserSession == null) error = error.appendNullableError("visibilityPerUserSession")
    if (visibilityInTotalUserSession == null) error = error.appendNullableError(
        "visibilityInTotalUserSession")
    if (error == null) return DiscountedDeliveryToolTip(
        title = title!!,
        subtitle = subtitle!!,
        buttonText = buttonText!!,
        visibilityPerUserSession = visibilityPerUserSession!!,
        visibilityInTotalUserSession = visibilityInTotalUserSession!!
    )
    throw JsonDataException("${error} (at path ${reader.path})")
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DiscountedDeliveryToolTip?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("buttonText")
    writer.value(value.buttonText)
    writer.name("visibilityPerUserSession")
    writer.value(value.visibilityPerUserSession)
    writer.name("visibilityInTotalUserSession")
    writer.value(value.visibilityInTotalUserSession)
    writer.endObject()
  }
}

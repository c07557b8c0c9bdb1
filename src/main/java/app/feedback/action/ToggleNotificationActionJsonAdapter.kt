/*
 * Converts ToggleNotificationAction to and from a JSON object in which all four fields are
 * required. Both fields are written and read directly with the reader's primitive calls, so no
 * Moshi instance or delegate adapter is needed. fromJson accepts keys in any order, skips unknown
 * ones, treats explicit nulls as absent, and throws one JsonDataException listing every field
 * still missing. toJson writes the same four keys in a fixed order.
 */
package app.feedback.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import `in`.core.ToggleNotificationAction

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class ToggleNotificationActionJsonAdapter() : NamedJsonAdapter<ToggleNotificationAction>("KotshiJsonAdapter(ToggleNotificationAction)") {

  /**
   * The order here fixes the selectName results: 0 is identifier, 1 is title, 2 is description and
   * 3 is toggleValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "title", "description", "toggleValue")

  override fun fromJson(reader: JsonReader): ToggleNotificationAction? {
    // A top-level JSON null yields a null action.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var identifierValue: String? = null
    var titleValue: String? = null
    var descriptionValue: String? = null
    var toggleValueValue: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null identifier is skipped rather than stored, so it later fails the required check.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          val newValue = reader.nextString()
          identifierValue = newValue
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          val newValue = reader.nextString()
          // A repeated key overwrites the value read earlier.
          titleValue = newValue
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          val newValue = reader.nextString()
          descriptionValue = newValue
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextBoolean throws JsonDataException for anything but JSON true or false; for example,
          // the string "true" is rejected.
          val newValue = reader.nextBoolean()
          toggleValueValue = newValue
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors accumulate here, so an object holding only identifier reports title, description and
    // toggleValue in one message.
    var builder: StringBuilder? = null
    if (identifierValue == null) {
      builder = builder.appendNullableError("identifier")
    }
    if (titleValue == null) {
      builder = builder.appendNullableError("title")
    }
    if (descriptionValue == null) {
      builder = builder.appendNullableError("description")
    }
    if (toggleValueValue == null) {
      builder = builder.appendNullableError("toggleValue")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Each assertion holds, because any null field has already caused the throw above.
    return ToggleNotificationAction (
      identifier = identifierValue!!,
      title = titleValue!!,
      description = descriptionValue!!,
      toggleValue = toggleValueValue!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ToggleNotificationAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("identifier")
    writer.value(value.identifier)
    writer.name("title")
    writer.value(value.title)
    writer.name("description")
    writer.value(value.description)
    writer.name("toggleValue")
    // Written as a JSON boolean, which is the form nextBoolean expects when reading it back.
    writer.value(value.toggleValue)
    writer.endObject()
  }
}

/*
 * Converts TextComponent objects to and from JSON using Moshi's streaming reader and writer.
 * toJson writes both keys in a fixed order. fromJson walks the object key by key, matches each
 * name by index against a prebuilt options table, and holds the values in locals until the object
 * is closed, then builds the result. The span list goes to a list adapter taken from the Moshi
 * instance at construction, so that instance must be able to supply an adapter for lists of
 * CalteriaSpan.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Maps TextComponent to and from JSON. "text" is required; "span" is optional and its list is read
 * and written by the CalteriaSpan list adapter.
 */
internal class KotshiTextComponentJsonAdapter(moshi: Moshi)
  : NamedJsonAdapter<TextComponent>("KotshiJsonAdapter(TextComponent)") {

  /**
   * The list adapter is resolved once per adapter instance, not on every call; the third argument
   * is the property name Moshi uses in its lookup error messages.
   */
  private val spanAdapter: JsonAdapter<List<CalteriaSpan>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), setOf(), "span")
  /**
   * Indices follow this order (0 is "text", 1 is "span"), and the when branches in fromJson depend
   * on it, so reordering the names means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "span")

  override fun toJson(writer: JsonWriter, value: TextComponent?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("span")
    spanAdapter.toJson(writer, value.span)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TextComponent? {
    // A top-level JSON null gives a null TextComponent instead of an error; nextNull consumes the
    // token.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TextComponent>()
    }
    var _text: String? = null
    var __span: List<CalteriaSpan>? = null
    reader.beginObject()
    // A key that appears twice is simply read again, so its last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for "text" is skipped, which leaves _text null, so it is reported
          // below exactly like an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _text = reader.nextString()
          }
        }
        1 -> {
          __span = spanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are dropped; skipValue consumes the whole value, including nested objects
          // or arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties: StringBuilder? = null
    // The builder stays null while nothing is missing, so a non-null builder is the only failure
    // signal checked next.
    missingProperties = if (_text == null) missingProperties.appendNullableError("text") else missingProperties
    if (missingProperties != null) {
      throw JsonDataException("${missingProperties} (at path ${reader.path})")
    }
    // The non-null assertion cannot fail here because a null _text has already thrown.
    return TextComponent(
        text = _text!!,
        span = __span
    )
  }
}

/*
 * Converts a piece of savings text between JSON and CartSavingText, where span is a list of
 * CalteriaSpan items handled by a Moshi list adapter built once in the constructor. fromJson
 * accepts keys in any order and ignores unknown ones, then requires both text and span, reporting
 * all missing ones in a single JsonDataException.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartSavingTextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartSavingText>("KotshiJsonAdapter(CartSavingText)") {
  private val spanAdapter: JsonAdapter<List<CalteriaSpan>> = moshi.adapter<List<CalteriaSpan>>(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), emptySet(), "span")

  private val options: JsonReader.Options = JsonReader.Options.of("text", "span")

  override fun toJson(writer: JsonWriter, value: CartSavingText?): Unit {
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

  override fun fromJson(reader: JsonReader): CartSavingText? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _error: StringBuilder? = null
    var text: String? = null
    var span: List<CalteriaSpan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
        }
        // Whatever the delegate returns is stored as is; a null result fails the span check below
        // just like an absent key.
        1 -> span = spanAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text": null} consumes the null in branch 0, so both text and span are reported
    // missing together.
    if (text == null) {
      _error = _error.appendNullableError("text")
    }
    if (span == null) {
      _error = _error.appendNullableError("span")
    }
    if (_error != null) throw JsonDataException("${_error} (at path ${reader.path})")
    return CartSavingText(text = text!!, span = span!!)
  }
}

/*
 * Reads and writes Span as a JSON object holding startSpan and endSpan integers and a spanColor
 * string. fromJson tracks which keys were seen and overrides only those on a copy of a default
 * Span. A missing key therefore keeps the class default, while an explicit null sets the field to
 * null.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSpanJsonAdapter : NamedJsonAdapter<Span>("KotshiJsonAdapter(Span)") {
  private val options: JsonReader.Options = JsonReader.Options.of("endSpan", "spanColor", "startSpan")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Span? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Span>()
    } else {
      var endSpanSet = false
      var spanColorSet = false
      var startSpanSet = false
      // All three locals start as null, so only the Set flags tell "key absent" (flag false) apart
      // from "key given as null" (flag true, value null).
      var endSpan: Int? = null
      var spanColor: String? = null
      var startSpan: Int? = null
      reader.beginObject()

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt throws if the number has a fraction or exceeds Int range, for example 3.5
              // or 3000000000. A quoted "3" is still accepted.
              endSpan = reader.nextInt()
            }

            endSpanSet = true
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              spanColor = reader.nextString()
            }

            spanColorSet = true
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              startSpan = reader.nextInt()
            }

            startSpanSet = true
          }
        }
      }

      reader.endObject()
      // Fields missing from the JSON keep the values of a default instance
      val defaultSpan = Span()
      // copy is called positionally, so the argument order must stay endSpan, spanColor, startSpan
      // to match Span's constructor.
      return defaultSpan.copy(
          if (endSpanSet) endSpan else defaultSpan.endSpan,
          if (spanColorSet) spanColor else defaultSpan.spanColor,
          if (startSpanSet) startSpan else defaultSpan.startSpan)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Span?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("endSpan")
      writer.value(value.endSpan)
      writer.name("spanColor")
      writer.value(value.spanColor)
      writer.name("startSpan")
      writer.value(value.startSpan)
      writer.endObject()
    }
  }
}

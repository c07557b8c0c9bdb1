/*
 * Converts LegalTerms to and from JSON, where all three string keys are required. fromJson
 * collects each value, then checks all three before building the object, gathering every missing
 * name into one message instead of stopping at the first. A key that is absent and a key whose
 * value is null are treated alike, and both raise JsonDataException. toJson writes the three
 * strings in the order they are listed in options.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLegalTermsJsonAdapter : NamedJsonAdapter<LegalTerms>("KotshiJsonAdapter(LegalTerms)") {

  private val options: JsonReader.Options = JsonReader.Options.of("legal_tnc_text", "tnc_link_text", "tnc_url")

  override fun fromJson(reader: JsonReader): LegalTerms? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<LegalTerms>()
    }

    reader.beginObject()
    var _legal_tnc_text: String? = null
    var _tnc_link_text: String? = null
    var _tnc_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped rather than read, so here it ends up the same as a missing key
          // and is reported by the check after the loop.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _legal_tnc_text = reader.nextString() }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _tnc_link_text = reader.nextString() }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _tnc_url = reader.nextString() }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This builder stays null while no field is missing; appendNullableError creates it or extends
    // it with each missing name.
    var jsonFieldError: StringBuilder? = null
    if (_legal_tnc_text == null) {
      jsonFieldError = jsonFieldError.appendNullableError("legal_tnc_text")
    }
    if (_tnc_link_text == null) {
      jsonFieldError = jsonFieldError.appendNullableError("tnc_link_text")
    }
    if (_tnc_url == null) {
      jsonFieldError = jsonFieldError.appendNullableError("tnc_url")
    }
    if (jsonFieldError != null) {
      // The message ends with the reader's current path so the failing object can be located in
      // the input.
      throw JsonDataException(jsonFieldError.append(" (at path ").append(reader.path).append(')').toString())
    }
    // These non-null assertions cannot fail, because the check above has already thrown for any
    // null value.
    return LegalTerms(
      legal_tnc_text = _legal_tnc_text!!,
      tnc_link_text = _tnc_link_text!!,
      tnc_url = _tnc_url!!,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LegalTerms?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("legal_tnc_text")
    writer.value(value_.legal_tnc_text)
    writer.name("tnc_link_text")
    writer.value(value_.tnc_link_text)
    writer.name("tnc_url")
    writer.value(value_.tnc_url)
    writer.endObject()
  }
}

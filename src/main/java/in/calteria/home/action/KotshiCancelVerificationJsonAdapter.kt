/*
 * Converts CancelVerification to and from a JSON object with one required string property, type,
 * using Moshi's streaming reader and writer. fromJson reads the object key by key, skips unknown
 * keys, and throws JsonDataException if type never receives a non-null string. toJson writes the
 * one property back.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCancelVerificationJsonAdapter: NamedJsonAdapter<CancelVerification>("KotshiJsonAdapter(CancelVerification)") {
  /**
   * Built once per adapter instance. selectName matches each incoming key against it and returns
   * the match's index, here 0 for type, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun fromJson(reader: JsonReader): CancelVerification? {
    // A JSON null in place of the object yields a null result rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CancelVerification>()
    }

    reader.beginObject()  

    var type: String? = null

    fieldLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                // A JSON null for type is consumed but leaves type unset, so {"type":null} fails
                // the same way as an object without the key.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  type = reader.nextString()
                }
              }

        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
      }
    }

    reader.endObject()  
    var result: StringBuilder? = null
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      // reader.path locates the failing object within the whole document, which helps when this
      // object is nested deep inside a larger payload.
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CancelVerification(
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelVerification?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}

/*
 * Reads and writes ErrorResponse as a JSON object with string fields code and error. Reading
 * matches keys by their index in options, skips unknown keys, and throws JsonDataException naming
 * every absent or null field along with the reader path. Writing emits both fields in a fixed
 * order.
 */
package `in`.calteria.util.domain

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("unused")
class KotshiErrorResponseJsonAdapter :
        NamedJsonAdapter<ErrorResponse>("KotshiJsonAdapter(ErrorResponse)") {
  /**
   * Index order here decides the when branches below: 0 is code, 1 is error.
   */
  private val options = JsonReader.Options.of("code", "error")

  override fun fromJson(reader: JsonReader): ErrorResponse? {
    // A top-level JSON null yields a null ErrorResponse rather than an exception.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var code: String? = null
    var error: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // explicit nulls are skipped and reported as missing below
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder stays null until a field is missing, so a single exception can name both fields;
    // for example, {"code":"x"} fails naming only error.
    var builder: StringBuilder? = null
    if (code == null) {
      builder = builder.appendNullableError("code")
    }
    if (error == null) {
      builder = builder.appendNullableError("error")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return ErrorResponse(
            code!!,
            error!!)
  }

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("code")
    writer.value(value.code)
    writer.name("error")
    writer.value(value.error)
    writer.endObject()
  }
}

/*
 * Converts ErrorDetails to and from a JSON object with two required string keys, error_code and
 * error_message. It needs no nested adapters, so it takes no Moshi instance. fromJson checks both
 * values only after reading the whole object, and toJson delegates to writeErrorDetails.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.ErrorDetails
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class ErrorDetailsJsonAdapter: NamedJsonAdapter<ErrorDetails>("KotshiJsonAdapter(ErrorDetails)"){

  private val options: JsonReader.Options = JsonReader.Options.of("error_code", "error_message")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ErrorDetails? {

    var _reader = reader
    if (_reader.peek() == JsonReader.Token.NULL) return _reader.nextNull<ErrorDetails>()

    var errorCode: String? = null
    var errorMessage: String? = null

    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A null code is skipped and counts as missing below, so
          // {"error_code":null,"error_message":"m"} throws instead of building ErrorDetails.
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          errorCode = _reader.nextString()
        }
        1 -> {
          if (_reader.peek() == JsonReader.Token.NULL) { _reader.skipValue(); continue }
          errorMessage = _reader.nextString()
        }

        -1 -> {
          // Extra keys are read past with their values, so a payload carrying more fields still
          // parses.
          _reader.skipName(); _reader.skipValue()
        }
      }
    }
    _reader.endObject()

    var _errors: StringBuilder? = null

    // Both checks run before anything is thrown, so an empty object {} reports errorCode and
    // errorMessage in one exception.
    if (errorCode == null) _errors = _errors.appendNullableError("errorCode", "error_code")
    if (errorMessage == null) _errors = _errors.appendNullableError("errorMessage", "error_message")

    if (_errors != null) throw JsonDataException("${_errors.append(" (at path ").append(_reader.path).append(')')}")

    return ErrorDetails(errorCode!!, errorMessage!!)

  }

  @Throws(IOException::class)
  fun writeErrorDetails(writer: JsonWriter, value: ErrorDetails?): Unit {
    if (value == null ) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("error_code").value(value.errorCode)
      writer.name("error_message").value(value.errorMessage)
      writer.endObject()
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ErrorDetails?) {
    writeErrorDetails(writer, value)
  }

}

/*
 * Converts AgeVerificationInitResponse to and from JSON with Moshi. fromJson reads the object in
 * one pass, taking code, the nested data page (handled by dataAdapter) and error, and skipping any
 * other key. It throws if any of the three is missing, and an explicit JSON null counts as
 * missing. toJson writes the same three keys back in a fixed order.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiAgeVerificationInitResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeVerificationInitResponse>("KotshiJsonAdapter(AgeVerificationInitResponse)") {
  private val dataAdapter: JsonAdapter<AgeVerificationPageResponse> = moshi.adapter(AgeVerificationPageResponse::class.java, setOf(), "data")

  /**
   * selectName returns the position of a key in this list, and the when branches below rely on
   * those positions, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

  override fun fromJson(reader: JsonReader): AgeVerificationInitResponse? {
    return if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<AgeVerificationInitResponse>()
    } else {
      reader.beginObject()
      var error_message: StringBuilder? = null
      // code is an Int that starts at 0, so only this flag can tell a sent 0 from an absent code.
      var codeSet = false
      var code = 0
      var data: AgeVerificationPageResponse? = null
      var error: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              code = reader.nextInt()
              codeSet = true
            }
          }
          1 -> {
            // If the JSON value is null, the nested adapter's result leaves data null, and that
            // case is reported after the loop.
            data = dataAdapter.fromJson(reader)
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              error = reader.nextString()
            }
          }
          -1 -> {
            // Keys that are not listed return -1, and both the name and its whole value are
            // consumed so the reader stays in step.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // All missing fields go into one message before the throw, so {"code": 200} reports both
      // data and error in a single exception.
      if (!codeSet) {
        error_message = error_message.appendNullableError("code")
      }
      if (data == null) {
        error_message = error_message.appendNullableError("data")
      }
      if (error == null) {
        error_message = error_message.appendNullableError("error")
      }
      if (error_message != null) {
        error_message.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(error_message.toString())
      }
      // None of these casts can fail, because every null case has already thrown.
      AgeVerificationInitResponse(code = code, data = data as AgeVerificationPageResponse, error = error as String)
    }
  }

  override fun toJson(writer: JsonWriter, response: AgeVerificationInitResponse?) {
    if (response == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("code")
      writer.value(response.code)
      writer.name("data")
      dataAdapter.toJson(writer, response.data)
      writer.name("error")
      writer.value(response.error)
      writer.endObject()
    }
  }
}

/*
 * Converts ConfirmAccountDeletionResponse to and from a JSON object with the keys code, data and
 * error, using Moshi's streaming reader and writer. fromJson reads the object in one pass and
 * matches each key against a prebuilt options table. It hands the nested data object to an adapter
 * taken from the supplied Moshi instance, then rejects the result if code never arrived. toJson
 * writes the three keys in a fixed order.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiConfirmAccountDeletionResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmAccountDeletionResponse>("KotshiJsonAdapter(ConfirmAccountDeletionResponse)") {
  private val dataAdapter: JsonAdapter<ConfirmAccountDeletionData?> =
      moshi.adapter(ConfirmAccountDeletionData::class.java, setOf(), "data")

  /**
   * The order here sets the indices that selectName returns below: 0 is code, 1 is data and 2 is
   * error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

  override fun fromJson(reader: JsonReader): ConfirmAccountDeletionResponse? {
    // A top-level JSON null yields a null response instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var code: String? = null
    var data: ConfirmAccountDeletionData? = null
    var error: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed but not stored, so code stays null and the check after
          // the loop treats it as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
        }
        1 -> data = dataAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
          }
        }
        -1 -> {
          // selectName returns -1 for a key not in the table; the key and its whole value are
          // discarded so the loop can go on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    // Only code is required; data and error may stay null. Without it, the thrown message names
    // the field and ends with the reader path.
    if (code == null) {
      missingProperty = missingProperty.appendNullableError("code")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ")
                  .append(reader.path)
                  .append(')')
                  .toString())
    }
    // checkNotNull cannot fail here because a null code has already thrown above.
    return ConfirmAccountDeletionResponse(checkNotNull(code), data, error)
  }

  override fun toJson(writer: JsonWriter,
      response: ConfirmAccountDeletionResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }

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

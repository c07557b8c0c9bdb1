/*
 * Converts the AccountSettingsResponse wrapper to and from JSON with Moshi, with the nested data
 * object going to the AccountSettingsData adapter taken from Moshi. The code and error strings are
 * read inline. Only code is required, so a response may carry neither data nor error and still
 * parse.
 */
package `in`.calteria.profile.accountSettingsPage.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAccountSettingsResponseJsonAdapter(moshi : Moshi) : NamedJsonAdapter<AccountSettingsResponse>("KotshiJsonAdapter(AccountSettingsResponse)")
{
  private val dataAdapter = moshi.adapter<AccountSettingsData>(AccountSettingsData::class.java, setOf(), "data")

  private val options = JsonReader.Options.of("code", "data", "error")

  override fun toJson(writer: JsonWriter, item: AccountSettingsResponse?) {
    if (item == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    // code and error are written as plain string values, and data is delegated to the nested
    // adapter, which fails if data lacks its own required fields.
    writer.value(item.code)
    writer.name("data")
    dataAdapter.toJson(writer, item.data)
    writer.name("error")
    writer.value(item.error)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountSettingsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var code: String? = null
    var data: AccountSettingsData? = null
    var error: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed with skipValue and kept as null, so an explicit null code is
          // treated the same as an absent one and fails the check below.
          code = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
        }
        2 -> {
          error = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects the names of required properties that were missing or null
    var errors: StringBuilder? = null
    // code is the only required field. {"code":"OK"} yields data and error as null, while
    // {"error":"e"} throws and names code.
    if (code == null) {
      errors = errors.appendNullableError("code")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    return AccountSettingsResponse(
        code = code!!,
        data = data,
        error = error
    )
  }
}

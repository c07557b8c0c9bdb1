/*
 * Converts RefreshAuthTokenResponseData to and from a JSON object whose token and sessionId keys
 * are both required strings. fromJson reads the keys in any order into locals and skips unknown
 * keys. It then collects every missing key into one JsonDataException before constructing the
 * object. toJson writes token and then sessionId, and a null value is written as a JSON null.
 */
package com.calteria.pojo.refreshauthtoken

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRefreshAuthTokenResponseDataJsonAdapter : NamedJsonAdapter<RefreshAuthTokenResponseData>(
    "KotshiJsonAdapter(RefreshAuthTokenResponseData)",
) {

    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "sessionId")

    override fun fromJson(reader: JsonReader): RefreshAuthTokenResponseData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RefreshAuthTokenResponseData>()

        var token: String? = null

        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null leaves token unset, so it is reported as missing rather than
                // accepted; the sessionId branch below treats null the same way.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    token = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    sessionId = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so an empty body {} yields one error naming
        // token and sessionId together. The reader path, taken after endObject, is appended to the
        // message.
        var _missingError: StringBuilder? = null
        if (token == null) _missingError =
            _missingError.appendNullableError("token")
        if (sessionId == null) _missingError =
            _missingError.appendNullableError("sessionId")
        if (_missingError != null) {
            throw JsonDataException(
                _missingError.append(
                    " (at path ",
                    ).append(reader.getPath()).append(')').toString(),
            )
        }

        // The !! operators cannot fail here, because both locals were checked for null just above.
        return RefreshAuthTokenResponseData(

            token = token!!,
            sessionId = sessionId!!,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshAuthTokenResponseData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("token")
        writer.value(value_.token)
        writer.name("sessionId")
        writer.value(value_.sessionId)
        writer.endObject()
    }

}

/*
 * Converts RefreshAuthTokenRequest to and from a JSON object with the keys token and sessionId,
 * using Moshi's streaming reader and writer. fromJson reads the keys in any order into locals and
 * skips unknown keys. It then checks that token was seen before building the object. toJson writes
 * both keys in a fixed order, and a JSON null at the top level maps to a Kotlin null in both
 * directions.
 */
package com.calteria.pojo.refreshauthtoken

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRefreshAuthTokenRequestJsonAdapter : NamedJsonAdapter<RefreshAuthTokenRequest>(
    "KotshiJsonAdapter(RefreshAuthTokenRequest)"
) {

    /**
     * The order of these names matters: selectName returns 0 for token and 1 for sessionId, and
     * the when branches below depend on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "sessionId")

    override fun fromJson(reader: JsonReader): RefreshAuthTokenRequest? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RefreshAuthTokenRequest>()

        var token: String? = null

        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for token is skipped rather than stored, so it counts as
                // missing; for example {"token":null} fails the check after endObject.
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
        // Only token is checked here, so a body without sessionId, or with "sessionId":null, still
        // builds a request whose sessionId is null.
        var _missingError: StringBuilder? = null
        if (token == null) _missingError =
            _missingError.appendNullableError("token")
        if (_missingError != null) {
            throw JsonDataException(
                _missingError.append(
                    " (at path ",
                    ).append(reader.getPath()).append(')').toString(),
            )
        }

        return RefreshAuthTokenRequest(

            token = token!!,
            sessionId = sessionId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshAuthTokenRequest?) {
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

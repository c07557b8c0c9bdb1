/*
 * Converts CredClientAuthTokenResponse to and from a JSON object with the single key
 * client_auth_token. fromJson never fails when the token is missing: it builds the object with a
 * null token, so callers must accept a null token.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCredClientAuthTokenResponseJsonAdapter()
    : NamedJsonAdapter<CredClientAuthTokenResponse>("KotshiJsonAdapter(" + "CredClientAuthTokenResponse" + ")") {
    /**
     * Index 0 here is what selectName returns for client_auth_token, so the order of this list
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_auth_token"
    )

    override fun fromJson(reader: JsonReader): CredClientAuthTokenResponse? {
        // A top-level JSON null is consumed and returns null, so no object is opened.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var _clientAuthToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed by skipValue and leaves the token null, exactly
                    // as if the key were absent.
                    if(reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _clientAuthToken = reader.nextString()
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
        val _result = CredClientAuthTokenResponse(
            clientAuthToken = _clientAuthToken
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, state: CredClientAuthTokenResponse?) {
        if (state == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("client_auth_token")
        writer.value(state.clientAuthToken)
        writer.endObject()
    }
}

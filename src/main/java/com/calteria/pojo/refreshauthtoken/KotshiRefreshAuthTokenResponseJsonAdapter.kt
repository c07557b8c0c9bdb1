/*
 * Converts RefreshAuthTokenResponse, a wrapper whose only key is data, to and from JSON. The
 * nested object is passed to an adapter looked up from the Moshi instance at construction, so
 * token and sessionId are read and written there. fromJson requires the data key and skips any
 * other key.
 */
package com.calteria.pojo.refreshauthtoken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRefreshAuthTokenResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RefreshAuthTokenResponse>(
    "KotshiJsonAdapter(RefreshAuthTokenResponse)",
) {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * Looked up once, when this adapter is built, with no qualifier annotations; "data" is passed
     * as the field name Moshi uses when reporting errors.
     */
    private val dataAdapter: JsonAdapter<RefreshAuthTokenResponseData> =
        moshi.adapter<RefreshAuthTokenResponseData>(
            RefreshAuthTokenResponseData::class.java, setOf(), "data",
    )

    override fun fromJson(reader: JsonReader): RefreshAuthTokenResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RefreshAuthTokenResponse>()

        var data: RefreshAuthTokenResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors from the nested adapter propagate unchanged. If it returns null, data
                // stays null and the missing check below rejects the response.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _missingError: StringBuilder? = null
        if (data == null) _missingError =
            _missingError.appendNullableError("data")
        if (_missingError != null) {
            throw JsonDataException(
                _missingError.append(
                    " (at path ",
                    ).append(reader.getPath()).append(')').toString(),
            )
        }

        return RefreshAuthTokenResponse(

            data = data!!,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshAuthTokenResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        // value_.data is non-null by its type, so the nested adapter always receives an object
        // here.
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

}

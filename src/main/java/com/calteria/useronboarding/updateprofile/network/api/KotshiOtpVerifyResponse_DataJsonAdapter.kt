/*
 * Reads and writes OtpVerifyResponse.Data JSON with the members title, status, token and user. The
 * first three are plain strings, and user is delegated to a User adapter fetched from Moshi at
 * construction. No member is required: a missing or null string stays null, and unknown members
 * are skipped. As a result, nothing here throws for an absent field.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.calteria.responsenetwork.User
import com.calteria.useronboarding.updateprofile.network.api.OtpVerifyResponse.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

@kotlin.Suppress("unused")
class KotshiOtpVerifyResponse_DataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Data>("KotshiJsonAdapter(OtpVerifyResponse.Data)") {

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Indices 0 to 3 follow this order and must match the when branches below.
     */
    private val options = JsonReader.Options.of(
        "title",
        "status",
        "token",
        "user"
    )

    override fun fromJson(reader: JsonReader): Data? {
        // A JSON null in place of the whole object yields a null Data.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var localTitle: String? = null
        var localStatus: String? = null
        var localToken: String? = null
        var localUser: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and the field stays null; the same guard
                    // repeats for status and token.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localTitle = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localStatus = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localToken = reader.nextString()
                }
                // JSON null handling for user is left to userAdapter.
                3 -> localUser = userAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"title":"Hi","extra":1,"token":null}, extra is skipped and the result is
        // Data(title="Hi", status=null, token=null, user=null).
        val _result =
            Data(
                title = localTitle,
                status = localStatus,
                token = localToken,
                user = localUser
            )
        return _result
    }

    /**
     * Writes all four names in this fixed order, with user going through userAdapter; null values
     * follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("status")
        writer.value(value.status)
        writer.name("token")
        writer.value(value.token)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}

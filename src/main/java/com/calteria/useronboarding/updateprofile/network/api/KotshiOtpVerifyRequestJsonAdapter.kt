/*
 * Converts OtpVerifyRequest to and from JSON of the form {"otp": "..."} with Moshi's streaming
 * reader and writer. Reading collects the otp string and ignores unknown members. It throws
 * JsonDataException when otp is absent or null.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOtpVerifyRequestJsonAdapter : NamedJsonAdapter<OtpVerifyRequest>("KotshiJsonAdapter(OtpVerifyRequest)") {

    /**
     * The order here fixes the indices selectName returns: "otp" is 0, and any name not listed
     * gives -1.
     */
    private val options = JsonReader.Options.of(
        "otp"
    )

    override fun fromJson(reader: JsonReader): OtpVerifyRequest? {
        // A JSON null in place of the whole object maps to a null request rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var localOtp: String? = null
        var localError: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null otp is consumed and left unset, so it fails the same way a
                    // missing otp does.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    localOtp = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect the missing required field and report it with the reader's path
        if (localOtp == null) {
            localError = null.appendNullableError("otp")
        }
        if (localError != null) {
            throw JsonDataException(localError.append(" (at path ").append(reader.path).append(')').toString())
        }
        // This cannot fail here, because a null otp already threw above.
        val otp = localOtp!!
        return OtpVerifyRequest(
            otp
        )
    }

    override fun toJson(writer: JsonWriter, value: OtpVerifyRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("otp")
        writer.value(value.otp)
        writer.endObject()
    }
}

/*
 * Converts DortaRix to and from a JSON object whose single key "cred" holds a CredPay, which is
 * handled by a nested adapter obtained from Moshi. Reading requires that key and skips every other
 * key. Writing always emits it.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiDortaRixJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DortaRix>("KotshiJsonAdapter(DortaRix)") {
    private val credPayAdapter: JsonAdapter<CredPay> = moshi.adapter(CredPay::class.javaObjectType, setOf(), "credPay")

    private val options: JsonReader.Options = JsonReader.Options.of("cred")

    override fun fromJson(reader: JsonReader): DortaRix? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DortaRix>()

        var credPay: CredPay? = null

        reader.beginObject()

        var _errors: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> credPay = credPayAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key, or a value that the nested adapter reads as null, leaves credPay null.
        // The error then names both the property and its JSON key.
        if (credPay == null) {
            _errors = _errors.appendNullableError("credPay", "cred")
        }

        if (_errors != null) {
            throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The non-null assertion cannot fail here, because a null credPay has already caused a
        // throw above.
        return DortaRix(credPay!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: DortaRix?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("cred")
        credPayAdapter.toJson(writer, v_.credPay)
        writer.endObject()
    }
}

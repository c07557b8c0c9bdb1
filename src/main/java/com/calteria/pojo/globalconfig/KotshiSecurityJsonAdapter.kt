/*
 * Reads and writes a Security object holding one optional android value, and delegates the value
 * itself to the Android adapter supplied by Moshi. Unlike the adapters with required fields, a
 * missing android key simply produces Security(android = null), and unknown keys are skipped with
 * their values.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSecurityJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Security>("KotshiJsonAdapter(Security)") {
    private val androidAdapter: JsonAdapter<Android?> = moshi.adapter(Android::class.java, setOf(), "android")

    private val options: JsonReader.Options = JsonReader.Options.of("android")

    override fun fromJson(reader: JsonReader): Security? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()

        var androidData: Android? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever androidAdapter returns, null included, is stored, and a repeated
                // android key replaces the earlier result.
                0 -> androidData = androidAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Security(android = androidData)
    }

    override fun toJson(writer: JsonWriter, security: Security?) {
        if (security == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("android")
        androidAdapter.toJson(writer, security.android)
        writer.endObject()
    }
}

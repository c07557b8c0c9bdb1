/*
 * Reads and writes ReferralConfig as a JSON object with three optional string fields. fromJson
 * matches each name against the options table by index, with 0, 1 and 2 following the order of the
 * Options.of arguments and -1 for anything else, so that order must match the when branches. No
 * field is required: absent keys, explicit nulls and an empty object all leave the fields null.
 */
package com.calteria.pojo.pillion

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiReferralConfigJsonAdapter() :
    NamedJsonAdapter<ReferralConfig>("KotshiJsonAdapter(ReferralConfig)") {
    private val options: JsonReader.Options = JsonReader.Options.of("referralTitle1", "referralTitle2", "referralImageURL")
    override fun fromJson(reader: JsonReader): ReferralConfig? = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else {
        reader.beginObject()
        var referralTitle1: String? = null
        var referralTitle2: String? = null
        var referralImageURL: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed and leaves the field null, the same outcome as
                // omitting the key, because nextString is called only for non-null tokens.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    referralTitle1 = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    referralTitle2 = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    referralImageURL = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        ReferralConfig(referralTitle1, referralTitle2, referralImageURL)
    }

    override fun toJson(writer: JsonWriter, value: ReferralConfig?) {
        if (value == null) {
            writer.nullValue(); return
        }
        writer.beginObject()
        // All three names are written on every call, each through writer.value, which accepts a
        // null string.
        writer.name("referralTitle1"); writer.value(value.referralTitle1)
        writer.name("referralTitle2"); writer.value(value.referralTitle2)
        writer.name("referralImageURL"); writer.value(value.referralImageURL)
        writer.endObject()
    }
}

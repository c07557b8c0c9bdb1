/*
 * Converts LoginPromptText, eight optional string properties, to and from a flat JSON object.
 * Reading never fails because a key is missing or null; each such property simply stays null, and
 * unknown keys are skipped. Writing emits all eight keys in a fixed order, whichever ones are set.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * No nested adapters are needed, because every property is read and written as a plain string.
 */
class KotshiLoginPromptTextJsonAdapter : NamedJsonAdapter<LoginPromptText>("KotshiJsonAdapter(LoginPromptText)") {
    /**
     * Each name's position is the index that selectName returns, so the when branches below must
     * stay in this order. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buy", "calteria_cash", "home_banner", "orders_flow", "others", "pillion", "pnd", "profile")

    override fun fromJson(reader: JsonReader): LoginPromptText? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LoginPromptText>()

        var buy: String? = null
        var calteria_cash: String? = null
        var home_banner: String? = null
        var orders_flow: String? = null
        var others: String? = null
        var pillion: String? = null
        var pnd: String? = null
        var profile: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed and leaves the current value alone. A repeated key
                // otherwise overwrites the earlier value, so {"buy":"a","buy":null} keeps "a"
                // while {"buy":"a","buy":"b"} gives "b".
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // Moshi's nextString also accepts numbers and returns their text, so {"buy":
                    // 5} gives "5". A boolean or an object throws JsonDataException.
                    buy = reader.nextString()
                }

                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    calteria_cash = reader.nextString()
                }

                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    home_banner = reader.nextString()
                }

                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    orders_flow = reader.nextString()
                }

                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    others = reader.nextString()
                }

                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pillion = reader.nextString()
                }

                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pnd = reader.nextString()
                }

                7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    profile = reader.nextString()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The arguments are positional, so their order must match the LoginPromptText constructor.
        return LoginPromptText(buy, calteria_cash, home_banner, orders_flow, others, pillion, pnd, profile
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginPromptText?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("buy")
        // A null value is either written as JSON null or dropped together with its name, depending
        // on whether the writer has serializeNulls enabled.
        writer.value(v_.buy)
        writer.name("calteria_cash")
        writer.value(v_.calteria_cash)
        writer.name("home_banner")
        writer.value(v_.home_banner)
        writer.name("orders_flow")
        writer.value(v_.orders_flow)
        writer.name("others")
        writer.value(v_.others)
        writer.name("pillion")
        writer.value(v_.pillion)
        writer.name("pnd")
        writer.value(v_.pnd)
        writer.name("profile")
        writer.value(v_.profile)
        writer.endObject()
    }
}

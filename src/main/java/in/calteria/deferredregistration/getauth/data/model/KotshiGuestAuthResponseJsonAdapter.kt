/*
 * Reads and writes GuestAuthResponse with Moshi. Keys are matched by index against a prebuilt
 * options table, and the nested payload is delegated to Moshi's adapter for GuestResponseData.
 */
package `in`.calteria.deferredregistration.getauth.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter

class KotshiGuestAuthResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GuestAuthResponse>("KotshiJsonAdapter(GuestAuthResponse)") {

    /**
     * The order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =  JsonReader.Options.of("data", "code", "error")
    private val dataAdapter: JsonAdapter<GuestResponseData> = moshi.adapter<GuestResponseData>(GuestResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GuestAuthResponse? {
        // A top-level JSON null yields a null response rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GuestAuthResponse?>()
        reader.beginObject()
        var data: GuestResponseData? = null
        var code: String? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                // A JSON null for code or error is consumed and leaves that field null.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else code = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else error = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the table are discarded, so extra fields in the reply do not
                    // stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the JSON leaves its field null.
        return GuestAuthResponse(
                data = data,
                code = code,
                error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: GuestAuthResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // All three keys are written in the same order in which the options table reads them.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("code")
        writer.value(value.code)
        writer.name("error")
        writer.value(value.error)
        writer.endObject()
    }

}

/*
 * Converts DeeplinkResponse to and from a JSON object with the keys code, data and error. code and
 * error are strings read directly, while data is delegated to a nested adapter looked up from
 * moshi at construction. Only code is required: fromJson throws after the object is read if code
 * is absent. toJson writes all three keys in the same order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeeplinkResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DeeplinkResponse>("KotshiJsonAdapter(DeeplinkResponse)") {

    /**
     * The adapter is typed as nullable, so data may be absent or null and the response is still
     * built.
     */
    private val dataAdapter: JsonAdapter<DeeplinkResponse.DeeplinkData?> =
        moshi.adapter(
            DeeplinkResponse.DeeplinkData::class.java,
            setOf(),
            "data"
        )

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "data",
        "error"
    )




    override fun fromJson(reader: JsonReader): DeeplinkResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Nothing>()
            return null
        }
        var missingProperty: StringBuilder? = null
        val result: DeeplinkResponse
        var code: String? = null
        var data: DeeplinkResponse.DeeplinkData? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->{
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        code = reader.nextString()
                    }
                }

                1 -> {
                    // The nested adapter consumes the whole data value. Any exception it throws
                    // stops parsing before the code check runs, so a broken data object is
                    // reported even when code is also missing.
                    data = this.dataAdapter.fromJson(reader)
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        error = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null code token was skipped above, so {"code":null} fails here just like a missing
        // key.
        if (code == null) {
            missingProperty = missingProperty.appendNullableError("code")
        }
        if (missingProperty != null) throw com.squareup.moshi.JsonDataException(
            missingProperty.append(
                " (at path "
            ).append(reader.path).append(')').toString()
        )
        // code!! relies on the check above; data and error are passed through exactly as read.
        result = DeeplinkResponse(code!!, data, error)
        return result
    }

    override fun toJson(writer: JsonWriter, value: DeeplinkResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code")
        writer.value(value.code)
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.name("error")
        writer.value(value.error)
        writer.endObject()
    }
}

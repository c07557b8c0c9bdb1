/*
 * Converts EtaApiResponse to and from a JSON object that wraps one required EtaData under the key
 * data. fromJson hands that value to a Moshi EtaData adapter, skips every other key, and throws
 * JsonDataException with the reader path if data ends up null. writeEtaApiResponse writes the
 * single key back, and toJson casts the untyped value and forwards it there.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.EtaApiResponse
import `in`.core.checkout.model.EtaData
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class EtaApiResponseJsonAdapter internal constructor(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(EtaApiResponse)") {
    private val dataAdapter: JsonAdapter<EtaData> = moshi.adapter(
        EtaData::class.java, emptySet(), "data"
    )

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader): EtaApiResponse? {
        if (jsonReader.peek() == JsonReader.Token.NULL) return jsonReader.nextNull()
        jsonReader.beginObject()
        var data: EtaData? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                // A repeated data key simply overwrites the earlier value, so the last occurrence
                // wins.
                0 -> data = dataAdapter.fromJson(jsonReader)
                -1 -> {
                    // Unknown name, skip it.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        var message: StringBuilder? = null
        if (data == null) {
            // data is the only required property, so there is no earlier message to chain onto and
            // the builder starts from null.
            message = null.appendNullableError("data")
        }
        if (message != null) {
            message.append(" (at path ").append(jsonReader.path).append(')')
            throw JsonDataException(message.toString())
        }
        // data!! cannot fail here; a null data threw just above.
        val result = EtaApiResponse(
            data!!
        )
        return result
    }

    @Throws(IOException::class)
    fun writeEtaApiResponse(writer: JsonWriter, value: EtaApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        // The nested object is written by the same EtaData adapter that parses it, which keeps the
        // round trip symmetric.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        // Any argument that is not an EtaApiResponse or null throws ClassCastException at this
        // cast.
        writeEtaApiResponse(writer, value as EtaApiResponse?)
    }

}

/*
 * Converts ConsumerMapResponse to and from JSON with Moshi's streaming reader and writer, handing
 * the nested token object to the adapter Moshi resolves for FleetEngineToken. fromJson walks the
 * object once, matching keys through a prebuilt options table, and only status is required; toJson
 * writes all three keys, including null ones.
 */
package `in`.calteria.navSDK

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConsumerMapResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConsumerMapResponse>("KotshiJsonAdapter(ConsumerMapResponse)") {

    /**
     * Index order here matches the when branches in fromJson: 0 is data, 1 is error, 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "error", "status")
    
    private val dataAdapter: JsonAdapter<FleetEngineToken?> = moshi.adapter(FleetEngineToken::class.java, setOf(), "data")
    
    override fun fromJson(reader: JsonReader): ConsumerMapResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var `data`: FleetEngineToken? = null
        var error: String? = null
        // status defaults to 0, so set__status tracks whether a value was actually read, since 0
        // alone cannot tell an absent key from a present one.
        var status: Int = 0
        var set__status = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `data` = this.dataAdapter.fromJson(reader)
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    error = reader.nextString()
                }
                // A null status is skipped and leaves set__status false, so it fails the same way
                // as a missing key.
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    status = reader.nextInt()
                    set__status = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: ConsumerMapResponse?
        var fieldsErrorBuilder: StringBuilder? = null
        // For example, {"data":null,"error":"x"} reaches here with no status, so a
        // JsonDataException naming status and the reader path is thrown.
        if (!set__status) {
            fieldsErrorBuilder = fieldsErrorBuilder.appendNullableError("status")
        }
        if (fieldsErrorBuilder != null) {
            throw JsonDataException(fieldsErrorBuilder.append(" (at path ${reader.path})").toString())
        }
        result = ConsumerMapResponse(
                `data` = `data`,
                error = error, 
                status = status
            )
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: ConsumerMapResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.name("error")
        writer.value(value.error)
        writer.name("status")
        writer.value(value.status)
        writer.endObject()
    }
}

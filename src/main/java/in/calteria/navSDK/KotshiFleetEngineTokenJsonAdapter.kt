/*
 * Converts FleetEngineToken to and from JSON without reflection, reading one flat object and
 * writing its three fields in fixed order. fromJson collects fields into local variables while
 * scanning keys, then checks all three together so a single exception lists every missing field;
 * toJson needs no checks because the data class holds only non-null values.
 */
package `in`.calteria.navSDK

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFleetEngineTokenJsonAdapter : NamedJsonAdapter<FleetEngineToken>("KotshiJsonAdapter(FleetEngineToken)") {

    /**
     * Positions 0, 1 and 2 map to the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tripServiceToken", "host", "expiryTs")
    
    override fun fromJson(reader: JsonReader): FleetEngineToken? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var tripServiceToken: String? = null
        var host: String? = null
        // expiryTs is a primitive, so set__expiryTs records presence separately from its 0
        // default.
        var expiryTs: Long = 0
        var set__expiryTs: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For every field, an explicit JSON null is skipped and treated like an absent
                // key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tripServiceToken = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    host = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    expiryTs = reader.nextLong()
                    set__expiryTs = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: FleetEngineToken?
        var fieldsErrorBuilder: StringBuilder? = null
        // For example, an object with only host set collects tripServiceToken and expiryTs into
        // one message before throwing.
        if (tripServiceToken == null) {
            fieldsErrorBuilder = fieldsErrorBuilder.appendNullableError("tripServiceToken")
        }
        if (host == null) {
            fieldsErrorBuilder = fieldsErrorBuilder.appendNullableError("host")
        }
        if (!set__expiryTs) {
            fieldsErrorBuilder = fieldsErrorBuilder.appendNullableError("expiryTs")
        }
        if (fieldsErrorBuilder != null) {
            throw JsonDataException(fieldsErrorBuilder.append(" (at path ${reader.path})").toString())
        }
        // The non-null assertions cannot fail here because the null checks above already threw.
        result = FleetEngineToken(
                tripServiceToken = tripServiceToken!!,
                host = host!!, 
                expiryTs = expiryTs
            )
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: FleetEngineToken?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("tripServiceToken")
        writer.value(value.tripServiceToken)
        writer.name("host")
        writer.value(value.host)
        writer.name("expiryTs")
        // expiryTs is written as a JSON number, matching nextLong on read.
        writer.value(value.expiryTs)
        writer.endObject()
    }
}

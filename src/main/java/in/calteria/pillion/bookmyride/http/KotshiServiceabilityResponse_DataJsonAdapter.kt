/*
 * Converts ServiceabilityResponse.Data to and from a JSON object holding isServiceable as a
 * boolean and latitude and longitude as strings. Every value is optional: a key that is missing or
 * null leaves its property null, unknown keys are skipped, and fromJson never raises a
 * missing-value error.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter

class KotshiServiceabilityResponse_DataJsonAdapter : NamedJsonAdapter<ServiceabilityResponse.Data>("KotshiJsonAdapter(ServiceabilityResponse.Data)") {

    /**
     * The positions of these keys give the indexes 0 to 2 that fromJson matches on, so their order
     * has to stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isServiceable", "latitude", "longitude")

    override fun toJson(writer: JsonWriter, data: ServiceabilityResponse.Data?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("isServiceable")
        writer.value(data.isServiceable)
        writer.name("latitude")
        writer.value(data.latitude)
        writer.name("longitude")
        writer.value(data.longitude)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ServiceabilityResponse.Data? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        // These start as null, and any key that never arrives is passed to the constructor as
        // null.
        var localIsServiceable: Boolean? = null
        var localLatitude: String? = null
        var localLongitude: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped, so it leaves the value null, or keeps an
                    // earlier value if the key repeated.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localIsServiceable = reader.nextBoolean()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    // Latitude is read as a string, so a bare JSON number in this slot is not what
                    // this branch expects.
                    localLatitude = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue }
                    localLongitude = reader.nextString()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // No required-field check comes before this point, so {} produces a Data with all three
        // properties null.
        return ServiceabilityResponse.Data(
                isServiceable = localIsServiceable,
                latitude = localLatitude,
                longitude = localLongitude
        )
    }
}

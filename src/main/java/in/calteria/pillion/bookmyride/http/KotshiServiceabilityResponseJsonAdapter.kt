/*
 * Converts ServiceabilityResponse, an object with a single data key, by delegating that nested
 * value to the adapter Moshi provides for ServiceabilityResponse.Data. Unknown keys are skipped,
 * and no key is required.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter

class KotshiServiceabilityResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ServiceabilityResponse>("KotshiJsonAdapter(ServiceabilityResponse)") {

    private val dataAdapter = moshi.adapter<ServiceabilityResponse.Data>(ServiceabilityResponse.Data::class.java, setOf(), "data")

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    override fun toJson(writer: JsonWriter, serviceabilityResponse: ServiceabilityResponse?) {
        if (serviceabilityResponse == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, serviceabilityResponse.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ServiceabilityResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var localData: ServiceabilityResponse.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the delegate returns is stored, including null.
                0 -> localData = dataAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A missing data key is not an error; the response is built with data left null.
        return ServiceabilityResponse(
                data = localData
        )
    }
}

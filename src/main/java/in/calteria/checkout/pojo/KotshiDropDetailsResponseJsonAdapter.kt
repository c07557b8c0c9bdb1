/*
 * Converts DropDetailsResponse to and from JSON using Moshi's streaming API. fromJson reads lat,
 * lng and address_string as strings and hands address_details to an Addresses adapter from Moshi.
 * It rejects the object unless all four properties end up non-null. toJson writes the same four
 * keys in the same order.
 */
package `in`.calteria.checkout.pojo

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDropDetailsResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DropDetailsResponse>("KotshiJsonAdapter(DropDetailsResponse)") {
    /**
     * The positions in this list are the when indexes in fromJson. The JSON names lat and lng
     * differ from the latitude and longitude properties they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address_details", "lat", "lng",
        "address_string"
    )

    private val addressesAdapter: JsonAdapter<Addresses?> = moshi.adapter(
        Addresses::class.java,
        setOf(), "addressDetails"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DropDetailsResponse? {
        // A top-level JSON null returns null rather than failing the required-property checks
        // below.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<DropDetailsResponse>()
        }
        var value_addressDetails: Addresses? = null
        var value_latitude: String? = null
        var value_longitude: String? = null
        var value_addressString: String? = null
        var error: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value_addressDetails = addressesAdapter.fromJson(reader)
                1 -> {
                    // A JSON null is skipped and leaves the value null, which the checks after the
                    // loop then treat as missing.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_latitude = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_longitude = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_addressString = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of missing required properties.
        if (value_addressDetails == null) {
            // Each missing property is recorded with both its Kotlin name and its JSON key. For
            // input {"lat":"12.9"}, the builder collects addressDetails, longitude and
            // addressString, and a single exception reports all three.
            error = error.appendNullableError("addressDetails", "address_details")
        }
        if (value_latitude == null) {
            error = error.appendNullableError("latitude", "lat")
        }
        if (value_longitude == null) {
            error = error.appendNullableError("longitude", "lng")
        }
        if (value_addressString == null) {
            error = error.appendNullableError("addressString", "address_string")
        }
        if (error != null) {
            // The reader's path is appended so that the message shows where in the document the
            // incomplete object was.
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        }
        // All four values are known to be non-null here, because any null would have thrown above.
        return DropDetailsResponse(
            value_addressDetails!!,
            value_latitude!!,
            value_longitude!!,
            value_addressString!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        dropDetailsResponse: DropDetailsResponse?
    ) {
        if (dropDetailsResponse == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("address_details")
        addressesAdapter.toJson(writer, dropDetailsResponse.addressDetails)
        writer.name("lat")
        writer.value(dropDetailsResponse.latitude)
        writer.name("lng")
        writer.value(dropDetailsResponse.longitude)
        writer.name("address_string")
        writer.value(dropDetailsResponse.addressString)
        writer.endObject()
    }
}

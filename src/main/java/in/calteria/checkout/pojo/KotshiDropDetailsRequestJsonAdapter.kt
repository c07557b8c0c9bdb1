/*
 * Converts DropDetailsRequest to and from JSON using Moshi's streaming API. It reads address_id
 * and two booleans directly and delegates location to a RedefinedLocationForCheckout adapter taken
 * from Moshi. No property is required: absent keys and JSON nulls both leave the matching
 * constructor argument null, and unknown keys are skipped.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.http.RedefinedLocationForCheckout
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDropDetailsRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DropDetailsRequest>("KotshiJsonAdapter(DropDetailsRequest)") {
    /**
     * selectName returns the position in this list, so indexes 0 to 3 in fromJson correspond to
     * address_id, location, is_user_selected and is_force_address, in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address_id",
        "location",
        "is_user_selected",
        "is_force_address"
    )

    private val redefinedLocationForCheckoutAdapter: JsonAdapter<RedefinedLocationForCheckout?> =
        moshi.adapter(
            RedefinedLocationForCheckout::class.java,
            setOf(), "location"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DropDetailsRequest? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<DropDetailsRequest>()
        }
        reader.beginObject()
        var value_addressId: String? = null
        var value_location: RedefinedLocationForCheckout? = null
        var value_isUserSelected: Boolean? = null
        var value_foceAddress: Boolean? = null
        // Example: {"address_id":"a1","extra":5} gives an addressId of a1. The extra key is
        // skipped through the -1 branch, and the other three arguments stay null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_addressId = reader.nextString()
                    }
                }
                // location is passed to the delegate adapter even when its token is null, so null
                // handling for it is left to that adapter.
                1 -> value_location = redefinedLocationForCheckoutAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_isUserSelected = reader.nextBoolean()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_foceAddress = reader.nextBoolean()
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
        // No check for missing properties is made, so an empty object {} still yields a
        // DropDetailsRequest with all four arguments null.
        return DropDetailsRequest(
            value_addressId, value_location,
            value_isUserSelected, value_foceAddress
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, dropDetailsRequest: DropDetailsRequest?) {
        if (dropDetailsRequest == null) {
            writer.nullValue()
            return
        }
        // Every key is written whether or not its value is null. writer.value sends a null to
        // nullValue, so null properties appear only when the writer serializes nulls.
        writer.beginObject()
        writer.name("address_id")
        writer.value(dropDetailsRequest.addressId)
        writer.name("location")
        redefinedLocationForCheckoutAdapter.toJson(writer, dropDetailsRequest.location)
        writer.name("is_user_selected")
        writer.value(dropDetailsRequest.isUserSelected)
        writer.name("is_force_address")
        writer.value(dropDetailsRequest.isForceAddress)
        writer.endObject()
    }
}

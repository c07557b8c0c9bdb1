/*
 * Defines the JSON body for confirming a booking, with pickup and drop locations under renamed
 * keys, an optional parent task id, and a reason that defaults to NEW.
 */
package `in`.calteria.pillion.lookingforpartner.http

import com.google.gson.annotations.SerializedName
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.ridecharges.BookingReason

data class ConfirmBookingRequest(
  val taskId: String,
  val userId: String,
  @SerializedName("pickupDetails")
  val from: Location,
  @SerializedName("dropDetails")
  val whereTo: Location,
  val paymentMethod: String,
  val parentTaskId: String? = null,
  val reason: String = BookingReason.NEW.name
) {

  data class Location(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lng")
    val longitude: Double,
    @SerializedName("address_line")
    val addressLine: String?
  ) {

    /**
     * Copies the coordinates and uses the address's name as the address line.
     */
    constructor(neoAddress: NeoAddress) : this(
      neoAddress.location.latitude, neoAddress.location.longitude, neoAddress.name
    )
  }
}

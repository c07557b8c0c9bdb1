/*
 * Holds an address action received as JSON through Moshi and passes it between Android components
 * as a Parcelable. writeToParcel writes the four fields in constructor order, and createFromParcel
 * reads them back in that same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AddressInfo(
  @Json(name = "action_type")
  val actionType: String,
  @Json(name = "address_id")
  val addressId: String,
  @Json(name = "nearby_addresses")
  val nearbyAddresses: List<String>?,
  @Json(name = "address_picker_subtitle")
  val addressPickerSubtitle: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A parcel holds no field names, so this write order and the read order in createFromParcel must
   * stay identical.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(actionType)
    out.writeString(addressId)
    out.writeStringList(nearbyAddresses)
    out.writeString(addressPickerSubtitle)
  }

  companion object CREATOR : Parcelable.Creator<AddressInfo> {
    override fun createFromParcel(parcel: Parcel): AddressInfo {
      // The first two reads fill non-null properties, so a null string there throws instead of
      // building an object; the list and the subtitle may come back null.
      return AddressInfo(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<AddressInfo?> {
      return arrayOfNulls(size)
    }
  }
}

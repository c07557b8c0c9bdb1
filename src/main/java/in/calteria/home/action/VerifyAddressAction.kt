/*
 * Home screen action naming an address to verify, read from JSON keys type and address_id and
 * carried through Android parcels.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VerifyAddressAction constructor(
  @Json(name = "type") val type: String,
  @Json(name = "address_id") val addressId: String
) : HomeScreenAction() {

  companion object {
    const val TYPE = "VERIFY_ADDRESS"

    @JvmField
    val CREATOR: Parcelable.Creator<VerifyAddressAction> = object : Parcelable.Creator<VerifyAddressAction> {
      override fun createFromParcel(parcel: Parcel) = VerifyAddressAction(
          type = parcel.readString(),
          addressId = parcel.readString())

      override fun newArray(size: Int) =
          arrayOfNulls<VerifyAddressAction>(size)
    }
  }

  /**
   * Returns the VERIFY_ADDRESS constant regardless of the type property.
   */
  override fun type() = TYPE

  override fun describeContents() = 0

  /**
   * The order type then addressId must stay matched with createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(type)
      writeString(addressId)
    }
  }
}

/*
 * Pairs a response string with its checksum as Moshi reads them from JSON. It writes both to a
 * parcel as two strings in that order, so it can be nested inside the confirmation request.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BelraBexResponseData(
  @Json(name = "response") val response: String,
  @Json(name = "checksum") val checksum: String
) : Parcelable {
  /**
   * A null string read back throws, because both fields are non-null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(response)
    parcel.writeString(checksum)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BelraBexResponseData> {
    override fun createFromParcel(parcel: Parcel): BelraBexResponseData {
      return BelraBexResponseData(parcel)
    }

    override fun newArray(size: Int): Array<BelraBexResponseData?> {
      return arrayOfNulls(size)
    }
  }
}

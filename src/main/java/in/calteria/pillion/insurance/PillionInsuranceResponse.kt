/*
 * Holds the insurance display data and flattens it into an Android Parcel: enabled as an int, then
 * the three strings in declaration order, which Creator reads back in the same order.
 */
package `in`.calteria.pillion.insurance

import android.os.Parcel
import android.os.Parcelable

data class PillionInsuranceResponse(val enabled: Boolean, val display_text: String,
  val url: String, val url_description: String): Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      this.writeInt(if (enabled) 1 else 0)
      this.writeString(display_text)
      this.writeString(url)
      this.writeString(url_description)
    }
  }

  class Creator : Parcelable.Creator<PillionInsuranceResponse> {
    override fun createFromParcel(parcel: Parcel): PillionInsuranceResponse {
      with(parcel) {
        // Reads must follow writeToParcel's order exactly; a null string at any position makes its
        // assertion throw.
        return PillionInsuranceResponse(this.readInt() != 0, this.readString()!!,
            this.readString()!!, this.readString()!!)
      }

    }

    override fun newArray(size: Int): Array<PillionInsuranceResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PillionInsuranceResponse> = Creator()
  }
}

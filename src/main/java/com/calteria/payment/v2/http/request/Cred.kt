/*
 * Holds a Cred eligibility flag and optional offer text, read from the JSON keys is_eligible and
 * offer_text, and moves it between Android components as a Parcelable.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Cred(
  @param:Json(name = "is_eligible") val isEligible: Boolean,
  @param:Json(name = "offer_text") val offerText: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The boolean is stored as an int, 1 or 0, before the string; createFromParcel must read them
    // back in this same order.
    out.writeInt(if (isEligible) 1 else 0)
    out.writeString(offerText)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Cred> = object : Parcelable.Creator<Cred> {
      override fun createFromParcel(source: Parcel): Cred {
        @Suppress("UNCHECKED_CAST")
        return Cred(
          source.readInt() != 0,
          source.readString())
      }

      override fun newArray(size: Int): Array<Cred?> {
        return arrayOfNulls<Cred>(size)
      }
    }
  }
}

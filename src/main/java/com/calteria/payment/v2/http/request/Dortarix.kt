/*
 * Wraps one required flag, mapped from the JSON key is_cred_installed, and parcels it as one int
 * that createFromParcel turns back into a boolean.
 */
package com.calteria.payment.v2.http.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Dortarix(@param:Json(
  name = "is_cred_installed") val isCredInstalled: Boolean) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (isCredInstalled) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Dortarix> = object : Parcelable.Creator<Dortarix> {
      // Reads the single int written by writeToParcel; nonzero means true.
      override fun createFromParcel(source: Parcel): Dortarix {
        @Suppress("UNCHECKED_CAST")
        return Dortarix(source.readInt() != 0)
      }

      override fun newArray(size: Int): Array<Dortarix?> {
        return arrayOfNulls<Dortarix>(size)
      }
    }
  }
}

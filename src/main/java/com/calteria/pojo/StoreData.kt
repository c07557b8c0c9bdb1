/*
 * Pairs an optional icon URL, which Gson maps from the JSON key icon_url, with a SpanText name,
 * and parcels them in sequence.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreData(
  @SerializedName("icon_url") val iconUrl: String?,
  val name: SpanText
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(iconUrl)
    // The name is written inline after the URL, so createFromParcel must read them in that order.
    name.writeToParcel(out, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<StoreData> {
    override fun createFromParcel(parcel: Parcel) =
      StoreData(
        iconUrl = parcel.readString(),
        name = SpanText.createFromParcel(parcel)
      )

    override fun newArray(size: Int): Array<StoreData?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Holds two store display settings and round-trips them through an Android Parcel in a fixed field
 * order.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable

data class StoreDetails(
  var showFoodTypeFilter: Boolean? = false,
  var searchType: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Inside run, the flag 1 is written before the returned value, so null becomes one 0 and true
    // becomes 1, 1.
    out.writeInt(if (showFoodTypeFilter == null) 0 else showFoodTypeFilter!!.run {
      out.writeInt(1)
      if (this) 1 else 0
    })
    out.writeString(searchType)
  }

  companion object CREATOR : Parcelable.Creator<StoreDetails> {
    override fun createFromParcel(parcel: Parcel): StoreDetails {
      return StoreDetails(if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          parcel.readString())
    }

    override fun newArray(size: Int): Array<StoreDetails?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Carries a nullable text and image URL through an Android Parcel. Both strings are written and
 * read in the same order, text first.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable

data class InstData(
  val text: String?,
  val imageUrl: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(text)
    out.writeString(imageUrl)
  }

  class Creator : Parcelable.Creator<InstData> {
    /**
     * The read order must mirror writeToParcel, or the two fields swap.
     */
    override fun createFromParcel(parcel: Parcel): InstData {
      return InstData(
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<InstData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstData> = Creator()
  }
}

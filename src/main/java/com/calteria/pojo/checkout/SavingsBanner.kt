/*
 * Holds three non-null strings and parcels them in title, subTitle, image order. createFromParcel
 * must read them back in that same order.
 */
package com.calteria.pojo.checkout

import android.os.Parcel
import android.os.Parcelable

public data class SavingsBanner(
    val title: String,
    val subTitle: String,
    val image: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.title)
    dest.writeString(this.subTitle)
    dest.writeString(this.image)
  }

  public class Creator : Parcelable.Creator<SavingsBanner> {
    /**
     * These non-null assertions throw if the parcel holds a null string where a field is expected.
     */
    override fun createFromParcel(parcel: Parcel): SavingsBanner =SavingsBanner(
      title = parcel.readString()!!,
      subTitle = parcel.readString()!!,
      image = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<SavingsBanner?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SavingsBanner> = Creator()
  }
}

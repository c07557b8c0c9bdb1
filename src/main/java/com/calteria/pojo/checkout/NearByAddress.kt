/*
 * Holds a single integer id and parcels it as one int. The Creator reads that int back, so write
 * and read order must stay aligned if fields are added.
 */
package com.calteria.pojo.checkout

import android.os.Parcel
import android.os.Parcelable

public data class NearByAddress(
    val id: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
  }

  public class Creator : Parcelable.Creator<NearByAddress> {
    override fun createFromParcel(parcel: Parcel): NearByAddress =
        NearByAddress(id = parcel.readInt())

    override fun newArray(size: Int): Array<NearByAddress?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<NearByAddress> = Creator()
  }
}

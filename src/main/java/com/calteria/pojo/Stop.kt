/*
 * Holds an optional stop position and label and writes them to a Parcel field by field, in the
 * same order that CREATOR reads them.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable

data class Stop(
  val lat: Double?,
  val lng: Double?,
  val showLabel: Boolean?,
  val labelText: String?
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each nullable field is written as a presence flag, 1 or 0, followed by its value only when
    // present.
    if (lat != null) {
      out.writeInt(1)
      out.writeDouble(lat)
    } else {
      out.writeInt(0)
    }
    if (lng != null) {
      out.writeInt(1)
      out.writeDouble(lng)
    } else {
      out.writeInt(0)
    }
    if (showLabel != null) {
      out.writeInt(1)
      // The Boolean is stored as an int, so showLabel=false writes 1 then 0 and reads back as
      // false.
      out.writeInt(if (showLabel) 1 else 0)
    } else {
      out.writeInt(0)
    }

    out.writeString(labelText)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Stop> {
    override fun createFromParcel(parcel: Parcel): Stop {
      return Stop(
        lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
        lng = if (parcel.readInt() == 0) null else parcel.readDouble(),
        showLabel = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        labelText = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Stop?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Pairs a nullable heading with an optional list of InstData and parcels them. The writer and the
 * Creator share one layout: the heading, a presence flag, then a count followed by each item in
 * list order.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CustomListInstData(
  val heading: String?,
  val instPoints: ArrayList<InstData>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(heading)
    // Null and empty stay distinct: null writes only 0, while an empty list writes 1 and then a
    // count of 0.
    if (instPoints == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(instPoints.size)
      for (i in instPoints) {
        i.writeToParcel(out, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<CustomListInstData> {
    override fun createFromParcel(parcel: Parcel): CustomListInstData {
      return CustomListInstData(
          parcel.readString(),
          parcel.readInt().let { present ->
            when (present) {
              0 -> null
              else -> {
                // The count is read before any item and serves as both the list's capacity and the
                // loop bound, so it must match the number of items written.
                val count = parcel.readInt()
                ArrayList<InstData>(count).apply {
                  for (i in 0 until count) {
                    add(InstData.CREATOR.createFromParcel(parcel))
                  }
                }
              }
            }
          }
      )
    }

    override fun newArray(size: Int): Array<CustomListInstData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CustomListInstData> = Creator()
  }
}

/*
 * Lists the places a label can sit. Moshi maps each JSON name to the constant of the same name,
 * and parcelling stores just the constant's name string.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class SkuLabelPosition : Parcelable, Serializable {
  @Json(name = "TOP") TOP,
  @Json(name = "BOTTOM") BOTTOM,
  @Json(name = "AFTER") AFTER,
  @Json(name = "BEFORE") BEFORE;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SkuLabelPosition> {
    override fun createFromParcel(parcel: Parcel): SkuLabelPosition {
      // Reads back the name written by writeToParcel. valueOf throws IllegalArgumentException for
      // a name outside the four constants, and the !! throws on a null string.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SkuLabelPosition?> {
      return arrayOfNulls(size)
    }
  }
}

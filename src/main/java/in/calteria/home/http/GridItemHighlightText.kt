/*
 * Holds a text string and a color string, and writes both into an Android Parcel and reads them
 * back in the same order. Each read uses !!, so a null string in the parcel throws instead of
 * building the object.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class GridItemHighlightText(
  val text: String,
  val color: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(text)
    writeString(color)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<GridItemHighlightText> {
      override fun createFromParcel(parcel: Parcel) = GridItemHighlightText(
          parcel.readString()!!,
          parcel.readString()!!
      )
      override fun newArray(size: Int): Array<GridItemHighlightText?> = arrayOfNulls(size)
    }
  }
}

/*
 * Holds two required ints and one optional int, mapped to JSON by Moshi under the names x_val and
 * y_val. The same values are written to and read from an Android Parcel in matching order.
 */
package `in`.calteria.productlist.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Xy(
  @Json(name = "x_val") val xVal: Int,
  @Json(name = "y_val") val yVal: Int,
  val mdv: Int?
) : Parcelable {
  /**
   * For mdv null, the parcel holds xVal, yVal, 0. For mdv 5, it holds xVal, yVal, 1, 5.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt().let { if (it == 0) null else parcel.readInt() }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(xVal)
    parcel.writeInt(yVal)
    // A presence flag precedes mdv; an absent value is written as the flag 0 only.
    if (mdv == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(mdv)
    }
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<Xy> {
    override fun createFromParcel(parcel: Parcel) = Xy(parcel)
    override fun newArray(size: Int) = arrayOfNulls<Xy>(size)

  }
}

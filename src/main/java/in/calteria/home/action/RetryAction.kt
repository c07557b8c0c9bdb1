/*
 * A parcelable home-screen action holding only a type string, written and read back as a single
 * string. type() returns the RETRY constant whatever the stored field holds.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class RetryAction(
  val type: String
) : HomeScreenAction() {
  override fun type(): String = TYPE
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
  }
  override fun describeContents(): Int = 0
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RetryAction> {
      override fun createFromParcel(parcel: Parcel): RetryAction =
        RetryAction(parcel.readString()!!)
      override fun newArray(size: Int): Array<RetryAction?> = arrayOfNulls(size)
    }
    const val TYPE = "RETRY"
  }
}

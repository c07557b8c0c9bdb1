/*
 * Singleton event with a hand-written Parcelable: it writes one int, and reading returns the same
 * object instead of building a new one.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

object AlcoholBottomSheetShownEvent : OrderDetailEvent {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {out.writeInt(1)}
  @JvmField val CREATOR = object : Parcelable.Creator<AlcoholBottomSheetShownEvent> {
    // The int is read only so the parcel's read position moves past what writeToParcel wrote.
    override fun createFromParcel(parcel: Parcel) = AlcoholBottomSheetShownEvent.apply { parcel.readInt() }
    override fun newArray(size: Int) = arrayOfNulls<AlcoholBottomSheetShownEvent?>(size)
  }
}

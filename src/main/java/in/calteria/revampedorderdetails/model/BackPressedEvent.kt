/*
 * Singleton event with a hand-written Parcelable that writes one int, so unparceling gives back
 * this same instance.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

object BackPressedEvent : OrderDetailEvent {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {out.writeInt(1)}
  @JvmField val CREATOR = object : Parcelable.Creator<BackPressedEvent> {
    // The read consumes the int written above and then returns the single shared object.
    override fun createFromParcel(parcel: Parcel) = BackPressedEvent.apply { parcel.readInt() }
    override fun newArray(size: Int) = arrayOfNulls<BackPressedEvent?>(size)
  }
}

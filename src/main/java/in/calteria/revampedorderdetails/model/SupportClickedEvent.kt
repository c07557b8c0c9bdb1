/*
 * Support click event with no state, held as a single object; parcelling writes one int, and
 * unparcelling discards it and returns the same object.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

object SupportClickedEvent : OrderDetailEvent {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SupportClickedEvent> {
        override fun createFromParcel(parcel: Parcel): SupportClickedEvent {
            // Reading the int keeps this read matched to writeToParcel.
            parcel.readInt()
            return this@SupportClickedEvent
        }

        override fun newArray(size: Int): Array<SupportClickedEvent?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

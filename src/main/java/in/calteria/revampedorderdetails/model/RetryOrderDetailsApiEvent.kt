/*
 * Order detail event with no fields, held as a single object; it writes one int to a Parcel and
 * returns that same instance when read back.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

object RetryOrderDetailsApiEvent : OrderDetailEvent {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RetryOrderDetailsApiEvent> {
        override fun createFromParcel(parcel: Parcel): RetryOrderDetailsApiEvent {
            // The value is thrown away, but reading it keeps the parcel position matched to the
            // one int that writeToParcel wrote.
            parcel.readInt()
            return this@RetryOrderDetailsApiEvent
        }

        override fun newArray(size: Int): Array<RetryOrderDetailsApiEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

/*
 * Order detail event with no data, held as a single object; its Parcel form is one placeholder
 * int, and unparcelling returns the same instance.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

object ProfileUpdatedEvent : OrderDetailEvent {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ProfileUpdatedEvent> {
        override fun createFromParcel(parcel: Parcel): ProfileUpdatedEvent {
            // Reads the int written by writeToParcel so that later reads from the parcel stay in
            // step.
            parcel.readInt()
            return this@ProfileUpdatedEvent
        }

        override fun newArray(size: Int): Array<ProfileUpdatedEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

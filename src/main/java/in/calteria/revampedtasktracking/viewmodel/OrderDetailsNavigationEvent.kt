/*
 * A singleton event with no data that can still be put into a Parcel, so unparcelling it always
 * hands back the same object.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object OrderDetailsNavigationEvent : TaskEvent, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each write stores exactly one int, and createFromParcel reads exactly one back, so the
        // parcel stays aligned for anything that follows.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OrderDetailsNavigationEvent> {
        override fun newArray(size: Int): Array<OrderDetailsNavigationEvent?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OrderDetailsNavigationEvent {
            parcel.readInt() // just to try and parcel something, which is not used anyways for now.
            return OrderDetailsNavigationEvent
        }
    }
}

/*
 * Stateless singleton event that can still be parcelled. Reading it back always yields the same
 * object instead of a new instance.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

object RestartAgeVerificationEvent : AgeVerificationEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The singleton has no state; a marker value is written and read back.
        with(parcel) {
            writeInt(1)
        }
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<RestartAgeVerificationEvent> {
        override fun createFromParcel(parcel: Parcel): RestartAgeVerificationEvent {
            // The marker is consumed so the parcel position moves past what writeToParcel wrote.
            // Its value is ignored.
            parcel.readInt()
            return RestartAgeVerificationEvent
        }

        override fun newArray(size: Int): Array<RestartAgeVerificationEvent?> {
            return arrayOfNulls(size)
        }
    }
}

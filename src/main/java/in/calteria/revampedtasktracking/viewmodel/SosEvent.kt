/*
 * Parcelable TaskEvent carrying an SOS phone number, icon URL and source, without a task id.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class SosEvent(
    val phoneNumber: String,
    val iconUrl: String,
    val source: String
): TaskEvent {
    /**
     * Reads the three strings in writeToParcel's order; swapping either side would silently mix
     * fields, and a null slot throws via !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(iconUrl)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SosEvent> {
        override fun createFromParcel(parcel: Parcel): SosEvent {
            return SosEvent(parcel)
        }

        override fun newArray(size: Int): Array<SosEvent?> {
            return arrayOfNulls(size)
        }
    }
}

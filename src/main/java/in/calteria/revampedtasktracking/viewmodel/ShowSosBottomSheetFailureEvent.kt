package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object ShowSosBottomSheetFailureEvent : TaskEvent, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // Just to parcel something, this is not used anyways
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<ShowSosBottomSheetFailureEvent> {
        override fun newArray(size: Int): Array<ShowSosBottomSheetFailureEvent?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ShowSosBottomSheetFailureEvent {
            parcel.readInt() // just to try and parcel something, which is not used anyways for now.
            // Returning the one instance keeps comparisons against this object working after
            // unparceling.
            return ShowSosBottomSheetFailureEvent
        }
    }
}

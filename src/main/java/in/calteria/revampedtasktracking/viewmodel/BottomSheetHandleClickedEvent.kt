package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

internal object BottomSheetHandleClickedEvent : TaskEvent {
    // A single marker int is written and read back; the instance itself is shared
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<BottomSheetHandleClickedEvent> {
        override fun createFromParcel(parcel: Parcel): BottomSheetHandleClickedEvent {
            // Reads the one marker int that writeToParcel wrote, so later reads stay in step. The
            // same shared object is returned.
            parcel.readInt()
            return BottomSheetHandleClickedEvent
        }
        override fun newArray(size: Int) = arrayOfNulls<BottomSheetHandleClickedEvent?>(size)
    }
}

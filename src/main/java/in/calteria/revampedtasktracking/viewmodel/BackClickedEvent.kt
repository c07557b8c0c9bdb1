package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * A stateless singleton. Unparcelling never creates a new instance and always returns this object.
 */
internal object BackClickedEvent : TaskEvent {

    // A single marker int is written and read back; the instance itself is shared
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<BackClickedEvent> {
        override fun createFromParcel(parcel: Parcel): BackClickedEvent {
            // Consumes the marker that writeToParcel wrote, which keeps the parcel position
            // aligned. Its value is ignored.
            parcel.readInt()
            return BackClickedEvent
        }
        override fun newArray(size: Int) = arrayOfNulls<BackClickedEvent?>(size)
    }
}

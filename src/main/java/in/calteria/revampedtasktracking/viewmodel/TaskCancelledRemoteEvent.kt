/*
 * Stateless singleton TaskEvent for a remote cancellation, parcelled as one marker int.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object TaskCancelledRemoteEvent : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker value; the singleton carries no state
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<TaskCancelledRemoteEvent> {
        override fun createFromParcel(parcel: Parcel): TaskCancelledRemoteEvent {
            parcel.readInt()
            return TaskCancelledRemoteEvent
        }

        override fun newArray(size: Int): Array<TaskCancelledRemoteEvent?> {
            return arrayOfNulls(size)
        }
    }
}

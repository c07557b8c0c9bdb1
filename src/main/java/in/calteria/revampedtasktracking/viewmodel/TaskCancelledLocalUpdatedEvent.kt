/*
 * Stateless singleton TaskEvent signalling a local cancellation update, whose Parcel form is a
 * single int.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object TaskCancelledLocalUpdatedEvent: TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker value; the singleton carries no state
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TaskCancelledLocalUpdatedEvent> = object : Parcelable.Creator<TaskCancelledLocalUpdatedEvent> {
        override fun createFromParcel(parcel: Parcel): TaskCancelledLocalUpdatedEvent {
            // Consumes the marker int so the parcel position matches what writeToParcel wrote,
            // then returns the existing singleton rather than a new instance.
            parcel.readInt()
            return TaskCancelledLocalUpdatedEvent
        }

        override fun newArray(size: Int): Array<TaskCancelledLocalUpdatedEvent?> {
            return arrayOfNulls(size)
        }
    }
}

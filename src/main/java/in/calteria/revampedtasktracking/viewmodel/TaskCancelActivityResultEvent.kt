/*
 * Parcelable TaskEvent carrying an optional Bundle from a cancel activity result.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class TaskCancelActivityResultEvent(
    val data: Bundle?
) : TaskEvent {
    /**
     * readBundle uses this class's class loader to rebuild Parcelable values stored in the bundle,
     * and a null bundle written by writeBundle reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBundle(TaskCancelActivityResultEvent::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskCancelActivityResultEvent> {
        override fun createFromParcel(parcel: Parcel): TaskCancelActivityResultEvent {
            return TaskCancelActivityResultEvent(parcel)
        }

        override fun newArray(size: Int): Array<TaskCancelActivityResultEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable TaskEvent carrying only a completed task's id.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class TaskCompleteEvent(
    val taskId: String
) : TaskEvent {
    /**
     * Reads the single string written by writeToParcel; the !! throws a NullPointerException if
     * that slot holds null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskCompleteEvent> {
        override fun createFromParcel(parcel: Parcel): TaskCompleteEvent {
            return TaskCompleteEvent(parcel)
        }

        override fun newArray(size: Int): Array<TaskCompleteEvent?> {
            return arrayOfNulls(size)
        }
    }
}

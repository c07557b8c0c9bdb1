/*
 * Wraps an optional Throwable as a task event and parcels it through Java serialization, so the
 * error crosses the parcel as one serialized object.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class FetchComponentFailureEvent(
    val error: Throwable?
) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null error is written as null and read back as null, so a missing error survives the
        // round trip.
        dest.writeSerializable(error)
    }

    companion object CREATOR : Parcelable.Creator<FetchComponentFailureEvent> {
        override fun createFromParcel(source: Parcel): FetchComponentFailureEvent {
            return FetchComponentFailureEvent(source.readSerializable() as Throwable?)
        }

        override fun newArray(size: Int): Array<FetchComponentFailureEvent?> {
            return arrayOfNulls(size)
        }
    }
}

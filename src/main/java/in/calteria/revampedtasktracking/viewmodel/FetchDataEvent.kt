/*
 * Stateless singleton event; parceling writes one placeholder int and unparceling always returns
 * the same object.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object FetchDataEvent : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<FetchDataEvent> {
        override fun createFromParcel(source: Parcel): FetchDataEvent {
            // The placeholder int is read and dropped to keep the parcel position in step with
            // writeToParcel.
            source.readInt()
            return FetchDataEvent
        }

        override fun newArray(size: Int): Array<FetchDataEvent?> {
            return arrayOfNulls(size)
        }
    }
}

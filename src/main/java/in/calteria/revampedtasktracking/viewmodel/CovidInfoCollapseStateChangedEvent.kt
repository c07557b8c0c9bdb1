/*
 * Singleton Parcelable event with no data; unparceling always yields the same object rather than a
 * new instance.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object CovidInfoCollapseStateChangedEvent : TaskEvent {

    @JvmField
    val CREATOR: Parcelable.Creator<CovidInfoCollapseStateChangedEvent> =
        object : Parcelable.Creator<CovidInfoCollapseStateChangedEvent> {
        override fun createFromParcel(source: Parcel): CovidInfoCollapseStateChangedEvent {
            // Consumes the int that writeToParcel wrote so the parcel position stays matched; its
            // value is ignored.
            source.readInt()
            return this@CovidInfoCollapseStateChangedEvent
        }

        override fun newArray(size: Int): Array<CovidInfoCollapseStateChangedEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The written value 1 is never checked on read.
            writeInt(1)
        }
    }
}

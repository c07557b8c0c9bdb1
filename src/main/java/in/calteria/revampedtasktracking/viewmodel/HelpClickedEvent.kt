/*
 * Stateless singleton event for a help click; it parcels as one placeholder int and always
 * unparcels to the same instance.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

object HelpClickedEvent : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<HelpClickedEvent> {
        override fun createFromParcel(source: Parcel): HelpClickedEvent {
            // Reading and dropping the int keeps the parcel position aligned with the single int
            // writeToParcel wrote.
            source.readInt()
            return HelpClickedEvent
        }

        override fun newArray(size: Int): Array<HelpClickedEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable event carrying an optional DelayMessage, parceled as a presence flag followed by the
 * message's own fields.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.revampedtasktracking.data.remotemodels.DelayMessage

data class DelayMessageEvent(
    val delayMessage: DelayMessage?
) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (delayMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the message inline rather than via writeParcelable, so no class name is
            // stored and the reader must call DelayMessage.CREATOR directly.
            delayMessage.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DelayMessageEvent> {
        override fun createFromParcel(parcel: Parcel): DelayMessageEvent {
            return DelayMessageEvent(
                if (parcel.readInt() == 0) null else DelayMessage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DelayMessageEvent?> {
            return arrayOfNulls(size)
        }
    }
}

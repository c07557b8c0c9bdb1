/*
 * Task event wrapping an optional ServerError, parceled as a presence flag followed by the error's
 * own fields.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.errors.ServerErrorResponse

data class FetchTaskDataErrorEvent(
    val error: ServerErrorResponse.ServerError?
) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 then the error when present, else only 0; createFromParcel reads the flag
        // first, so this order must stay matched.
        error?.run {
            dest.writeInt(1)
            // Inside run the innermost receiver is the error, so this calls the error's
            // writeToParcel, not this event's.
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FetchTaskDataErrorEvent> {
        override fun createFromParcel(source: Parcel): FetchTaskDataErrorEvent {
            // A 0 flag means no error followed, so nothing more is read.
            val mError = if (source.readInt() == 0) null
            else {
                // parcelableCreator finds the ServerError creator, which reads from the position
                // just after the flag.
                parcelableCreator<ServerErrorResponse.ServerError>().createFromParcel(source)
            }
            return FetchTaskDataErrorEvent(mError)
        }

        override fun newArray(size: Int): Array<FetchTaskDataErrorEvent?> {
            return arrayOfNulls(size)
        }
    }
}

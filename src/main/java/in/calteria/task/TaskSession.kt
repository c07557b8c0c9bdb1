/*
 * Holds a task session's identifiers and selected address, and lets Android pass it between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must write and read the
 * fields in the same order, because a parcel carries no field names.
 */
package `in`.calteria.task

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses

data class TaskSession(
    val tag: String?,
    val subTag: String?,
    val funnelId: String,
    val parentTaskId: String?,
    val globalTag: String,
    val selectedAddress: Addresses
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaskSession> = Creator()
    }

    class Creator : Parcelable.Creator<TaskSession> {
        override fun createFromParcel(parcel: Parcel): TaskSession {
            // funnelId, globalTag and selectedAddress are non-null, so reading a null for any of
            // them throws NullPointerException; TaskSession's class loader is used to load the
            // Addresses parcelable.
            return TaskSession(
                tag = parcel.readString(),
                subTag = parcel.readString(),
                funnelId = parcel.readString()!!,
                parentTaskId = parcel.readString(),
                globalTag = parcel.readString()!!,
                selectedAddress = parcel.readParcelable(TaskSession::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TaskSession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(tag)
            writeString(subTag)
            writeString(funnelId)
            writeString(parentTaskId)
            writeString(globalTag)
            writeParcelable(selectedAddress, flags)
        }
    }
}

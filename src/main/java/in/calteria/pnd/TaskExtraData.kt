/*
 * A Parcelable holder for optional special instructions, written to and read from a parcel as one
 * nullable string.
 */
package `in`.calteria.pnd

import android.os.Parcel
import android.os.Parcelable

data class TaskExtraData(
    val specialInstructions: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskExtraData> = object : Parcelable.Creator<TaskExtraData> {
            // Reads back the one string that writeToParcel writes, and a null value comes back as
            // null. Any fields added later must be read and written in the same order.
            override fun createFromParcel(parcel: Parcel): TaskExtraData {
                return TaskExtraData(
                    specialInstructions = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TaskExtraData>(size)
        }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(specialInstructions)
    }

    override fun describeContents() = 0
}

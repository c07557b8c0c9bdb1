/*
 * Holds a start and end frame pair, parcelled as two ints in start-then-end order, which CREATOR
 * reads back in the same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable

data class MilestoneFrame(
    val start: Int,
    val end: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(end)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneFrame> {
            // Kotlin evaluates arguments left to right, so the first int read becomes start.
            override fun createFromParcel(source: Parcel) = MilestoneFrame(
                source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MilestoneFrame>(size)

        }
    }

}

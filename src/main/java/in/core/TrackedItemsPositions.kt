/*
 * Screen action holding an index and a last-tracked-positions value, parceled as two plain ints.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class TrackedItemsPositions(
        val index: Int,
        val lastTrackedPositions: Int
) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(index)
        out.writeInt(lastTrackedPositions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackedItemsPositions> = TrackedItemsPositionsCreator()
    }

    class TrackedItemsPositionsCreator : Parcelable.Creator<TrackedItemsPositions> {

        /**
         * Reads index and then lastTrackedPositions, matching writeToParcel; the two ints carry no
         * tags in the parcel, so only their order ties each to its field.
         */
        override fun createFromParcel(parcel: Parcel): TrackedItemsPositions? =
                TrackedItemsPositions(
                        parcel.readInt(),
                        parcel.readInt()
                )

        override fun newArray(size: Int): Array<TrackedItemsPositions?> = arrayOfNulls(size)
    }
}

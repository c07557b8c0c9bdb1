/*
 * Packs the store id, task session, source label, store bundle and thumbnail flag into one
 * Parcelable for a store screen. The session and bundle are written and read inline from the same
 * parcel, so writeToParcel and createFromParcel must keep the exact same field order.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.task.TaskSession

data class StoreFragmentScreenData(
    val dzid: String,
    val taskSession: TaskSession,
    val source: String,
    val storeBundle: StoreBundle,
    val showThumbnails: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dzid)
        taskSession.writeToParcel(parcel, flags)
        parcel.writeString(source)
        storeBundle.writeToParcel(parcel, flags)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt((if (showThumbnails) 1 else 0))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoreFragmentScreenData> {
        override fun createFromParcel(parcel: Parcel) = StoreFragmentScreenData(
            parcel.readString()!!,
            TaskSession.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            StoreBundle.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<StoreFragmentScreenData?> = arrayOfNulls(size)
    }
}

/*
 * A singleton refresh event for the HOME page that keeps a fixed key and carries no data of its
 * own.
 */
package `in`.core.welvozo.logic

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderdetails.room.PageType

object ClearOldCartRefreshEvent : RefreshEvent{

    override fun describeContents() = 0
    override val pageType: PageType
        get() = PageType.HOME
    override val key: String
        get() = "HOME"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads and discards.
        dest.writeInt(1)
    }

    /**
     * Exposed as a static Java field because Android finds a Parcelable's creator under the name
     * CREATOR.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<ClearOldCartRefreshEvent> {
        override fun createFromParcel(parcel: Parcel): ClearOldCartRefreshEvent {
            parcel.readInt()
            // Every unparcel yields the same singleton, so identity comparisons still hold
            // afterwards.
            return ClearOldCartRefreshEvent
        }

        override fun newArray(size: Int): Array<ClearOldCartRefreshEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs an Int ttl, -1 unless given, with a list of active task ids, parcelled as the Int and then
 * the string list.
 */
package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable

data class SyncProcessResult(
    val ttl: Int = -1,
    val activeTaskIds: ArrayList<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ttl)
        dest.writeStringList(activeTaskIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncProcessResult> = SyncProcessResultCreator()
    }

    class SyncProcessResultCreator : Parcelable.Creator<SyncProcessResult> {

        /**
         * The creator always passes the ttl it reads, so the -1 default applies only to direct
         * construction.
         */
        override fun createFromParcel(parcel: Parcel) = SyncProcessResult(
            parcel.readInt(),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SyncProcessResult?>(size)
    }
}

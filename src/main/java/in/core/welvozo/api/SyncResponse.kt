/*
 * Holds a ttl read from ttl_in_milliseconds and a map of task ids to ActiveComponentsInfo. It is
 * parcelled as the ttl, then the map size, then each key followed by its value's inline fields.
 */
package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SyncResponse(
    @Json(name = "ttl_in_milliseconds")
    val ttl: Int,
    @Json(name = "active_tasks")
    val activeTasks: Map<String, ActiveComponentsInfo>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncResponse> =
            SyncResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ttl goes first, so the reader takes it before the count.
        dest.writeInt(ttl)
        dest.writeInt(activeTasks.size)
        for ((k, v) in activeTasks) {
            dest.writeString(k)
            v.writeToParcel(dest, flags)
        }
    }

    class SyncResponseCreator : Parcelable.Creator<SyncResponse> {
        override fun createFromParcel(parcel: Parcel): SyncResponse {
            val ttl = parcel.readInt()
            val length = parcel.readInt()
            val active = mutableMapOf<String, ActiveComponentsInfo>()
            // A negative count gives an empty range, so no entries are read; duplicate keys keep
            // the later value.
            repeat((0 until length).count()) {
                active[parcel.readString()!!] = ActiveComponentsInfo.CREATOR.createFromParcel(parcel)
            }
            return SyncResponse(ttl, active)
        }

        override fun newArray(size: Int): Array<SyncResponse?> {
            return arrayOfNulls(size)
        }
    }
}

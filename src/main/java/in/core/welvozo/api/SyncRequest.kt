/*
 * Maps task ids to their ActiveComponentsInfo under the JSON name active_tasks, and parcels them
 * as a count followed by key/value pairs.
 */
package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SyncRequest(
    @Json(name = "active_tasks")
    val activeTasks: Map<String, ActiveComponentsInfo>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncRequest> = SyncRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(activeTasks.size)
        for ((k, v) in activeTasks) {
            dest.writeString(k)
            // Each value is written inline with no type marker, so {"t1" to info} becomes 1, "t1",
            // and then info's own fields.
            v.writeToParcel(dest, flags)
        }
    }

    class SyncRequestCreator : Parcelable.Creator<SyncRequest> {
        override fun createFromParcel(parcel: Parcel): SyncRequest {
            val version = mutableMapOf<String, ActiveComponentsInfo>()
            repeat((0 until parcel.readInt()).count()) {
                // Must use ActiveComponentsInfo.CREATOR directly, because no class name precedes
                // the value.
                version[parcel.readString()!!] = ActiveComponentsInfo.CREATOR.createFromParcel(parcel)
            }
            return SyncRequest(version)
        }

        override fun newArray(size: Int): Array<SyncRequest?> {
            return arrayOfNulls(size)
        }
    }
}

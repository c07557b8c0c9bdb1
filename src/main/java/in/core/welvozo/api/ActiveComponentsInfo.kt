/*
 * Holds a set of Int values, a string-to-Int map and an optional Int, read from JSON through the
 * Moshi names and passed between Android components as a Parcelable. writeToParcel lays the fields
 * out in one fixed order, and ActiveComponentsInfoCreator reads them back in that same order, so
 * the two must change together. SyncRequest and SyncResponse also embed this layout inline in
 * their own parcels.
 */
package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ActiveComponentsInfo(
    @Json(name = "order_details")
    val orderDetailsVersion: Int,
    @Json(name = "track_layout")
    val trackOrderVersion: Int,
    val widgets: Map<String, Int>,
    @Json(name = "track_info")
    val trackInfoVersion: Int,
    @Json(name = "task_data")
    val taskDataVersion: Int,
    @Json(name = "track_eta_card")
    val trackEtaCardVersion: Int?,

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveComponentsInfo> =
            ActiveComponentsInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderDetailsVersion)
        dest.writeInt(trackOrderVersion)
        // The map goes out as its size followed by key/value pairs, so {"a" to 3} writes 1, "a",
        // 3.
        dest.writeInt(widgets.size)
        for ((k, v) in widgets) {
            dest.writeString(k)
            dest.writeInt(v)
        }
        dest.writeInt(trackInfoVersion)
        dest.writeInt(taskDataVersion)
        // A presence flag stands in for null: null writes 0 only, while 7 writes 1 and then 7.
        if (trackEtaCardVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackEtaCardVersion)
        }
    }

    class ActiveComponentsInfoCreator :
        Parcelable.Creator<ActiveComponentsInfo> {
        override fun createFromParcel(source: Parcel): ActiveComponentsInfo {
            val orderDetailsVersion = source.readInt()
            val trackOrderVersion = source.readInt()
            val widgetsVersion = mutableMapOf<String, Int>()
            // Runs once per written entry; a duplicate key keeps the later value, and a null key
            // throws.
            repeat((0 until source.readInt()).count()) {
                widgetsVersion[source.readString()!!] = source.readInt()
            }
            val trackInfoVersion = source.readInt()
            val taskDataVersion = source.readInt()
            // The value is read only when the flag is nonzero, mirroring writeToParcel.
            val trackEtaCardVersion = if (source.readInt() == 0) null else source.readInt()

            return ActiveComponentsInfo(
                orderDetailsVersion,
                trackOrderVersion,
                widgetsVersion,
                trackInfoVersion,
                taskDataVersion,
                trackEtaCardVersion,
            )
        }

        override fun newArray(size: Int): Array<ActiveComponentsInfo?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Holds an ETA as a start timestamp string and a duration-in-seconds string, read from the JSON
 * keys named in the Moshi @Json annotations. It parcels both values as two strings in a fixed
 * order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class TrackOrderStickyEta constructor(
    @Json(name = "start_timestamp")
    val startTimeStamp: String,
    @Json(name = "duration_in_sec")
    val duration: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackOrderStickyEta> = object : Parcelable.Creator<TrackOrderStickyEta> {

            override fun createFromParcel(source: Parcel): TrackOrderStickyEta {
                // Both strings are read in write order. The !! throws if either one was written as
                // null.
                return TrackOrderStickyEta(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrackOrderStickyEta?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.startTimeStamp)
        dest.writeString(this.duration)
    }
}

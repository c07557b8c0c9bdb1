/*
 * Holds a time tracker, an optional trip name and an optional flag for hiding ETA on markers. It
 * writes them to a Parcel in that order and reads them back in the same order.
 */
package `in`.calteria.revampedtasktracking.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.MapDataTimeTracker

data class MapTrackingData(
    val tracker: MapDataTimeTracker,
    val navSdkTripName: String?,
    val hideEtaOnMarker: Boolean? = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MapTrackingData> {
        override fun createFromParcel(parcel: Parcel): MapTrackingData {
            return MapTrackingData(
                MapDataTimeTracker.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                run {
                    // hideEtaOnMarker takes up to two ints: a presence flag, then 1 for true or 0
                    // for false. For example, false is read from 1 then 0, and null from a single
                    // 0.
                    val flag = parcel.readInt()
                    if(flag == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MapTrackingData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tracker.writeToParcel(parcel, flags)
        // navSdkTripName may be null; Parcel.writeString and readString carry the null through
        // without a separate flag.
        parcel.writeString(navSdkTripName)
        hideEtaOnMarker.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if(it) 1 else 0)
            }
        }
    }
}

/*
 * Carries the tracking fields passed to each analytics call and lets them travel between Android
 * components inside a Parcel.
 */
package `in`.calteria.pnd.analytics

import android.os.Parcel
import android.os.Parcelable

data class TrackingInfo(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val sourcePage: String,
    val globalTag: String,
    val landingPage: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel must read them back in exactly
     * that order or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(sourcePage)
        out.writeString(globalTag)
        out.writeString(landingPage)
    }

    companion object CREATOR : Parcelable.Creator<TrackingInfo> {
        override fun createFromParcel(parcel: Parcel): TrackingInfo {
            // The first five reads use !!, so a null string in any of those slots throws; only
            // landingPage may come back null.
            return TrackingInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrackingInfo?> {
            return arrayOfNulls(size)
        }
    }
}

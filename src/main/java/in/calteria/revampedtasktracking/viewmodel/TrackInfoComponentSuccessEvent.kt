/*
 * An event that carries a TrackInfo and can be passed through a Parcel. Its parcel form is exactly
 * the TrackInfo's own: it is written by delegation and read back through TrackInfo.CREATOR.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo

data class TrackInfoComponentSuccessEvent(val trackInfo: TrackInfo) : TaskEvent, Parcelable {
    constructor(parcel: Parcel) : this(
        TrackInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * No extra fields are written, so the Parcel constructor must read only the TrackInfo and
     * nothing else.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = trackInfo.writeToParcel(out, flags)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackInfoComponentSuccessEvent> {
        override fun createFromParcel(parcel: Parcel) = TrackInfoComponentSuccessEvent(parcel)
        override fun newArray(size: Int): Array<TrackInfoComponentSuccessEvent?> = arrayOfNulls(size)
    }
}

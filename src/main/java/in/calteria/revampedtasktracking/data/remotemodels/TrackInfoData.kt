/*
 * Holds the payload of a track-info widget: the tracking status, the task reference, optional
 * runner and SOS button details, and a header title. It is flattened by hand into a parcel. Each
 * nullable nested object is preceded by a 0 or 1 flag, and CREATOR reads the fields back in
 * exactly the order writeToParcel writes them.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TrackInfoData(
    @Json(name = "tracking_status") var trackingStatus: TrackingStatus,
    @Json(name = "task_reference_id")
    val taskId: String,
    @Json(name = "runner_details")
    val runnerDetails: Runner?,
    @Json(name = "sos_button")
    val sosButtonData: SosButtonData?,
    @Json(name = "header_title")
    val headerTitle: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TrackInfoData> = object : Parcelable.Creator<TrackInfoData> {
            // TrackingStatus, Runner and SosButtonData are rebuilt through each type's own
            // Parcelable creator. That creator expects the bytes that the type's writeToParcel
            // produced, with no extra header.
            override fun createFromParcel(parcel: Parcel) = TrackInfoData(
                parcelableCreator<TrackingStatus>().createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<Runner>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<SosButtonData>().createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TrackInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // trackingStatus is non-null, so it is written without a presence flag, and the reader
        // decodes it directly.
        trackingStatus.writeToParcel(parcel, flags)
        parcel.writeString(taskId)
        if (runnerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            runnerDetails.writeToParcel(parcel, flags)
        }
        if (sosButtonData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sosButtonData.writeToParcel(parcel, flags)
        }
        // writeString encodes null by itself, so headerTitle needs no separate presence flag.
        parcel.writeString(headerTitle)
    }
}

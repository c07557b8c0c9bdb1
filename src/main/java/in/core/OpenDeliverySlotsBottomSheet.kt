/*
 * Carries two optional strings, a request payload and an ETA text, as a parcelable screen action.
 * writeToParcel and createFromParcel must keep the same field order for the values to round-trip
 * correctly.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class OpenDeliverySlotsBottomSheet(val requestPayload: String?, val etaText: String?) :
    ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both fields are nullable, and writeString/readString preserve null, so a missing payload
        // or ETA stays null after a round trip.
        parcel.writeString(requestPayload)
        parcel.writeString(etaText)
    }

    companion object CREATOR : Parcelable.Creator<OpenDeliverySlotsBottomSheet> {
        override fun createFromParcel(parcel: Parcel): OpenDeliverySlotsBottomSheet {
            // Fields are read in write order, requestPayload first and then etaText; swapping them
            // would silently exchange the two values.
            return OpenDeliverySlotsBottomSheet(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpenDeliverySlotsBottomSheet?> {
            return arrayOfNulls(size)
        }
    }
}

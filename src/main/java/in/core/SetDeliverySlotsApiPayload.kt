/*
 * Wraps one nullable payload string as a screen action and parcels it as a single string. Parcel's
 * writeString and readString carry null through, so a null payload reads back as null. The data
 * class bases equality on the payload.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class SetDeliverySlotsApiPayload(
    val payload: String?
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(payload)
        }
    }

    companion object CREATOR : Parcelable.Creator<SetDeliverySlotsApiPayload> {
        override fun createFromParcel(parcel: Parcel): SetDeliverySlotsApiPayload {
            return parcel.run {
                SetDeliverySlotsApiPayload(readString())
            }
        }

        override fun newArray(size: Int): Array<SetDeliverySlotsApiPayload?> {
            return arrayOfNulls(size)
        }
    }
}

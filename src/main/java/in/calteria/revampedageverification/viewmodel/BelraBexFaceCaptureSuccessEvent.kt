/*
 * Carries the image URI, checksum and result strings of a successful face capture as a parcelable
 * age-verification event. The three strings are written and read back in one fixed order.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class BelraBexFaceCaptureSuccessEvent(
    val imageUri: String,
    val checksum: String,
    val result: String,
) : AgeVerificationEvent(),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imageUri)
            writeString(checksum)
            writeString(result)
        }
    }

    companion object CREATOR : Parcelable.Creator<BelraBexFaceCaptureSuccessEvent> {
        /**
         * Reads must match the write order in writeToParcel. Each non-null assertion throws if a
         * null string sits in that slot.
         */
        override fun createFromParcel(parcel: Parcel) = BelraBexFaceCaptureSuccessEvent(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<BelraBexFaceCaptureSuccessEvent?> =
            arrayOfNulls(size)

    }
}

/*
 * Wraps an optional Throwable from a failed face capture as an age-verification event that can
 * cross a Parcel. The throwable is written as a Serializable and cast back when the parcel is
 * read.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class BelraBexFaceCaptureErrorEvent(
    val throwable: Throwable?,
) : AgeVerificationEvent(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(throwable)
        }
    }

    companion object CREATOR : Parcelable.Creator<BelraBexFaceCaptureErrorEvent> {
        override fun createFromParcel(parcel: Parcel): BelraBexFaceCaptureErrorEvent =
            BelraBexFaceCaptureErrorEvent(
                parcel.readSerializable() as Throwable?,
            )

        override fun newArray(size: Int): Array<BelraBexFaceCaptureErrorEvent?> =
            arrayOfNulls(size)

    }
}

/*
 * Wraps an optional Throwable from a failed ID capture as a parcelable age-verification event. The
 * throwable is written as a Serializable and cast back on read.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class BelraBexIdCaptureErrorEvent(
    val throwable: Throwable?,
) : AgeVerificationEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(throwable)
        }
    }

    companion object CREATOR : Parcelable.Creator<BelraBexIdCaptureErrorEvent> {
        override fun createFromParcel(parcel: Parcel): BelraBexIdCaptureErrorEvent =
            BelraBexIdCaptureErrorEvent(
                parcel.readSerializable() as Throwable?,
            )

        override fun newArray(size: Int): Array<BelraBexIdCaptureErrorEvent?> =
            arrayOfNulls(size)

    }
}

/*
 * Event reporting that the landing-page request failed and carrying the error, if any. The error
 * is parceled through Java serialization.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class AgeVerificationLadingPageFailed(
    val servererror: Throwable?
) : AgeVerificationEvent() {

    /**
     * Reads back the single serializable value written by writeToParcel, so a null error
     * round-trips as null.
     */
    constructor(parcel: Parcel) : this(parcel.readSerializable() as Throwable?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(servererror)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeVerificationLadingPageFailed> {
        override fun createFromParcel(parcel: Parcel): AgeVerificationLadingPageFailed {
            return AgeVerificationLadingPageFailed(parcel)
        }

        override fun newArray(size: Int): Array<AgeVerificationLadingPageFailed?> {
            return arrayOfNulls(size)
        }
    }
}

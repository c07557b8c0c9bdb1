/*
 * Event carrying a successful landing-page response. Parceling is delegated entirely to the
 * response's own Parcelable implementation, so the event writes no fields of its own.
 */
package `in`.calteria.revampedageverification.viewmodel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedageverification.data.remotemodels.AgeVerificationInitResponse

data class AgeVerificationLadingPageSuccess(
    val response: AgeVerificationInitResponse
) : AgeVerificationEvent() {
    /**
     * Rebuilds the response with the parcelize-generated creator. That creator reads exactly what
     * response.writeToParcel wrote, so the two must stay in step.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<AgeVerificationInitResponse>().createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        response.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeVerificationLadingPageSuccess> {
        override fun createFromParcel(parcel: Parcel): AgeVerificationLadingPageSuccess {
            return AgeVerificationLadingPageSuccess(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AgeVerificationLadingPageSuccess?> {
            return arrayOfNulls(size)
        }
    }
}

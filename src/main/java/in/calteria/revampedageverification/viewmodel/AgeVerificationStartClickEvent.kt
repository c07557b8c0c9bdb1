/*
 * Singleton event for the start button. Parceling writes one placeholder int, and unparceling
 * reads it back and returns the same object, so identity holds after a round trip.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

object AgeVerificationStartClickEvent : AgeVerificationEvent(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AgeVerificationStartClickEvent> = object : Parcelable.Creator<AgeVerificationStartClickEvent> {
        override fun createFromParcel(source: Parcel): AgeVerificationStartClickEvent {
            source.readInt()
            return AgeVerificationStartClickEvent
        }

        override fun newArray(size: Int): Array<AgeVerificationStartClickEvent?> {
            return arrayOfNulls(size)
        }
    }
}

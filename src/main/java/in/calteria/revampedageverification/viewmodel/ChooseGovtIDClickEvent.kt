/*
 * Records the ID name picked by the user as a parcelable age-verification event. The name is
 * parcelled as a single string.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class ChooseGovtIDClickEvent(
    val idname: String,
) : AgeVerificationEvent(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(idname)
    }

    companion object CREATOR : Parcelable.Creator<ChooseGovtIDClickEvent> {
        /**
         * Throws a NullPointerException if the parcel holds a null string where idname is
         * expected.
         */
        override fun createFromParcel(parcel: Parcel) = ChooseGovtIDClickEvent(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ChooseGovtIDClickEvent?> = arrayOfNulls(size)
    }
}

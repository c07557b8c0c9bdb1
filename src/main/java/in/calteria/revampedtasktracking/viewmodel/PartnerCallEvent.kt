/*
 * An event carrying a partner's phone number, which is written to the parcel as one string and
 * read back by the Creator into a new instance.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class PartnerCallEvent(val partnerNumber: String) : TaskEvent, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(partnerNumber)
    }

    class Creator : Parcelable.Creator<PartnerCallEvent> {
        /**
         * The !! throws if the string read here is null.
         */
        override fun createFromParcel(parcel: Parcel) = PartnerCallEvent(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PartnerCallEvent>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerCallEvent> = Creator()
    }
}

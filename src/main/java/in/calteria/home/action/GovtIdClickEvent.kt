/*
 * Carries one id-type string as a parcelable home screen action; the parcel holds only that
 * string, and CREATOR reads it back.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class GovtIdClickEvent(val idtype: String) : HomeScreenAction() {

    /**
     * Unlike the other actions, the reported type is the stored idtype rather than a fixed
     * constant.
     */
    override fun type(): String = idtype

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idtype)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GovtIdClickEvent> =
            object : Parcelable.Creator<GovtIdClickEvent> {

                override fun createFromParcel(parcel: Parcel): GovtIdClickEvent {
                    return GovtIdClickEvent(idtype = parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<GovtIdClickEvent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/*
 * Carries a partner phone-number home-screen action; JSON maps phone_number onto phoneNumber, and
 * the parcel holds phoneNumber then type.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PartnerPhoneAction(
        @Json(name = "phone_number") val phoneNumber: String,
        val type: String
) : HomeScreenAction() {
    override fun type(): String = TYPE
    companion object {
        const val TYPE = "PARTNER_PHONE"
        @JvmField val CREATOR = object : Parcelable.Creator<PartnerPhoneAction> {
            override fun createFromParcel(parcel: Parcel) = PartnerPhoneAction(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PartnerPhoneAction>(size)
        }
    }

    /**
     * Phone number comes first here, the reverse of PartnerConversationAction, and must match
     * writeToParcel below; a null string in the parcel fails the !! checks.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(type)
    }

    override fun describeContents() = 0
}

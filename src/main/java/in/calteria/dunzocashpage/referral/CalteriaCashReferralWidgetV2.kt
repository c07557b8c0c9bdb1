/*
 * Represents a referral widget with four required strings and tags it with the TYPE constant. It
 * writes the strings to a parcel in a fixed order and reads them back in that same order.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable

data class CalteriaCashReferralWidgetV2(
    val title: String,
    val subtitle: String,
    val referralCode: String,
    val shareText: String,
) : CalteriaCashPageWidget {
    companion object {
        const val TYPE = "REFERRAL_V2"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalteriaCashReferralWidgetV2> {
            // Reads title, subtitle, referralCode and shareText in the order they were written. A
            // null string fails the non-null assertion.
            override fun createFromParcel(parcel: Parcel): CalteriaCashReferralWidgetV2 {
                return CalteriaCashReferralWidgetV2(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CalteriaCashReferralWidgetV2?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must keep the same order that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(subtitle)
        writeString(referralCode)
        writeString(shareText)
    }
}

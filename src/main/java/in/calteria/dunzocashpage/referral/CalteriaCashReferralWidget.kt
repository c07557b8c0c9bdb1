/*
 * Holds the title, subtitle, referral code, background color and share text for a referral card.
 * It moves them through an Android Parcel as five strings in the order they are declared.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable

data class CalteriaCashReferralWidget(
        val title: String,
        val subtitle: String,
        val referralCode: String,
        val bgColor: String,
        val shareText: String
) : CalteriaCashPageWidget {
    companion object {
        const val TYPE = "REFERRAL"

        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaCashReferralWidget> =
                object : Parcelable.Creator<CalteriaCashReferralWidget> {
                    // Each read uses !!, so a null string in the parcel throws
                    // NullPointerException instead of building a widget. The reads must follow the
                    // same order as writeToParcel.
                    override fun createFromParcel(parcel: Parcel): CalteriaCashReferralWidget {
                        return CalteriaCashReferralWidget(
                                title = parcel.readString()!!,
                                subtitle = parcel.readString()!!,
                                referralCode = parcel.readString()!!,
                                bgColor = parcel.readString()!!,
                                shareText = parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<CalteriaCashReferralWidget?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order, title through shareText, is the order createFromParcel reads back.
     * Reordering one side alone mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(referralCode)
        parcel.writeString(bgColor)
        parcel.writeString(shareText)
    }
}

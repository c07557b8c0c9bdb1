/*
 * A footer widget that only carries its type string, sent through a Parcel by writing and reading
 * that single string.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicyFooter(override val type : String) : BaseAccountDeletionModel {

    companion object {
        @JvmField
         val CREATOR: Parcelable.Creator<PrivacyPolicyFooter> = object : Parcelable.Creator<PrivacyPolicyFooter> {
            override fun createFromParcel(parcel: Parcel): PrivacyPolicyFooter {
                // This reads back the one string written by writeToParcel. The non-null assertion
                // holds only while writeToParcel writes type first and nothing else.
                return PrivacyPolicyFooter(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PrivacyPolicyFooter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is one possible value of type, but the constructor does not enforce it.
         */
        const val FOOTER_POLICY = "PRIVACY_POLICY"
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }
}

/*
 * Describes one account settings row with a title, optional subtitle, optional icon and a type
 * string, and writes it to a Parcel as title, subtitle flag and subtitle, icon, then type.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText

data class AccountSettingsItem(
    val title: SpanText,
    val subtitle: SpanText?,
    val iconLeft: String?,
    override val type: String
) : BaseAccountDeletionModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        if (subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
        parcel.writeString(iconLeft)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion doubles as the Parcelable creator and holds the DELETE_ACCOUNT and
     * DELETION_REASON type values.
     */
    companion object CREATOR : Parcelable.Creator<AccountSettingsItem> {
       const val DELETE_ACCOUNT = "DELETE_ACCOUNT"
       const val DELETION_REASON = "DELETION_REASON"

        /**
         * The two trailing readString calls map to iconLeft and then type, matching the write
         * order; a null icon written by writeString reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): AccountSettingsItem {
            val body =  AccountSettingsItem(
                SpanText.CREATOR.createFromParcel(parcel),
                when(parcel.readInt()) {
                    0 -> null
                    else -> SpanText.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            )
            return body
        }

        override fun newArray(size: Int): Array<AccountSettingsItem?> {
            return arrayOfNulls(size)
        }
    }
}
